/*
 * Drives a shared loading overlay inside a given root view. The constructor finds the overlay
 * layout, its GIF image, text and button by id. Then the public methods switch it between states:
 * loading, no network, failed, empty, and hidden through a fade-out. Each state method sets the
 * image, text and button visibility and updates the isloading and isEmpty flags that callers can
 * query. If the root has no loading_layout, every state method logs an error and returns without
 * changing anything.
 */
package com.jaldalin.xingzuo.views.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingViewManager {

    private Context mContext;
    private View rootView;
    private LinearLayout loading_layout;
    private GifImageView loading_iv;
    private TextView loading_tv;
    private Button loading_btn;
    private boolean isloading;
    private boolean isEmpty;

    /**
     * isloading starts true, so before any state call the manager reports loading.
     */
    public LoadingViewManager(Context context, View view) {
        rootView = view;
        mContext = context;
        isloading = true;
        initView(view);
    }

    /**
     * Looks views up only inside the passed root, so that root must contain the loading layout for
     * the manager to act.
     */
    private void initView(View view) {
        loading_layout = (LinearLayout) view.findViewById(R.id.loading_layout);
        loading_iv = (GifImageView) view.findViewById(R.id.loading_img);
        loading_tv = (TextView) view.findViewById(R.id.loading_text);
        loading_btn = (Button) view.findViewById(R.id.loading_btn);
    }

    /**
     * Hides the button and clears the text, leaving only the loading animation showing.
     */
    public void loading() {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        isloading = true;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.GONE);
        loading_tv.setText("");
        loading_iv.setImageResource(R.drawable.loading);
    }

    /**
     * Shows the refresh label and no-network text with a visible button, and clears isloading so
     * callers see loading has stopped.
     */
    public void loading_noNet() {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        isloading = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText(mContext.getString(R.string.load_update));
        loading_tv.setText(mContext.getString(R.string.load_no_network));
        loading_iv.setImageResource(R.drawable.loading_nonetwork);
    }

    public void loading_failed() {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        isloading = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText(mContext.getString(R.string.load_retry));
        loading_tv.setText(mContext.getString(R.string.load_failed));
        loading_iv.setImageResource(R.drawable.loading_failed);
    }


    /**
     * Same as the no-argument failure state, but shows the caller's text instead of the stock
     * failure string.
     */
    public void loading_failed(String text) {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        isloading = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText(mContext.getString(R.string.load_retry));
        loading_tv.setText(text);
        loading_iv.setImageResource(R.drawable.loading_failed);
    }

    /**
     * Sets isEmpty, which no other method clears, so isEmpty stays true after any later state
     * change. Uses INVISIBLE, not GONE, so the button keeps its space in the layout while it can't
     * be tapped.
     */
    public void loading_empty() {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        isloading = false;
        isEmpty = true;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.INVISIBLE);
        loading_btn.setText(mContext.getString(R.string.load_retry));
        loading_tv.setText(mContext.getString(R.string.load_empty));
        loading_iv.setImageResource(R.drawable.loading_failed);
    }


    /**
     * Fades the overlay out instead of hiding it at once, and leaves isloading and isEmpty
     * unchanged.
     */
    public void hide() {
        if (null == loading_layout) {
            Logger.e(LoadingViewManager.class.getSimpleName(), "no loading layout");
            return;
        }
        // Skips a layout that is already gone, so repeated calls don't restart the fade.
        if (loading_layout.getVisibility() == View.GONE) {
            return;
        }

        // Fades alpha linearly from 1 to 0 over 500 ms; at 250 ms the overlay is half transparent.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation drops the filled-after alpha of 0, and resetting alpha to
                // 1 means a later state call shows the overlay fully opaque.
                loading_layout.clearAnimation();
                loading_layout.setVisibility(View.GONE);
                loading_layout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        anim.setDuration(500);
        // Holds the layout at alpha 0 after the last frame until the end callback sets it GONE, so
        // it doesn't flash back to full opacity.
        anim.setFillAfter(true);
        anim.setInterpolator(new LinearInterpolator());//线性变化
        loading_layout.startAnimation(anim);
    }


    /**
     * Returns null when the root had no loading layout.
     */
    public View getLayoutView() {
        return loading_layout;
    }

    public boolean isloading() {
        return isloading;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    /**
     * The listener is attached only when the loading layout was found; the same button serves both
     * the refresh and the retry states.
     */
    public void setOnButtonClickListener(View.OnClickListener onClickListener) {
        if (null != loading_layout)
            loading_btn.setOnClickListener(onClickListener);
    }
}
