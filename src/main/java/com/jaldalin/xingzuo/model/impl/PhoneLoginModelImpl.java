/*
 * Adds no methods; it is a typed model contract over BaseModelImpl.
 */
package com.jaldalin.xingzuo.model.impl;

public interface PhoneLoginModelImpl extends BaseModelImpl {

}
