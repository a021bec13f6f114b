/*
 * Model contract for editing a record: encode a chosen head image file to a string, then send the
 * record fields, with the observer receiving the user list.
 */
package com.jaldalin.xingzuo.model.impl;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observer;

public interface EditRecodModelImpl extends BaseModelImpl {
    public void getImageBase64(File tempHeadFile, Observer<String> stringObserver);
    public void sendRecode(BaseActivity activity, Map<String, String> params, Observer<List<XzAskUser>> listObserver);
}
