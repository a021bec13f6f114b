/*
 * Model contract with no calls beyond the inherited cancel hook.
 */
package com.jaldalin.xingzuo.model.impl;

public interface FindPwModelImpl extends BaseModelImpl {
}
