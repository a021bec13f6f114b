/*
 * Logs in with an account name and password. login fills the request parameters with the
 * credentials, a fixed type of 0 and the device IMEI. It then hands them, along with the fragment,
 * to the XzUserManager singleton, and the resulting XzUser goes to the view's onLogined.
 */
package com.jaldalin.xingzuo.presenter;

import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.UserIdLoginModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.IUserIdLoginViewImpl;

import java.util.Map;

public class UserIdLoginPresenter extends BasePresenter<IUserIdLoginViewImpl, UserIdLoginModel> {
    @Override
    protected UserIdLoginModel instanceModel() {
        return new UserIdLoginModel(getView());
    }

    public void login(BaseFragment fragment, String account, String password) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("ua", account);
        params.put("pw", password);
        // Uses the same type 0 and imei keys as the sign-up request in RegisterPresenter, so both
        // requests send matching field names.
        params.put("type", String.valueOf(0));
        params.put("imei", AppUtil.getIMEI());

        XzUserManager.getInstance().login(fragment, params, RxFactory.buildObserver(getView(), new SimpleObserver<XzUser>() {
            @Override
            public void onNext(XzUser data) {
                getView().onLogined(data);
            }
        }));
    }
}
