/*
 * Empty model contract that inherits only the cancel hook from BaseModelImpl.
 */
package com.jaldalin.xingzuo.model.impl;

public interface MainFragmentModelImpl extends BaseModelImpl {

}
