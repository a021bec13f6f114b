/*
 * Model contract without calls of its own besides the cancel hook.
 */
package com.jaldalin.xingzuo.model.impl;

public interface UserIdLoginModelImpl extends BaseModelImpl {
}
