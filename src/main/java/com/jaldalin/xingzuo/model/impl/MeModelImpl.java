/*
 * Model contract with no methods of its own, only the inherited cancel call.
 */
package com.jaldalin.xingzuo.model.impl;

public interface MeModelImpl extends BaseModelImpl {
}
