/*
 * Base activity for the app's screens. onCreate locks portrait orientation, styles the status bar,
 * registers the activity with ActivitiesManager, inflates the subclass layout, sets up an optional
 * loading overlay and presenter, binds views and finally calls init. Subclasses supply the layout
 * id, the presenter and init. All loading helpers and IBaseViewImpl callbacks go through a single
 * LoadingViewManager, which exists only when the layout contains a loading_layout view. onDestroy
 * unregisters the activity and clears input-method references to it, while lightOff and lightOn
 * fade the window alpha using a timer and a main-thread handler.
 */
package com.jaldalin.xingzuo.views.activities.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.ActivitiesManager;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.jaldalin.xingzuo.views.utils.LoadingViewManager;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.jaldalin.xingzuo.views.utils.StatusBarUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity基类
 *
 */

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IBaseViewImpl {
    /**
     * Assigned to this in onCreate, so it is null before that call.
     */
    public Context mContext;
    private View rootView;
    private LoadingViewManager loadingViewManager;
    /**
     * Filled lazily by getPresenter from initPresenter. It may stay null, and callers check for
     * that.
     */
    private P mPresenter;
    private boolean statuBarLightMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // Window and status-bar styling runs before any content view is set.
        initWindow();

        ActivitiesManager.getInstance().pushActivity(this);
        // Inflated with a null parent. initLoadingView reads rootView, so this line must come
        // first.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        initLoadingView();
        mPresenter = getPresenter();
        // A null presenter is allowed; the view is then not bound to any presenter.
        if (mPresenter != null) {
            mPresenter.binView(this);
        }
        setContentView(rootView);
        // Binding has to follow setContentView because the views are looked up in the activity's
        // content. init runs last so subclasses see the bound fields and the presenter.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 设置状态栏占位符高度
     * @param view
     */
    public void setStatusBarPadding(View view) {
        if (view == null) return;
        // Only from API 19 up does the view get a top padding equal to the status bar height;
        // below that it is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            view.setPadding(0, AppUtil.getStatuBarHeight(), 0, 0);
        }
    }

    /**
     * Optional: if the layout lacks R.id.loading_layout, loadingViewManager stays null and every
     * loading helper below does nothing.
     */
    protected void initLoadingView() {
        LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        if (loadingLayout != null)
            setLoadingView(loadingLayout, null);
    }

    public View getContentView(){
        return rootView;
    }

    /**
     * Keeps the manager only when it found a layout view. The other helpers dereference
     * getLayoutView() behind nothing more than a non-null manager check, so they rely on this
     * rule.
     */
    public void setLoadingView(LinearLayout layout, View.OnClickListener listener) {
        loadingViewManager = new LoadingViewManager(this, layout);
        if (loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        } else {
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
            loadingViewManager.setOnButtonClickListener(listener);
        }
    }

    public void setOnLoadingViewButtonClickListener(View.OnClickListener listener){
        if(loadingViewManager != null){
            loadingViewManager.setOnButtonClickListener(listener);
        }
    }

    public boolean isLoadingViewShow(){
        return loadingViewManager != null && loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE;
    }

    /**
     * Same as the two-argument form, except that no button listener is set.
     */
    public void setLoadingView(LinearLayout layout) {
        loadingViewManager = new LoadingViewManager(this, layout);
        if (loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        } else {
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
        }
    }

    /**
     * Creates the presenter on the first call. If initPresenter returns null, the creation is
     * retried on each later call.
     */
    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mPresenter;
    }
    /**
     * A result of 0 makes initWindow skip setStatusBarColor, which happens on API 19 and up. Below
     * 19 the colorPrimary resource id is applied instead.
     */
    public int getStatusBarColor() {
        return (Build.VERSION.SDK_INT >= 19) ? 0 : R.color.colorPrimary;
    }

    public abstract int getLayoutId();

    protected abstract void init();

    protected abstract P initPresenter();

    /**
     * 状态栏是否全透明
     * @return
     */
    public boolean getStatuBarTranslucent(){
        return true;
    }

    /**
     * 状态栏是否采用浅色模式，即黑色文字
     * @return
     */
    public boolean getStatuBarLightMode(){
        return true;
    }

    /**
     * Subclasses change the styling by overriding getStatuBarTranslucent, getStatuBarLightMode and
     * getStatusBarColor. The light or dark text choice is made only when the bar is translucent.
     */
    protected void initWindow() {
        if (getStatuBarTranslucent()) {
            //透明化状态栏
            StatusBarUtil.transparencyBar(this);
            if(getStatuBarLightMode()){
                //黑色字体
                StatusBarUtil.StatusBarLightMode(this);
            }else{
                //白色字体
                StatusBarUtil.StatusBarDarkMode(this);
            }
        }

        if(getStatusBarColor() != 0){
            StatusBarUtil.setStatusBarColor(this,getStatusBarColor());
        }
    }

    /**
     * 背景渐黑
     */
    public void lightOff(){
        // Each 15 ms tick reads the current window alpha and posts alpha - 0.1 while the alpha is
        // at least 0.5. Starting from 1.0, the posted values are about 0.9, 0.8 … 0.5 and then
        // 0.4; the next tick sees 0.4 and cancels the timer, provided each step was applied before
        // that tick.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Timer timer = new Timer("light");
        // The timer thread never writes the window itself; it only hands each new value to
        // lightHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(lp.alpha >= 0.5f){
                    float alpha = lp.alpha - 0.1f;
                    Message message = Message.obtain();
                    message.obj = alpha;
                    lightHandler.sendMessage(message);
                }else{
                    timer.cancel();
                }
            }
        }, 0, 15);
    }

    /**
     * 背景变亮
     */
    public void lightOn(){
        // Mirror of lightOff: adds 0.1 every 15 ms while alpha is below 1. From 0.4 it climbs back
        // to about 1 in roughly six steps, then cancels the timer.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Timer timer = new Timer("light");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(lp.alpha < 1f){
                    float alpha = lp.alpha + 0.1f;
                    Message message = Message.obtain();
                    message.obj = alpha;
                    lightHandler.sendMessage(message);
                }else{
                    timer.cancel();
                }
            }
        }, 0, 15);
    }

    /**
     * Created during activity construction, which happens on the main thread, so the alpha is
     * applied on the UI thread. msg.obj must hold a Float.
     */
    Handler lightHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = (Float)msg.obj;
            getWindow().setAttributes(lp);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟页面标签属性
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟页面标签属性
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the pushActivity call made in onCreate.
        ActivitiesManager.getInstance().popActivity(this);
        fixInputMethodManagerLeak(this);
    }

    public void showLoadingViewLoading(){
        if(loadingViewManager != null){
            loadingViewManager.loading();
        }
    }

    public boolean isLoadingViewLoading() {
        return loadingViewManager != null ? loadingViewManager.isloading() : false;
    }

    public boolean isLoadingViewShowEmpty() {
        return loadingViewManager != null ? loadingViewManager.isEmpty() : false;
    }

    public void showLoadingViewEmpty(){
        if(loadingViewManager != null){
            loadingViewManager.loading_empty();
        }
    }

    public void showLoadingViewFailed(){
        if(loadingViewManager != null){
            loadingViewManager.loading_failed();
        }
    }

    public void showLoadingViewFailed(String msg){
        if(loadingViewManager != null){
            loadingViewManager.loading_failed(msg);
        }
    }

    public void hideLoadingView(){
        if(loadingViewManager != null){
            loadingViewManager.getLayoutView().setVisibility(View.GONE);
        }
    }

    @Override
    public void showSuccess() {
        hideLoadingView();
    }

    @Override
    public void showFailed(String msg) {
        // Acts only while the overlay is visible, so a failure after the content is shown leaves
        // the screen alone. An exact match of the literal message switches to the empty state; any
        // other message is shown as an error.
        if(loadingViewManager != null && loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE){
            if("没有数据".equals(msg)){
                showLoadingViewEmpty();
            }else{
                showLoadingViewFailed(msg);
            }
        }
    }

    @Override
    public void showNoNetWork() {
        if(loadingViewManager != null){
            loadingViewManager.loading_noNet();
        }
    }

    @Override
    public boolean checkNetWork() {
        return AppUtil.isNetWorkConnected();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public boolean isActive() {
        // The activity counts as active until finish() has been called.
        return !isFinishing();
    }

    /**
     * 检查并申请权限
     */
    protected void requestPermission(Runnable allow, Runnable unAllow, String... permission){
        PermissionUtil.checkAndRequestPermissions(this,allow,unAllow,permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Only the first permission is checked and named in the toast, even when several were
            // requested.
            Toast.makeText(this,permissions[0] + "权限申请失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks three private InputMethodManager fields by reflection and nulls each one that holds a
     * view belonging to destContext, so the manager stops referencing that context after destroy.
     */
    public void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // A missing field or denied access throws here; the catch prints the error and the
                // loop moves on to the next name.
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Null and non-View values are skipped. The first View owned by another context
                // stops the whole scan, leaving the remaining fields untouched.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
