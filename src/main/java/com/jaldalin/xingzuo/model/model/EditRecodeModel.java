/*
 * Encodes a head image to a string off the main thread and hands record edits to XzUserManager.
 * Each resulting Subscription is stored in the inherited field, so unScription cancels the latest
 * one.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.impl.EditRecodModelImpl;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditRecodeModel extends BaseModel implements EditRecodModelImpl {

    public EditRecodeModel(IBaseViewImpl _rootViewImpl) {
        super(_rootViewImpl);
    }


    @Override
    public void getImageBase64(final File file, Observer<String> stringObserver) {
        // Observable.create defers the encoding until subscription. subscribeOn(io) moves that
        // work to an I/O thread, bindToLifecycle ends the stream with the activity, and observeOn
        // delivers the string on the Android main thread.
        subscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String file64 = BitmapUtil.encodeHeadImageByBase64(file.getPath());
                // Emits exactly one value, then completes.
                subscriber.onNext(file64);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).
                compose(getActivity().<String>bindToLifecycle()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(stringObserver);
    }

    @Override
    public void sendRecode(BaseActivity activity, Map<String, String> params, Observer<List<XzAskUser>> listObserver) {
        // Delegates the request to XzUserManager and keeps its Subscription, so unScription can
        // cancel it.
        subscription = XzUserManager.getInstance().editRecode(activity, params, listObserver);
    }
}
