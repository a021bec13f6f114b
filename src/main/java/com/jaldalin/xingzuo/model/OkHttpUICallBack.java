/*
 * Adapts an OkHttp Callback into main-thread hooks for a subclass. onResponse reads the body as
 * text, parses it on a new thread into the type given to the constructor (unwrapping a ReturnJson
 * wrapper when one is present), and delivers the value to _onResponse on the main thread. A
 * network failure in onFailure and an error in the parse stream both reach _onFailure, and
 * _onFinished runs after either path. When built with an RxAppCompatActivity or RxFragment,
 * delivery is composed with that component's bindToLifecycle, so callbacks stop once the bound
 * lifecycle ends.
 */
package com.jaldalin.xingzuo.model;

import android.content.Context;
import android.support.annotation.CallSuper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OkHttpUICallBack<T> implements Callback {
    /**
     * Target type for Gson; its toString is compared against ReturnJson and String to pick the
     * parse path in onResponse.
     */
    private Type mTpye;
    private RxAppCompatActivity rxActivity;
    private RxFragment rxFragment;
    private Context mContext;

    /**
     * When false, _onFailure returns at once; cleared through unShowDefaultMessage.
     */
    private boolean isShowDefaultFailedMessage = true;

    public OkHttpUICallBack(Type type) {
        this.mTpye = type;
    }

    public OkHttpUICallBack(RxAppCompatActivity activity,Type type) {
        this(type);
        this.rxActivity = activity;
        this.mContext = activity;
    }

    public OkHttpUICallBack(RxFragment fragment, Type type) {
        this(type);
        this.rxFragment = fragment;
        // Fragment.getContext is null while the fragment is not attached, and _onFailure then only
        // logs the message.
        mContext = fragment.getContext();
    }

    /**
     * 取消显示默认错误
     */
    public OkHttpUICallBack unShowDefaultMessage() {
        // Returns this so the call can be chained straight onto the constructor.
        this.isShowDefaultFailedMessage = false;
        return this;
    }

    /**
     * Subclasses that override this must call super. It runs on the main thread, with the call set
     * when coming from onFailure and with a null call when the parse stream in onResponse errors.
     */
    @CallSuper
    protected void _onFailure(Call call, Throwable e) {
        if (!isShowDefaultFailedMessage)
            return;
        if (e instanceof ReturnJsonCodeException) {
            e.getMessage();
        } else if (!(e instanceof ConnectException)) {
            boolean isIOException = e instanceof IOException;
        }
        // With no context, the message is only logged.
        if (mContext == null) {
            Logger.d(e.getMessage());
        }
    }

    /**
     * Empty hook that runs last on each path: after _onFailure in onFailure, after _onFailure in
     * the response error path, and on completion after a successful _onResponse.
     */
    protected void _onFinished() {

    }

    /**
     * Receives the parsed value on the main thread; an IOException thrown here is rethrown
     * unchecked by the observer in onResponse.
     */
    protected abstract void _onResponse(Call call, T data) throws IOException;

    @Override
    public void onFailure(Call call, final IOException e) {
        // The transformer comes from whichever component was given, the activity first; with
        // neither, the unbound chain below is used.
        LifecycleTransformer transformer = null;
        if (rxActivity != null) {
            transformer = rxActivity.bindToLifecycle();
        } else if (rxFragment != null) {
            transformer = rxFragment.bindToLifecycle();
        }
        if (transformer != null) {
            // Observable.just only carries the IOException from OkHttp's callback thread to the
            // main thread; compose after observeOn ends delivery when the bound lifecycle ends.
            Observable
                    .just(e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(transformer)
                    .subscribe(new SimpleObserver<IOException>() {
                        @Override
                        public void onNext(IOException t) {
                            _onFailure(call, t);
                            _onFinished();
                        }
                    });
        } else {
            Observable
                    .just(e)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleObserver<IOException>() {
                        @Override
                        public void onNext(IOException t) {
                            _onFailure(call, t);
                            _onFinished();
                        }
                    });
        }
    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        LifecycleTransformer transformer = null;
        if (rxActivity != null) {
            transformer = rxActivity.bindToLifecycle();
        }else if (rxFragment != null) {
            transformer = rxFragment.bindToLifecycle();
        }
        // Read here on OkHttp's callback thread, before any thread switch; the body can be
        // consumed only once, so this string is what the stream carries.
        String result = response.body().string();
        Func1<String, Observable<T>> parser = new Func1<String, Observable<T>>() {
            @Override
            public Observable<T> call(String s) {
                Gson gson = new Gson();
                //当传入的为ReturnJson.class时，直接返回封装的ReturnJson对象
                if (mTpye.toString().equals(ReturnJson.class.toString())) {
                    final ReturnJson returnJson = gson.fromJson(s, ReturnJson.class);
                    // Code 0 is treated as a failure whose message is the content; any other code
                    // emits the wrapper itself.
                    if (returnJson.getCode() == 0) {
                        return Observable.error(new ReturnJsonCodeException(returnJson.getContent()));
                    } else {
                        return Observable.just((T) returnJson);
                    }
                }
                // A body that is an object with both keys is a ReturnJson wrapper. Its content then
                // replaces the body before the parsing below.
                JsonElement body = s.contains("code") && s.contains("content") ? new JsonParser().parse(s) : null;
                // The contains test is only a text pre-filter: a body such as ["code","content"]
                // parses, but it is not an object, so it skips unwrapping.
                if (body != null && body.isJsonObject() && body.getAsJsonObject().has("code")
                        && body.getAsJsonObject().has("content")) {
                    final ReturnJson returnJson = gson.fromJson(body, ReturnJson.class);
                    if (returnJson.getCode() == 0) {
                        return Observable.error(new ReturnJsonCodeException(returnJson.getContent()));
                    }
                    // For example, {"code":1,"content":"abc"} leaves s as abc, which is emitted as
                    // is for a String target or handed to Gson otherwise; with code 0 the stream
                    // errors instead.
                    s = returnJson.getContent();
                }
                // String targets skip Gson, so the text, unwrapped or not, passes through
                // unchanged.
                if (mTpye.toString().equals(String.class.toString())) {
                    return Observable.just((T) s);
                }
                //若传入的Class非ReturnJson，则解析真正的数据
                return Observable.just((T) gson.fromJson(s, mTpye));
            }
        };

        final SimpleObserver<T> observer = new SimpleObserver<T>() {
            @Override
            public void onNext(T t) {
                try {
                    _onResponse(call, t);
                } catch (IOException e) {
                    // onNext cannot declare a checked exception, so Exceptions.propagate rethrows
                    // it as unchecked.
                    throw Exceptions.propagate(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Null is passed for the call because the error may come from parsing rather than
                // from the network.
                _onFailure(null, e);
                _onFinished();
            }

            @Override
            public void onCompleted() {
                _onFinished();
            }
        };
        // Parsing runs on a new thread and delivery returns to the main thread; in the bound
        // branch, compose follows the final observeOn.
        if (transformer == null) {
            Observable
                    .just(result)
                    .observeOn(Schedulers.newThread())
                    .flatMap(parser)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            Observable
                    .just(result)
                    .observeOn(Schedulers.newThread())
                    .flatMap(parser)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(transformer)
                    .subscribe(observer);
        }
    }
}
