/*
 * Backs posting a question to the server. encodeImages passes a list of image strings to the model
 * and returns a list of strings to the view. sendQuiz submits a parameter map that the caller
 * builds, unlike loadAskGold, which builds its own map and fetches a list of XzAskGold values.
 * unbind forwards to the model's unBindRx.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.XzAskModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IAskViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observer;

public class XzAskPresenter extends BasePresenter<IAskViewImpl, XzAskModel> {
    @Override
    protected XzAskModel instanceModel() {
        return new XzAskModel(getView());
    }

    /**
     * Uses a plain Observer, not RxFactory, so completion is ignored here. The view hears a
     * successful result through onEncodeImagesResult, and an error as RxFactory would pass it.
     */
    public void encodeImages(List<String> images) {
        getModel().encodeImages(images, new Observer<List<String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().showFailed(e.getMessage());
                getView().onCompleted();
            }

            @Override
            public void onNext(List<String> strings) {
                getView().onEncodeImagesResult(strings);
            }
        });
    }

    public void sendQuiz(Map<String, String> params) {
        getModel().senQuiz(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                // The server's string reply is passed unchanged to onQuesResult.
                getView().onQuesResult(data);
            }
        }));
    }

    public void loadAskGold() {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // The type is fixed at 0 for this request, and no other parameter is added beyond the
        // initial map.
        params.put("type", String.valueOf(0));
        getModel().loadAskGold(params, RxFactory.buildObserver(getView(), new SimpleObserver<List<XzAskGold>>() {
            @Override
            public void onNext(List<XzAskGold> data) {
                getView().onAskGoldResult(data);
            }
        }));
    }

    public void unbind() {
        getModel().unBindRx();
    }
}
