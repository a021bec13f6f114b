/*
 * Root model contract with one call that cancels pending subscription work.
 */
package com.jaldalin.xingzuo.model.impl;

public interface BaseModelImpl {
    public void unScription();
}
