/*
 * Shows a bottom payment sheet offering Alipay, WeChat Pay and cancel for one gold package.
 * showPopup must be called for each display: it prints the price, builds the request parameters
 * from the package, the current user and the app channel, and binds both pay rows to PayManager
 * with the caller's Observer. Dismissal undims the activity and then notifies this class's own
 * OnDismissListener.
 */
package com.jaldalin.xingzuo.views.widget.popupwindows;

import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskGold;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.PayManager;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.util.Map;

import rx.Observer;

public class XzPayPopupWindow extends PopupWindow {

    private RelativeLayout rechargecanclelayout;
    private RelativeLayout rechargealipaylayout;
    private RelativeLayout rechargewechatlayout;
    private TextView rechargepopupmoney;
    private View rootView;
    private BaseActivity activity;
    private Map<String, String> payParams;
    /**
     * The nested OnDismissListener type declared below, not PopupWindow's, stored by the
     * overloaded setter below.
     */
    private OnDismissListener listener;
    private ProgressDialog progressDialog;

    public XzPayPopupWindow(BaseActivity activity) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity)
                .inflate(R.layout.exceptional_pay_popup, (ViewGroup) activity.getContentView(), false);
        initPopupWindow(activity);
    }

    private void initPopupWindow(final BaseActivity activity) {
        // The layout inflated here is the one bound to this window and searched for the pay rows.
        rootView = LayoutInflater.from(activity).inflate(R.layout.recharge_popup, (ViewGroup) getContentView(), false);
        setContentView(rootView);
        rechargecanclelayout = (RelativeLayout) rootView.findViewById(R.id.recharge_cancle_layout);
        rechargealipaylayout = (RelativeLayout) rootView.findViewById(R.id.recharge_alipay_layout);
        rechargewechatlayout = (RelativeLayout) rootView.findViewById(R.id.recharge_wechat_layout);
        rechargepopupmoney = (TextView) rootView.findViewById(R.id.recharge_popup_money);
        rechargecanclelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.Animation_Popwindow_anim_bottom);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable(activity.mContext.getResources(), ""));
        // The qualified name is needed because the bare OnDismissListener resolves to the nested
        // interface.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // lightOn runs before the caller's listener, so the listener sees the activity
                // already undimmed.
                activity.lightOn();
                if(listener != null){
                    listener.onDismiss();
                }
            }
        });
    }

    /**
     * Only stores the caller's listener; the window's own dismiss listener from initPopupWindow
     * stays in place and forwards to it.
     */
    public void setOnDismissListener(OnDismissListener listener){
        this.listener = listener;
    }

    /**
     * A logged-in user is required: getXzUser() is dereferenced for the uid. Calling again
     * replaces payParams and both click listeners, so each display pays with its own package and
     * observer.
     */
    public void showPopup(final XzAskGold askGold, final Observer<String> observer) {
        // Shows the package price after the yuan sign, e.g. a money value of 6 shows as ￥6.
        rechargepopupmoney.setText("￥" + askGold.getMoney());
        payParams = HttpUtil.getInitParamsMap();
        payParams.put("money", String.valueOf(askGold.getMoney()));
        payParams.put("gold", String.valueOf(askGold.getGold()));
        payParams.put("uid", String.valueOf(XzUserManager.getInstance().getXzUser().getUserid()));
        payParams.put("channel", AppUtil.getCHANNEL());
        rechargealipaylayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay also receives the amount as intValue(), which drops any fractional part
                // of the money value, and the subject text for gold top-ups.
                PayManager.startAliPay(activity, payParams, askGold.getMoney().intValue(), "金币充值", observer);
            }
        });
        rechargewechatlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PayManager.startWxPay(activity, payParams, observer);
            }
        });

        showAtLocation(activity.getContentView(), Gravity.BOTTOM, 0, 0);
        activity.lightOff();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
