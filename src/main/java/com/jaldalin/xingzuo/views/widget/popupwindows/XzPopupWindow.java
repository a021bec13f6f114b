/*
 * Builds a bottom menu with three rows, each an icon, a title and a clickable layout, wrapping a
 * PopupWindow rather than extending it. The setters address rows by index 0, 1 and 2 and return
 * this, so a caller can chain them. show displays the window and dims the activity, and build only
 * returns it. Every dismissal undims the activity.
 */
package com.jaldalin.xingzuo.views.widget.popupwindows;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

/**
 * Description: 通用PopupWindow
 */

public class XzPopupWindow {

    /**
     * Created in the constructor and handed out by both build and show, so callers act on the same
     * window.
     */
    private PopupWindow mPopupwindow;
    private BaseActivity activity;

    /**
     * Row 2; by default its click only dismisses the window.
     */
    private LinearLayout standardpopuplayout03;
    private TextView standardpopuptv03;
    private ImageView standardpopupiv03;
    private LinearLayout standardpopuplayout02;
    private TextView standardpopuptv02;
    private ImageView standardpopupiv02;
    private LinearLayout standardpopuplayout01;
    private TextView standardpopuptv01;
    private ImageView standardpopupiv01;

    public XzPopupWindow(BaseActivity activity) {
        this.activity = activity;
        View pw = LayoutInflater.from(activity.mContext).inflate(R.layout.xz_standard_popup, (ViewGroup) activity.getContentView(), false);
        standardpopuplayout03 = (LinearLayout) pw.findViewById(R.id.standard_popup_layout03);
        standardpopuptv03 = (TextView) pw.findViewById(R.id.standard_popup_tv03);
        standardpopupiv03 = (ImageView) pw.findViewById(R.id.standard_popup_iv03);
        standardpopuplayout02 = (LinearLayout) pw.findViewById(R.id.standard_popup_layout02);
        standardpopuptv02 = (TextView) pw.findViewById(R.id.standard_popup_tv02);
        standardpopupiv02 = (ImageView) pw.findViewById(R.id.standard_popup_iv02);
        standardpopuplayout01 = (LinearLayout) pw.findViewById(R.id.standard_popup_layout01);
        standardpopuptv01 = (TextView) pw.findViewById(R.id.standard_popup_tv01);
        standardpopupiv01 = (ImageView) pw.findViewById(R.id.standard_popup_iv01);

        // Width fills the screen and height wraps the three rows.
        mPopupwindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupwindow.setContentView(pw);
        mPopupwindow.setFocusable(true);
        mPopupwindow.setOutsideTouchable(true);
        // The background drawable, with focusable and outside-touchable, lets a tap outside or the
        // back key dismiss the menu.
        mPopupwindow.setBackgroundDrawable(new BitmapDrawable(activity.mContext.getResources(), ""));
        mPopupwindow.setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        mPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including one started on a window taken from build,
                // which was never dimmed by show.
                activity.lightOn();
            }
        });

        // Row 2 acts as cancel by default; setOnClickListener(2, ...) replaces this listener,
        // after which that row no longer dismisses on its own.
        standardpopuplayout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mPopupwindow.dismiss();
            }
        });

    }


    /**
     * Index 0, 1 and 2 map to the views ending in 01, 02 and 03; any other index changes nothing
     * and still returns this.
     */
    public XzPopupWindow setIcon(int position, int icon) {
        switch (position) {
            case 0:
                standardpopupiv01.setImageResource(icon);
                break;
            case 1:
                standardpopupiv02.setImageResource(icon);
                break;
            case 2:
                standardpopupiv03.setImageResource(icon);
                break;
        }
        return this;
    }

    public XzPopupWindow setTitle(int position, String title) {
        switch (position) {
            case 0:
                standardpopuptv01.setText(title);
                break;
            case 1:
                standardpopuptv02.setText(title);
                break;
            case 2:
                standardpopuptv03.setText(title);
                break;
        }
        return this;
    }

    /**
     * Takes a View visibility constant; hiding a row with GONE also removes its space from the
     * wrap-content height.
     */
    public XzPopupWindow setVisiable(int position, int visibility) {
        switch (position) {
            case 0:
                standardpopuplayout01.setVisibility(visibility);
                break;
            case 1:
                standardpopuplayout02.setVisibility(visibility);
                break;
            case 2:
                standardpopuplayout03.setVisibility(visibility);
                break;
        }
        return this;
    }

    /**
     * Listeners set here replace the row's old one and do not dismiss the window, so a listener
     * that should close the menu must call dismiss itself.
     */
    public XzPopupWindow setOnClickListener(int position, View.OnClickListener listener) {
        switch (position) {
            case 0:
                standardpopuplayout01.setOnClickListener(listener);
                break;
            case 1:
                standardpopuplayout02.setOnClickListener(listener);
                break;
            case 2:
                standardpopuplayout03.setOnClickListener(listener);
                break;
        }
        return this;
    }

    /**
     * Returns the window without showing it or dimming the activity; a caller that shows it
     * directly skips lightOff.
     */
    public PopupWindow build(){
        return mPopupwindow;
    }

    public PopupWindow show() {
        mPopupwindow.showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
        activity.lightOff();
        return mPopupwindow;
    }
}
