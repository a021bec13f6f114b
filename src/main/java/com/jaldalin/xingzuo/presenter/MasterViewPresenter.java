/*
 * Sends a verification request built from a MasterJson. It Base64-encodes a head image and up to
 * three further images, adds the profile fields and the logged-in user's id, and posts them
 * through sendUserCheck. All of this runs inside an Observable created here, on a new thread and
 * tied to the activity's lifecycle. The inner request's result is passed to the outer subscriber,
 * whose onNext gives it to the view's onSendResult. The returned Subscription lets the caller
 * cancel the work.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.MasterJson;
import com.jaldalin.xingzuo.model.impl.BaseModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.BaseModel;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IMaterSecondViewImpl;

import java.io.File;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class MasterViewPresenter extends BasePresenter<IMaterSecondViewImpl, BaseModelImpl> {
    @Override
    protected BaseModelImpl instanceModel() {
        return new BaseModel(getView());
    }

    /**
     * imageFiles may hold null entries, which are skipped, and it must have at most three entries
     * because images has length 3. Entry i is sent as p(i+1), so files at indices 0 and 2 produce
     * p1 and p3 with no p2.
     */
    public Subscription encodeImages(final BaseActivity activity, final MasterJson json, final File headFile, final File[] imageFiles) {
        Observable<String> observable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                Map<String, String> params = HttpUtil.getInitParamsMap();
                // Encoding happens inside call, so it runs on the thread chosen by subscribeOn
                // below, not on the caller's thread.
                final String headStr = BitmapUtil.encodeHeadImageByBase64(headFile.getAbsolutePath());
                if (headStr == null) {
                    // Exceptions.propagate rethrows as an unchecked exception. The subscribe step
                    // routes it to the outer observer's onError, so no request is sent.
                    throw Exceptions.propagate(new Throwable("头像加载失败"));
                }
                String[] images = new String[3];
                for (int i = 0; i < imageFiles.length; i++) {
                    if (imageFiles[i] != null) {
                        images[i] = BitmapUtil.encodeImageByBase64(imageFiles[i].getAbsolutePath());
                        if (images[i] == null) {
                            throw Exceptions.propagate(new Throwable("认证图片加载失败"));
                        }
                        params.put("p" + (i + 1), images[i]);
                    }
                }
                // Assumes a logged-in user, since getXzUser() is dereferenced directly.
                params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
                params.put("sex", String.valueOf(json.getSex()));
                params.put("un", json.getUsernam());
                params.put("bd", json.getBd());
                params.put("addr", json.getAddr());
                params.put("phone", json.getPhone());
                params.put("job", json.getJob());
                params.put("email", json.getEmail());
                params.put("qq", json.getQq());
                params.put("wtime", json.getWtime());
                params.put("head", headStr);
                // The encoded head is also written back into json, so the caller's MasterJson
                // holds the Base64 string afterwards.
                json.setHead(headStr);
                params.put("info", json.getInfo());
                params.put("tips", json.getTips());
                // The inner request's onNext forwards the server string to the outer subscriber
                // and then completes it, joining the two chains.
                HttpUtil.createApiMe()
                        .sendUserCheck(params)
                        .compose(RxFactory.resultTransform(activity, String.class))
                        .subscribe(RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
                            @Override
                            public void onNext(String data) {
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }
                        }));
            }
        });

        // bindToLifecycle ties the chain to the activity's lifecycle. Encoding runs on a new
        // thread, and results are observed on the main thread so the view can be updated.
        return observable.compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        getView().onSendResult(data);
                    }
                }));
    }
}
