/*
 * Loads one page of the fortune view's information tab. It checks connectivity, builds the base
 * request parameters plus the page number, and gives the model an observer from RxFactory. That
 * observer's onNext hands the parsed InfoTabJson to the view. The model is created from the view
 * when the base presenter asks for one.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.impl.FortuneViewModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.FortuneViewModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IForturneViewImpl;

import java.util.Map;

/**
 * 资讯页面Presenter
 */
public class FortuneViewPresenter extends BasePresenter<IForturneViewImpl, FortuneViewModelImpl> {

    @Override
    protected FortuneViewModelImpl instanceModel() {
        return new FortuneViewModel(getView());
    }

    public void getInformation(int nowpage) {
        if (!AppUtil.isNetWorkConnected()) {
            getView().showNoNetWork();
        }
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("page", String.valueOf(nowpage));
        // Only onNext is overridden here. The other callbacks come from SimpleObserver and from
        // the wrapper that RxFactory builds around the view.
        getModel().getInfos(params, RxFactory.buildObserver(getView(), new SimpleObserver<InfoTabJson>() {
            @Override
            public void onNext(InfoTabJson data) {
                getView().onInfosResult(data);
            }
        }));
    }
}
