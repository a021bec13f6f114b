/*
 * Updates the current user's profile. A head image file is first Base64-encoded by the model and
 * then sent, while an info text and a name can be sent without an image. Both paths end in
 * updateUserInfo, which posts the user id plus only the non-null fields through sendHead. The view
 * receives the server string through onUpdateResult, and loadHeadImage shows a head image URL with
 * the shared ImageLoader.
 */
package com.jaldalin.xingzuo.presenter;

import android.widget.ImageButton;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.impl.PersonalCenterModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.PersonalCenterModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.impl.IPersonalInfoViewImpl;

import java.util.Map;

/**
 * 描述：个人信息页面presenter
 */
public class PersonalInfoPresenter extends BasePresenter<IPersonalInfoViewImpl, PersonalCenterModelImpl> {
    @Override
    protected PersonalCenterModelImpl instanceModel() {
        return new PersonalCenterModel(getView());
    }

    /**
     * Loads the image into the button asynchronously, using AppUtil's head image options built
     * with argument 0.
     */
    public void loadHeadImage(String url, ImageButton centerHeadIb) {
        ImageLoader.getInstance().displayImage(url, centerHeadIb, AppUtil.getHeadImageOptions(0));
    }

    /*获得以写入的头像文件进行更新*/
    public void updateHead(String headFile) {
        // The two requests run in sequence: the update starts only from the encode result's
        // onNext, so a failed encode sends nothing.
        getModel().encodeImage(headFile, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                updateUserInfo(data, null, null);
            }
        }));
    }

    /**
     * o is sent as the info field and name as un; either may be null and is then left out.
     */
    public void update(String o, String name) {
        updateUserInfo(null, o, name);
    }

    public void unScription() {
        getModel().unScription();
    }

    /*更新用户信息相关*/
    private void updateUserInfo(String head, String info, String name) {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        if (head != null) {
            params.put("p", head);
        }
        // Requires a logged-in user, since getXzUser() is dereferenced without a check.
        params.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        if (info != null) {
            params.put("info", info);
        }
        if (name != null) {
            params.put("un", name);
        }
        getModel().sendHead(params, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onUpdateResult(data);
            }
        }));
    }

}
