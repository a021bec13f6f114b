/*
 * Empty contract extending BaseModelImpl that adds no model calls.
 */
package com.jaldalin.xingzuo.model.impl;

public interface RegisterModelImpl  extends BaseModelImpl{
}
