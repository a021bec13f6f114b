/*
 * Model contract for the profile screen: encode the image at a path to a string, then upload it as
 * the head.
 */
package com.jaldalin.xingzuo.model.impl;

import java.util.Map;

import rx.Observer;

public interface PersonalCenterModelImpl extends BaseModelImpl {
    public void encodeImage(String path, Observer<String> stringObserver);
    public void sendHead(Map<String, String> params, Observer<String> stringObserver);
}
