/*
 * Marker model contract that adds nothing to the base cancel call.
 */
package com.jaldalin.xingzuo.model.impl;

public interface LoginMenuModelImpl extends BaseModelImpl {

}
