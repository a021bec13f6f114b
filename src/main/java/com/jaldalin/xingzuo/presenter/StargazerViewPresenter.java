/*
 * Fetches another user's profile by user id and passes it to the view. loadUserInfo adds the uid
 * to the parameter map HttpUtil provides and lets the model run the request. The returned
 * OtherUserJson goes to onDataResult, while errors and completion are left to the observer that
 * RxFactory builds around the view.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.greandao.bean.OtherUserJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.impl.StargazerViewModelImpl;
import com.jaldalin.xingzuo.model.model.StargazerViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.StargazerViewImpl;

import java.util.Map;

public class StargazerViewPresenter extends BasePresenter<StargazerViewImpl, StargazerViewModelImpl> {
    @Override
    protected StargazerViewModelImpl instanceModel() {
        return new StargazerViewModel(getView());
    }

    public void loadUserInfo(int uid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(uid));
        getModel().loadInfo(params, RxFactory.buildObserver(getView(), new SimpleObserver<OtherUserJson>() {
            @Override
            public void onNext(OtherUserJson data) {
                getView().onDataResult(data);
            }
        }));
    }
}
