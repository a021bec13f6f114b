/*
 * Provides Rx building blocks shared by the network layer. The buildObserver variants wrap a
 * SimpleObserver so that an optional view is told about success, failure and completion alongside
 * it. resultTransform turns a stream of ReturnJson into the typed payload: code 0 becomes an error
 * carrying the content as its message, and any other code has its content emitted as a String or
 * parsed with Gson. When the view is a BaseActivity or BaseFragment, its lifecycle binding is
 * applied first; the work always runs on a new thread and is delivered on the main thread.
 */
package com.jaldalin.xingzuo.model.utils;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.MyApplication;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.jaldalin.xingzuo.views.impl.IListViewImpl;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxFactory {
    /**
     * One Gson shared by every resultTransform parse.
     */
    private static Gson gson = new Gson();

    /**
     * 在viewImpl.onCompleted();
     * 调用viewImpl的函数之前判断是否为空
     * 针对不继承BaseActivity的类的状况
     *
     * @param viewImpl
     * @param observer
     * @param <T>
     * @return
     */
    public static <T> Observer<T> buildObserver(final IBaseViewImpl viewImpl,
                                                @NonNull final SimpleObserver<T> observer) {
        // The view is always notified before the wrapped observer for completion and errors, and
        // after it for each item.
        return new SimpleObserver<T>() {
            @Override
            public void onCompleted() {
                if (viewImpl != null) {
                    Logger.d("回调onCompleted");
                    viewImpl.onCompleted();
                }
                observer.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                if (viewImpl != null) {
                    // Maps the error type to view feedback: HttpException shows the no-network
                    // state, socket timeouts and connect failures show their string resources, and
                    // anything else shows the raw message.
                    if (e instanceof HttpException) {
                        viewImpl.showNoNetWork();
                    } else if (e instanceof SocketTimeoutException) {
                        viewImpl.showFailed(MyApplication.getInstance().getString(R.string.timeout_error));
                    } else if (e instanceof ConnectException) {
                        viewImpl.showFailed(MyApplication.getInstance().getString(R.string.connectError));
                    } else {
                        viewImpl.showFailed(e.getMessage());
                    }
                    // Rx calls either onError or onCompleted, so the view's onCompleted is called
                    // here too, letting its loading state end on failure.
                    viewImpl.onCompleted();
                }
                observer.onError(e);
            }

            @Override
            public void onNext(T returnJson) {
                observer.onNext(returnJson);
                // showSuccess runs once per item, after the wrapped observer has handled it.
                if (viewImpl != null) viewImpl.showSuccess();
            }
        };
    }

    public static <T> Observer<T> buildObserver(@NonNull SimpleObserver<T> observer) {
        return buildObserver(null, observer);
    }

    public static <T> Observer<List<T>> buildListObserver(final IListViewImpl viewImpl,
                                                          @NonNull final SimpleObserver<List<T>> observer) {
        // Same pattern for lists, except that failures go to onGetDataListFailed and the wrapped
        // observer also gets onCompleted after onError.
        return new SimpleObserver<List<T>>() {
            @Override
            public void onError(Throwable e) {
                Logger.e(e.getMessage());
                if (viewImpl != null) {
                    viewImpl.onGetDataListFailed(e);
                    viewImpl.onCompleted();
                }
                observer.onError(e);
                observer.onCompleted();
            }

            @Override
            public void onNext(List<T> returnJson) {
                observer.onNext(returnJson);
                if (viewImpl != null) viewImpl.showSuccess();
            }

            @Override
            public void onCompleted() {
                if (viewImpl != null) viewImpl.onCompleted();
                observer.onCompleted();
            }
        };
    }

    public static <T> Observer<List<T>> buildListObserver(@NonNull SimpleObserver<List<T>> observer) {
        return buildListObserver(null, observer);
    }

    public static <T> Observable.Transformer<ReturnJson, T> resultTransform(final Object view, final Type type) {
        final Func1<ReturnJson, Observable<T>> func1 = new Func1<ReturnJson, Observable<T>>() {
            @Override
            public Observable<T> call(ReturnJson returnJson) {
                Observable<T> observable;
                // Code 0 is the server's failure signal; every other code is treated as success.
                if (returnJson.getCode() == 0) {
                    observable = Observable.error(new Throwable(returnJson.getContent()));
                } else {
                    Object result;
                    // Compares Type strings, so only exactly String.class (whose toString is
                    // "class java.lang.String") skips parsing; every other type, such as
                    // AliJson.class, is parsed from the content with Gson.
                    if (type.toString().equals(String.class.toString())) {
                        result = returnJson.getContent();
                    } else {
                        Logger.json(returnJson.getContent());
                        result = (T) gson.fromJson(returnJson.getContent(), type);
                    }
                    // The cast is unchecked, so T must match the type passed in.
                    observable = (Observable<T>) Observable.just(result);
                }
                return observable;
            }
        };

        final Observable.Transformer<ReturnJson, ReturnJson> transformer;
        // Uses the view's bindToLifecycle transformer when the view extends BaseActivity or
        // BaseFragment.
        if (view instanceof BaseActivity) {
            transformer = ((BaseActivity) view).bindToLifecycle();
        } else if (view instanceof BaseFragment) {
            transformer = ((BaseFragment) view).bindToLifecycle();
        } else {
            if (view != null) Logger.d(" view " + view.getClass() + " is not extends BaseActivity or BaseFragment.");
            else Logger.d(" view on RxFactory.resultTransform is null.");
            return new Observable.Transformer<ReturnJson, T>() {
                @Override
                public Observable<T> call(Observable<ReturnJson> tObservable) {
                    // Other views, or a null view, get the same unwrapping and threading without
                    // lifecycle binding.
                    return tObservable.flatMap(func1)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }

        return new Observable.Transformer<ReturnJson, T>() {
            @Override
            public Observable<T> call(Observable<ReturnJson> stringObservable) {
                // The lifecycle transformer is applied before flatMap, so it acts on the raw
                // ReturnJson stream.
                return stringObservable.compose(transformer)
                        .flatMap(func1)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<ReturnJson, T> resultTransform(final Object view, final Class<T> type) {
        // The cast to Type selects the Type overload; without it, overload resolution would pick
        // this method again and recurse.
        return resultTransform(view, (Type) type);
    }

    /**
     * 针对不继承baseActivity的View层处理
     * @param type
     * @param <T>
     * @return
     */
    public static <T> Observable.Transformer<ReturnJson, T> resultTransform(final Class<T> type) {
        // A null view always takes the no-lifecycle branch, which also logs that the view is null.
        return resultTransform(null, type);
    }
}
