/*
 * Shows a modal payment-loading dialog in the SelectDialog style, inflating pay_loading_dialog
 * when it is created.
 */
package com.jaldalin.xingzuo.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.jaldalin.xingzuo.R;

public class PayLoadingDialog extends Dialog{
    private static PayLoadingDialog sLoadingDialog;
    private TextView mTextView;

    public PayLoadingDialog(@NonNull Context context) {
        super(context, R.style.SelectDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_loading_dialog);
        // With cancel turned off, a back press leaves the dialog open, so the caller must dismiss
        // it once the payment step ends.
        setCancelable(false);
    }


}
