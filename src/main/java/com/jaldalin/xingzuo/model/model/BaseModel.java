/*
 * Base for the models: holds the view that created it, exposes that view as an RxAppCompatActivity
 * or RxFragment for lifecycle binding, and keeps one Subscription that unScription cancels.
 */
package com.jaldalin.xingzuo.model.model;

import com.jaldalin.xingzuo.model.impl.BaseModelImpl;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Subscription;

public class BaseModel implements BaseModelImpl {
    private IBaseViewImpl rootView;
    /**
     * Public so subclasses can store their latest request; a new assignment replaces the reference
     * without unsubscribing the old one.
     */
    public Subscription subscription;

    public BaseModel(IBaseViewImpl _rootViewImpl) {
        this.rootView = _rootViewImpl;

    }

    /**
     * Returns null unless the root view is an RxAppCompatActivity.
     */
    public RxAppCompatActivity getActivity() {
        if (rootView instanceof RxAppCompatActivity) {
            return (RxAppCompatActivity) rootView;
        } else {
            return null;
        }
    }

    public RxFragment getFragment() {
        if (rootView instanceof RxFragment){
            return (RxFragment)rootView;
        }else {
            return null;
        }
    }

    @Override
    public void unScription() {
        // Skips a null subscription and one that has already finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
