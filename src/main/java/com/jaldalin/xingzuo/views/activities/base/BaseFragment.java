/*
 * Base fragment that follows BaseActivity's pattern for fragments. onCreateView inflates the
 * subclass layout once and reuses it, finds an optional toolbar container and loading overlay,
 * binds views and the presenter, then calls init. The IBaseViewImpl callbacks drive the
 * LoadingViewManager only while its overlay is visible. After the first report, failures also
 * appear in a shared toast. onDestroy clears input-method references to the host activity.
 */
package com.jaldalin.xingzuo.views.activities.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;
import com.jaldalin.xingzuo.views.utils.LoadingViewManager;
import com.jaldalin.xingzuo.views.utils.PermissionUtil;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.Field;

/**
 * Fragment基类
 *
 */

public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IBaseViewImpl {
    private View rootView;
    /**
     * Looked up on each onCreateView call. It is null when the layout has no
     * main_queslist_bar_layout, which makes setStatuBarPadding(boolean) do nothing.
     */
    private FrameLayout toolbarLayout;
    /**
     * Stays true until the first showFailed, showNoNetWork or onCompleted call. While it is true,
     * a failure updates only the overlay and no toast appears.
     */
    private boolean isFirstIn = true;
    private P mPresenter;

    private LoadingViewManager loadingViewManager;
    /**
     * Static, so every fragment of this class shares one toast. Later messages replace its text
     * and show it again instead of creating a new toast.
     */
    private static Toast mToast;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated only once and kept across onCreateView calls, but the lookups, view
        // binding, presenter binding and init below run every time.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(getLayoutID(), container, false);
        }
        toolbarLayout = (FrameLayout) rootView.findViewById(R.id.main_queslist_bar_layout);
        initLoadingView();
        ButterKnife.bind(this, rootView);
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.binView(this);
        }
        init(rootView);
        return rootView;
    }

    protected void initLoadingView() {
        LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        if (loadingLayout != null) {
            setLoadingView(loadingLayout, null);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public P getPresenter() {
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        return mPresenter;
    }

    protected abstract P initPresenter();

    public void setStatuBarPadding(boolean barPadding) {
        if (barPadding && toolbarLayout != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                toolbarLayout.setPadding(0, AppUtil.getStatuBarHeight(), 0, 0);
            }
        }
    }

    public void setStatuBarPadding(View view) {
        if (Build.VERSION.SDK_INT >= 19) {
            view.setPadding(0, AppUtil.getStatuBarHeight(), 0, 0);
        }
    }

    public abstract int getLayoutID();

    protected abstract void init(View rootView);

    /**
     * Keeps the manager only when it found a layout view. The helpers below then dereference
     * getLayoutView() behind nothing more than a null check on the manager.
     */
    public void setLoadingView(LinearLayout layout, View.OnClickListener listener) {
        loadingViewManager = new LoadingViewManager(getContext(), layout);
        if (loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        } else {
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
            loadingViewManager.setOnButtonClickListener(listener);
        }
    }

    public void setOnLoadingViewButtonClickListener(View.OnClickListener listener) {
        if (loadingViewManager != null) {
            loadingViewManager.setOnButtonClickListener(listener);
        }
    }

    public void showLoadingViewLoading() {
        // The loading, empty and hide helpers act only while the overlay is already visible.
        // showLoadingView makes it visible again, and showLoadingViewFailed acts either way.
        if (loadingViewManager != null && isLoadingViewShow()) {
            loadingViewManager.loading();
        }
    }

    public void showLoadingViewEmpty() {
        if (loadingViewManager != null && isLoadingViewShow()) {
            loadingViewManager.loading_empty();
        }
    }

    public void hideLoadingView() {
        if (loadingViewManager != null && isLoadingViewShow()) {
            loadingViewManager.getLayoutView().setVisibility(View.GONE);
        }
    }

    public void showLoadingView() {
        if (loadingViewManager != null) {
            loadingViewManager.getLayoutView().setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingViewFailed(String msg) {
        if (loadingViewManager != null) {
            loadingViewManager.loading_failed(msg);
        }
    }

    public boolean isLoadingViewShow() {
        return loadingViewManager != null && loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE;
    }


    public boolean isLoadingViewLoading() {
        return loadingViewManager != null ? loadingViewManager.isloading() : false;
    }

    public boolean isLoadingViewShowEmpty() {
        return loadingViewManager != null ? loadingViewManager.isEmpty() : false;
    }

    @Override
    public void showFailed(String msg) {
        if (loadingViewManager != null && isLoadingViewShow()) {
            // Matches when the load_empty string appears anywhere in msg, so a longer message that
            // contains it still shows the empty state.
            if (msg.contains(getContext().getString(R.string.load_empty))) {
                loadingViewManager.loading_empty();
            } else {
                loadingViewManager.loading_failed(msg);
            }
        }

        // The very first report only updates the overlay; from the second report on, the toast
        // also shows the message.
        if(!isFirstIn){
            if(mToast == null){
                mToast = Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT);
            }
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
        isFirstIn = false;
    }

    @Override
    public void showNoNetWork() {
        // Same pattern as showFailed, but with a fixed network-failure text.
        if (loadingViewManager != null && isLoadingViewShow()) {
            loadingViewManager.loading_noNet();
        }
        if(!isFirstIn){
            if(mToast == null){
                mToast = Toast.makeText(getActivity(),"网络连接失败",Toast.LENGTH_SHORT);
            }
            mToast.setText("网络连接失败");
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.show();
        }
        isFirstIn = false;
    }

    @Override
    public void showSuccess() {
        // Hides the overlay even when it is not visible, unlike hideLoadingView.
        if (loadingViewManager != null) {
            loadingViewManager.getLayoutView().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean checkNetWork() {
        return AppUtil.isNetWorkConnected();
    }

    @Override
    public void onCompleted() {
        // After onCompleted, later failures also show the toast.
        isFirstIn = false;
    }

    @Override
    public boolean isActive() {
        // isVisible turns false once the fragment is hidden, detached or its view is gone, so the
        // fragment then reports itself inactive.
        return isVisible();
    }

    /**
     * 检查并申请权限
     */
    protected void requestPermission(Runnable allow, Runnable unAllow, String... permission){
        PermissionUtil.checkAndRequestPermissions(getActivity(),allow,unAllow,permission);
    }

    /**
     * Same reflective cleanup as in BaseActivity: fields holding a view of destContext are nulled,
     * a view of another context ends the scan, and each field's exception is printed and skipped.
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
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The host activity is passed because rootView was inflated with it as context. If
        // getActivity() is null here, the method returns at its null check.
        fixInputMethodManagerLeak(getActivity());
    }
}
