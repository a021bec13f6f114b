/*
 * Backs the record edit screen. It shows head images through ImageLoader, and it turns a chosen
 * image file into a Base64 string through the model. It also submits the record form: creation and
 * deletion go through XzUserManager, and updates go through the model. All form paths share
 * getRecodeParams, and results reach the view through typed callbacks such as onSendResult and
 * onEditRecodeResult.
 */
package com.jaldalin.xingzuo.presenter;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.impl.EditRecodModelImpl;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.model.EditRecodeModel;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IEditRecodViewImpl;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 添加、修改、删除咨询档案。表单的键取自档案（XzAskUser）自身的字段名。
 */
public class EditRecodePresenter extends BasePresenter<IEditRecodViewImpl, EditRecodModelImpl> {
    @Override
    protected EditRecodModelImpl instanceModel() {
        return new EditRecodeModel(getView());
    }

    public void loadHeadImage(String url, ImageView imageView) {
        // Both loaders resolve the address through getHeadUrl. This one uses AppUtil's head-image
        // options with argument 0, while the large variant below uses the general image options.
        ImageLoader.getInstance().displayImage(getHeadUrl(url), imageView, AppUtil.getHeadImageOptions(0));
    }

    public void loadHeadLargeImage(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(getHeadUrl(url), imageView, AppUtil.getImageOptions());
    }

    /**
     * A cropped local file comes as "file:/..." and is shown as it is; a stored head is a server
     * path.
     */
    private String getHeadUrl(String url) {
        // A null url fails this guard and is passed on to StringUtil.getRealUrl as null.
        if (url != null && url.startsWith("file")) {
            return url;
        }
        return StringUtil.getRealUrl(url);
    }

    /**
     * Completion is not passed on: the view's onCompleted dismisses the progress dialog, whose
     * dismissal would cancel the upload that onBase64StrResult starts.
     */
    public void getImageBase64(File file) {
        // The observer is passed directly rather than through RxFactory, so errors have to be
        // reported to the view here.
        getModel().getImageBase64(file, new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onBase64StrResult(data);
            }

            @Override
            public void onError(Throwable e) {
                getView().showFailed(e.getMessage());
            }
        });
    }

    /**
     * 新建档案 ques/addtestuser
     */
    public void sendRecode(BaseActivity activity, XzAskUser askUser) {
        // The create form carries no auid; editRecode adds one to the same set of fields before it
        // sends.
        XzUserManager.getInstance().sendRecode(activity, getRecodeParams(askUser), RxFactory.buildObserver(getView(), new SimpleObserver<List<XzAskUser>>() {
            @Override
            public void onNext(List<XzAskUser> data) {
                getView().onSendResult(data);
            }
        }));
    }

    /**
     * 修改档案 ques/updatetest
     */
    public void editRecode(BaseActivity activity, XzAskUser askUser) {
        Map<String, String> params = getRecodeParams(askUser);
        // auid selects the record to change, so auid 42 is sent as "42". It is added after
        // getRecodeParams, which keeps the create path from ever carrying it.
        params.put("auid", String.valueOf(askUser.getAuid()));
        getModel().sendRecode(activity, params, RxFactory.buildObserver(getView(), new SimpleObserver<List<XzAskUser>>() {
            @Override
            public void onNext(List<XzAskUser> data) {
                getView().onEditRecodeResult(data);
            }
        }));
    }

    /**
     * 删除档案 ques/deletetest
     */
    public void deleteRecode(BaseActivity activity, Integer auid) {
        // Here auid is an Integer, not an int as in ChooseRecodePresenter, and it is passed to
        // XzUserManager unchanged.
        XzUserManager.getInstance().deleteRecode(activity, auid, RxFactory.buildObserver(getView(), new SimpleObserver<String>() {
            @Override
            public void onNext(String data) {
                getView().onDeleteResult(data);
            }
        }));
    }

    /**
     * Retrofit refuses null values in a field map, so the head is sent only when a new one was
     * encoded.
     */
    private Map<String, String> getRecodeParams(XzAskUser askUser) {
        // Starts from HttpUtil's shared base parameters and copies the record fields under their
        // own names; userid and sex are converted to strings with String.valueOf.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("userid", String.valueOf(askUser.getUserid()));
        params.put("username", askUser.getUsername());
        params.put("sex", String.valueOf(askUser.getSex()));
        params.put("sign", askUser.getSign());
        params.put("birthday", askUser.getBirthday());
        params.put("createtime", askUser.getCreatetime());
        params.put("incunabulum", askUser.getIncunabulum());
        params.put("address", askUser.getAddress());
        if (askUser.getUserhead() != null) {
            params.put("userhead", askUser.getUserhead());
        }
        return params;
    }
}
