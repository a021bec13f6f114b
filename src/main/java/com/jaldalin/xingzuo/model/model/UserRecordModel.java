/*
 * Adds, lists and deletes test users through the API. Each call runs on a new thread and reports
 * on the main thread. addTestUser and deleteTest hand the raw ReturnJson to the observer, while
 * getTestList unwraps it itself instead of using RxFactory. None of the calls is bound to a
 * lifecycle or kept for cancellation.
 */
package com.jaldalin.xingzuo.model.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.impl.UserRecordModelImpl;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UserRecordModel extends BaseModel implements UserRecordModelImpl {
    public UserRecordModel(IBaseViewImpl baseViewImpl) {
        super(baseViewImpl);
    }

    @Override
    public void addTestUser(Map<String, String> params, Observer<ReturnJson> ob) {
        HttpUtil.createApi().addtestuser(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob);
    }

    @Override
    public void getTestList(Map<String, String> params, Observer<List<XzAskUser>> ob) {
        HttpUtil.createApi().getTestList(params)
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Func1<ReturnJson, Observable<List<XzAskUser>>>() {
                    @Override
                    public Observable<List<XzAskUser>> call(ReturnJson returnJson) {
                        // Code 0 means failure: the content string becomes the error message, and
                        // the observer's onError receives it.
                        if (returnJson.getCode() == 0) {
                            return Observable.error(new Throwable(returnJson.getContent()));
                        } else {
                            Gson gson = new Gson();
                            // On success the content is itself a JSON array string, parsed with a
                            // TypeToken for List<XzAskUser>; if Gson throws on malformed JSON,
                            // flatMap routes that to onError.
                            List<XzAskUser> users = gson.fromJson(returnJson.getContent(), new TypeToken<List<XzAskUser>>() {
                            }.getType());
                            // Any nonzero code counts as success, so 1 and -1 both reach this
                            // branch.
                            return Observable.just(users);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob);
    }

    @Override
    public void deleteTest(Map<String, String> params, Observer<ReturnJson> ob) {
        HttpUtil.createApi().deleteTest(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ob);
    }
}
