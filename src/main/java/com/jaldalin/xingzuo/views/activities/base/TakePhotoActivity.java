/*
 * Base activity that wires a lazily built TakePhoto instance into the activity lifecycle and
 * reports its results to subclasses through the TakeResultListener callbacks. The lifecycle
 * callbacks forward their bundles and activity results to that same instance. Subclasses reach it
 * only through getTakePhoto. Permission checks run through invoke: when a check must wait for the
 * user, the pending call is kept in invokeParam and handed back to PermissionManager when
 * onRequestPermissionsResult arrives.
 */
package com.jaldalin.xingzuo.views.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.presenter.BasePresenter;

public abstract class TakePhotoActivity<P extends BasePresenter> extends BaseActivity<P>
        implements TakePhoto.TakeResultListener, InvokeListener {

    private static final String TAG = TakePhotoActivity.class.getName();
    private TakePhoto takePhoto;
    /**
     * Pending call that invoke saves only when the permission check returns WAIT; it stays null
     * until then.
     */
    private InvokeParam invokeParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores TakePhoto's saved state before the base class's onCreate runs; the first
        // getTakePhoto call here also builds the instance.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards camera and gallery results so TakePhoto can finish the pick and call back the
        // result listener methods.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The implementation reports to this activity, and the proxy from
            // TakePhotoInvocationHandler routes permission checks through invoke.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));

            // Enables pixel-based compression capped at 800.
            CompressConfig config = new CompressConfig.Builder().
                    enablePixelCompress(true)
                    .setMaxPixel(800)
                    .create();
            takePhoto.onEnableCompress(config, false);
        }
        return takePhoto;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Logger.i(TAG, "takeFail:" + msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        Logger.i(TAG, getResources().getString(R.string.msg_operation_canceled));
    }


    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result is stored; any other result returns at once without replacing
        // invokeParam.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
}
