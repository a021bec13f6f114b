/*
 * Prepares and sends a question. encodeImages turns image paths into Base64 strings on the
 * computation scheduler. senQuiz posts the question on a new thread and unwraps the ReturnJson.
 * loadAskGold fetches the list of question prices from the createApiMe service. The first two are
 * bound to the activity's lifecycle and store their Subscription in one field, so unBindRx cancels
 * whichever was assigned last. Observers are called on the main thread.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.impl.XzAskModelImpl;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class XzAskModel extends BaseModel implements XzAskModelImpl {

    public XzAskModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    /**
     * Null until encodeImages or senQuiz runs, and never reset after unsubscribing.
     */
    private Subscription subscription;

    /**
     * 将图片转为base64编码格式
     *
     * @param images
     * @param stringObserver
     */
    @Override
    public void encodeImages(final List<String> images, Observer<List<String>> stringObserver) {
        subscription = Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                List<String> stringList = new ArrayList<String>();
                // One output per input path, in the same order; an empty list emits an empty list.
                for (String str : images) {
                    stringList.add(BitmapUtil.encodeImageByBase64(str));
                }
                subscriber.onNext(stringList);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation()) // 指定 subscribe() 发生在 computation 调度器
                .compose(getActivity().<List<String>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringObserver);
    }

    @Override
    public void senQuiz(Map<String, String> params, Observer<String> listObserver) {
        subscription = HttpUtil.createApi().addQues(params)
                .subscribeOn(Schedulers.newThread())
                .compose(getActivity().<ReturnJson>bindToLifecycle())
                .flatMap(new Func1<ReturnJson, Observable<String>>() {
                    @Override
                    public Observable<String> call(ReturnJson returnJson) {
                        // Code 0 becomes an error whose message is the content; any other code
                        // passes the content string through to the observer as the result.
                        if (returnJson.getCode() == 0) {
                            return Observable.error(new Throwable(returnJson.getContent()));
                        } else {
                            return Observable.just(returnJson.getContent());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listObserver);
    }

    /**
     * 加载全部提问价格
     *
     * @param params
     * @param listObserver
     */
    @Override
    public void loadAskGold(Map<String, String> params, Observer<List<XzAskGold>> listObserver) {
        // Uses createApiMe rather than createApi, and a TypeToken carries the generic
        // List<XzAskGold> type for the conversion.
        HttpUtil.createApiMe().loadAskGold(params)
                .compose(RxFactory.<List<XzAskGold>>resultTransform(getActivity(), new TypeToken<List<XzAskGold>>() {
                }.getType()))
                .subscribe(listObserver);
    }


    @Override
    public void unBindRx() {
        // The null and isUnsubscribed checks mean a call before any request, or a repeated call,
        // has no effect.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            Logger.d(": unsuscription.");
        }
    }
}
