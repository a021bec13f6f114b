/*
 * Carries no methods of its own beyond the base cancel hook.
 */
package com.jaldalin.xingzuo.model.impl;

public interface QuiesRankListModelImpl extends BaseModelImpl {
}
