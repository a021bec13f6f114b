/*
 * Declares nothing beyond the single cancel method of BaseModelImpl.
 */
package com.jaldalin.xingzuo.model.impl;

public interface MainModelImpl extends BaseModelImpl{
}
