/*
 * Both RxJava versions declare onNext(T) and onError(Throwable) with the same signatures, so one
 * override of each serves either version. Only the completion and subscription callbacks differ by
 * version. An error sent to an instance that leaves onError empty is dropped without a trace.
 */
package com.jaldalin.xingzuo.model.impl;

import io.reactivex.disposables.Disposable;

/**
 * 空实现的观察者，子类只需覆盖用到的回调。
 * 同时是 RxJava 1 的 rx.Observer 和 RxJava 2 的 io.reactivex.Observer。
 */
public abstract class SimpleObserver<T> implements rx.Observer<T>, io.reactivex.Observer<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * RxJava 1
     */
    @Override
    public void onCompleted() {
    }

    /**
     * RxJava 2
     */
    @Override
    public void onComplete() {
    }

    /**
     * RxJava 2
     */
    @Override
    public void onSubscribe(Disposable d) {
    }
}
