/*
 * Adds no calls; only the inherited unScription cancel hook applies.
 */
package com.jaldalin.xingzuo.model.impl;

public interface LoginModelImpl extends BaseModelImpl{
}
