/*
 * Drives the consultation-record list screen. getRecodes fetches the current user's records by
 * uid, and deleteRecode removes one by auid. Both calls go through the model and wrap their
 * callbacks with RxFactory.buildObserver. Each onNext updates the XzUserManager cache before it
 * notifies the view.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.impl.ChooseRecodeModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.ChooseRecodeModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IChooseRecodeViewImpl;

import java.util.List;
import java.util.Map;

/**
 * 咨询档案列表：加载（ques/testlist）和删除（ques/deletetest）。结果同时写入 XzUserManager 的缓存，
 * 因为界面在返回时从缓存重新加载。
 */
public class ChooseRecodePresenter extends BasePresenter<IChooseRecodeViewImpl, ChooseRecodeModelImpl> {
    @Override
    protected ChooseRecodeModelImpl instanceModel() {
        return new ChooseRecodeModel(getView());
    }

    public void getRecodes(BaseActivity activity) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        // Assumes a logged-in user, because the uid is read straight from XzUserManager's current
        // user with getUserid().
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        getModel().getRecodes(params, RxFactory.buildObserver(getView(), new SimpleObserver<List<XzAskUser>>() {
            @Override
            public void onNext(List<XzAskUser> data) {
                // The list is stored before the view is notified, so a view that reads the cache
                // inside onXzAskUsersResult already sees it.
                XzUserManager.getInstance().setAskUsers(data);
                getView().onXzAskUsersResult(data);
            }
        }));
    }

    public void deleteRecode(BaseActivity activity, final int auid) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("auid", String.valueOf(auid));
        getModel().deleteRecodeByAuid(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                // The screen removed the row already; the cache it reloads from must drop it too.
                List<XzAskUser> askUsers = XzUserManager.getInstance().getAskUsers();
                // Removing inside a for-each works only because of the break straight after it; if
                // the loop went on, the iterator would throw ConcurrentModificationException. Only
                // the first record with that auid is dropped.
                for (XzAskUser u : askUsers) {
                    if (u.getAuid() == auid) {
                        askUsers.remove(u);
                        break;
                    }
                }
                getView().onDeleteAskResult(data);
            }
        }));
    }
}
