/*
 * Empty interface which, unlike the other views here, does not extend the base view interface.
 */
package com.jaldalin.xingzuo.views.impl;

public interface IQuiesRankListViewImpl{
}
