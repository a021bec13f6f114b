/*
 * Marker view for the login menu that adds nothing to the base callbacks.
 */
package com.jaldalin.xingzuo.views.impl;

public interface LoginMenuViewImpl extends IBaseViewImpl {
}
