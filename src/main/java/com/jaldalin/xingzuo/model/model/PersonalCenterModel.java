/*
 * Handles a personal avatar in two steps. encodeImage turns an image file path into a Base64
 * string on the computation scheduler and delivers it on the main thread. sendHead posts the given
 * params to the server through RxFactory.resultTransform with the activity, which yields a String.
 * The two calls share no state, so the caller carries the encoded string between them.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.PersonalCenterModelImpl;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalCenterModel extends BaseModel implements PersonalCenterModelImpl {
    public PersonalCenterModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    @Override
    public void encodeImage(final String headFile, Observer<String> stringObserver) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Encoding runs inside call, so reading and encoding the file happen on the
                // computation thread rather than the main thread.
                subscriber.onNext(BitmapUtil.encodeImageByBase64(headFile));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stringObserver);
    }

    @Override
    public void sendHead(Map<String, String> params, Observer<String> stringObserver) {
        HttpUtil.createApi().sendPersonalHead(params)
                .compose(RxFactory.<String>resultTransform(getActivity(),String.class))
                .subscribe(stringObserver);
    }
}
