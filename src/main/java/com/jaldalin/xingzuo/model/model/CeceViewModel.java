/*
 * Loads the test list through the API and RxFactory's result transform, bound to the hosting
 * fragment rather than an activity.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;
import com.jaldalin.xingzuo.model.impl.CeceViewModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;

public class CeceViewModel extends BaseModel implements CeceViewModelImpl {


    public CeceViewModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }

    @Override
    public void loadTest(Map<String,String> params, Observer<List<XzTestJson>> mainTestJsonObserver) {
        // An anonymous TypeToken captures List<XzTestJson> so the transform can parse a generic
        // list; getFragment() yields null unless the root view is an RxFragment.
        HttpUtil.createApi().loadTest(params).compose(RxFactory.<List<XzTestJson>>resultTransform(getFragment(), new TypeToken<List<XzTestJson>>() {
        }.getType())).
                subscribe(mainTestJsonObserver);
    }
}
