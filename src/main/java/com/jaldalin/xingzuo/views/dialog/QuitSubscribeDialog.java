/*
 * Asks the user to confirm quitting a subscription, in a dialog built from quit_sub_dialog.
 * onCreate inflates the layout, finds the two text buttons, then wires them. The cancel button
 * only dismisses. The confirm button first notifies the listener registered through
 * setZhifuOnclickListener, if one is set, and then dismisses.
 */
package com.jaldalin.xingzuo.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;

public class QuitSubscribeDialog extends Dialog {
    private TextView cancel, succ;
    private QuitSubscribeDialog.onZhifuOnclickListener zhifuOnclickListener;
    public QuitSubscribeDialog(Context context) {
        this(context, R.style.SelectDialog);
    }

    public QuitSubscribeDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quit_sub_dialog);
        // Outside taps are ignored, but a back press can still cancel the dialog without either
        // button firing.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
    }

    private void initView() {
        cancel = (TextView) findViewById(R.id.quit_cancel);
        succ = (TextView) findViewById(R.id.quit_success);
    }

    private void initEvent() {
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        succ.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is optional; with none set, confirming just closes the dialog.
                if (zhifuOnclickListener != null){
                    zhifuOnclickListener.onZhifuClick();
                }
                // Dismiss runs after the callback, so the callback can still use the dialog before
                // it closes.
                dismiss();
            }
        });
    }

    /**
     * Can be called before or after show, since the click handler reads the field only at click
     * time.
     */
    public void setZhifuOnclickListener(QuitSubscribeDialog.onZhifuOnclickListener zhifuOnclickListener) {
        this.zhifuOnclickListener = zhifuOnclickListener;
    }

    public interface onZhifuOnclickListener {
        void onZhifuClick();
    }
}
