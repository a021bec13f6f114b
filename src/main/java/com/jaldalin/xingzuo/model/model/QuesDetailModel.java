/*
 * Loads a question's detail and its replies, posts a new reply, and Base64-encodes a list of image
 * paths. Network calls go through HttpUtil's API and RxFactory.resultTransform with the activity,
 * which turns the response into the requested type. sendResponse and getImageBase64 store their
 * Subscription in one shared field, so unSubscribed cancels only whichever of them ran last.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.impl.QuesDetailModelImpl;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QuesDetailModel extends BaseModel implements QuesDetailModelImpl {

    public QuesDetailModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    /**
     * Null until sendResponse or getImageBase64 runs; unSubscribed checks for that before
     * cancelling.
     */
    private Subscription subscription;

    @Override
    public void getQuesDetail(Map<String, String> params, Observer<XzQuesJson> xzQuesJsonObserver) {
        HttpUtil.createApi().getQueDetail(params)
                .compose(RxFactory.<XzQuesJson>resultTransform(getActivity(), XzQuesJson.class))
                .subscribe(xzQuesJsonObserver);
    }

    @Override
    public void sendResponse(Map<String, String> params, Observer<String> returnJsonObserver) {
        subscription = HttpUtil.createApi().addReply(params)
                .compose(RxFactory.<String>resultTransform(getActivity(),String.class))
                .subscribe(returnJsonObserver);
    }

    @Override
    public void getReplyList(Map<String, String> params, Observer<List<ReplyJson>> returnJsonObserver) {
        HttpUtil.createApi().getQuesReplyList(params)
                .compose(RxFactory.<List<ReplyJson>>resultTransform(getActivity(), new TypeToken<List<ReplyJson>>() {
                }.getType()))
                .subscribe(returnJsonObserver);
    }

    @Override
    public void getImageBase64(final ArrayList<String> imageList, Observer<List<String>> observer) {
        subscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> stringList = new ArrayList<String>();
                // Output keeps the order of imageList, one encoded string per path; an empty list
                // emits an empty list.
                for (String str : imageList) {
                    stringList.add(BitmapUtil.encodeImageByBase64(str));
                }
                subscriber.onNext(stringList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()) // 指定 subscribe() 发生在 computation 调度器
                .compose(getActivity().<List<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void unSubscribed() {
        // The isUnsubscribed check makes repeated calls do nothing, and the field is not cleared,
        // so later calls see the same finished subscription.
        if (subscription!=null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
            Logger.d(" unsubscribe send.");
        }
    }


}
