/*
 * Shows a modal loading dialog in the CheckDialog style, inflating check_loading_dialog when it is
 * created.
 */
package com.jaldalin.xingzuo.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jaldalin.xingzuo.R;

public class CheckVipDialog extends Dialog{
    private static CheckVipDialog sLoadingDialog;

    public CheckVipDialog(@NonNull Context context) {
        super(context, R.style.CheckDialog);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_loading_dialog);
        // Back presses cannot close it, so whoever shows it must call dismiss.
        setCancelable(false);
    }
}
