/*
 * Drives a loading overlay, found inside a given root view, through four states: in progress, no
 * network, failed and empty. Each state makes the overlay visible with its own image, text and
 * button. The isloading flag starts true and is cleared by every state except loading(). isEmpty
 * is set only by loading_empty, and no method here clears it. Callers attach a button listener to
 * handle a retry.
 */
package com.jaldalin.xingzuo.views.utils;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;

import pl.droidsonroids.gif.GifImageView;

public class LoadingViewManager {
	
	private View rootView;
	private LinearLayout loading_layout;
	private GifImageView loading_iv;
	private TextView loading_tv;
	private Button loading_btn;
	private Context mContext;
	private boolean isloading;
    private boolean isEmpty;

	/**
	 * isloading is true from construction onward, before loading() has shown anything.
	 */
	public LoadingViewManager(Context context ,View view) {
		rootView=view;
		mContext=context;
		isloading = true;
		initView(rootView);
	}

	/**
	 * findViewById returns null when the root view lacks an id. Every state method checks only
	 * loading_layout and uses the image, text and button views without a check.
	 */
	private void initView(View view) {
		loading_layout=(LinearLayout) view.findViewById(R.id.loading_layout);
		loading_iv=(GifImageView) view.findViewById(R.id.loading_img);
		loading_tv=(TextView) view.findViewById(R.id.loading_text);
		loading_btn = (Button) view.findViewById(R.id.loading_btn);
	}
	
	public void loading(){
		if (loading_layout==null) {
			Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
			return;
		}
		isloading = true;
		loading_layout.setVisibility(View.VISIBLE);
		// The button is hidden with GONE and the text is cleared, so nothing from an earlier
		// failed or empty state stays on screen.
		loading_btn.setVisibility(View.GONE);
		loading_tv.setText("");
		loading_iv.setImageResource(R.drawable.loading);
	}
	public void loading_noNet(){
		if (loading_layout==null) {
			Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
			return;
		}
		isloading = false;
		loading_layout.setVisibility(View.VISIBLE);
		loading_btn.setVisibility(View.VISIBLE);
		loading_btn.setText(mContext.getString(R.string.load_update));
		loading_tv.setText(mContext.getString(R.string.load_no_network));
		loading_iv.setImageResource(R.drawable.loading_nonetwork);
	}
	
	public void loading_failed(){
		if (loading_layout==null) {
			Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
			return;
		}
		isloading = false;
		loading_layout.setVisibility(View.VISIBLE);
		loading_btn.setVisibility(View.VISIBLE);
		loading_btn.setText(mContext.getString(R.string.load_retry));
		loading_tv.setText(mContext.getString(R.string.load_failed));
		loading_iv.setImageResource(R.drawable.loading_failed);
	}

	public void loading_failed(String msg){
		if (loading_layout==null) {
			Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
			return;
		}
		isloading = false;
		loading_layout.setVisibility(View.VISIBLE);
		loading_btn.setVisibility(View.VISIBLE);
		loading_btn.setText(mContext.getString(R.string.load_retry));
		loading_tv.setText(msg);
		loading_iv.setImageResource(R.drawable.loading_failed);
	}

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE in loading(). Its retry text
     * is still set even though it cannot be seen.
     */
    public void loading_empty(){
        if (loading_layout==null) {
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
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

	public View getLayoutView(){
		return loading_layout;
	}
	
	public boolean isloading(){
		return isloading;
	}
	public boolean isEmpty(){
		return isEmpty;
	}

	/**
	 * Only loading_layout is checked before use. The listener fires for the retry or update button
	 * shown by the failure and no-network states.
	 */
	public void setOnButtonClickListener(
			View.OnClickListener onClickListener) {
		if (loading_layout!=null) {
			loading_btn.setOnClickListener(onClickListener);
		}
	}

}
