/*
 * Fetches one page of test entries for the test screen: getTestInfo builds the request parameters,
 * the model performs the load, and the observer from RxFactory hands the resulting list to the
 * view.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.greandao.bean.XzTestJson;
import com.jaldalin.xingzuo.model.impl.CeceViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.CeceViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.ICeceViewImpl;

import java.util.List;
import java.util.Map;

/**
 * 测测页面Presenter
 */
public class CeceViewPresenter extends BasePresenter<ICeceViewImpl, CeceViewModelImpl> {

    @Override
    protected CeceViewModelImpl instanceModel() {
        return new CeceViewModel(getView());
    }

    /**
     * Loads one page of tests and passes it to onTestDataResult. Failures go to
     * onGetDataListFailed, which steps the page back.
     */
    public void getTestInfo(int page) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // The page number is sent as a decimal string alongside the shared base parameters, so
        // page 3 goes out as "page" = "3".
        params.put("page", String.valueOf(page));
        getModel().loadTest(params, RxFactory.buildListObserver(getView(), new SimpleObserver<List<XzTestJson>>() {
            @Override
            public void onNext(List<XzTestJson> data) {
                getView().onTestDataResult(data);
            }
        }));
    }
}
