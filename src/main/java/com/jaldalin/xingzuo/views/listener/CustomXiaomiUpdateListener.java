/*
 * Turns update-check statuses from the Xiaomi market SDK into UI feedback. The constructor
 * resolves colors once. onUpdateReturned then switches on the status code, updates an optional
 * TextView and shows toasts. The action field picks between an interactive check (1) and a quieter
 * one. With action 1, statuses 0 and 1 also call XiaomiUpdateAgent.arrange() or show a toast; any
 * other value changes only the label. Statuses 2 to 5 toast no matter what action is.
 */
package com.jaldalin.xingzuo.views.listener;

import android.content.Context;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalin.xingzuo.R;
import com.xiaomi.market.sdk.UpdateResponse;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;
import com.xiaomi.market.sdk.XiaomiUpdateListener;

/**
 * 小米自定义更新提示监听
 */
public class CustomXiaomiUpdateListener implements XiaomiUpdateListener {
    /**
     * Optional label for the version status. It is set through setTextView and null-checked before
     * each use, so the listener works without one.
     */
    private TextView textView;
    private Context context;
    /**
     * Only the value 1 changes behaviour, and only for statuses 0 and 1; any other value leaves
     * those two cases to the label.
     */
    private int action;
    private int newVersionColor;
    private int setTextColor;

    public CustomXiaomiUpdateListener(Context c, int action) {
        this.context = c;
        this.action = action;
        // Context.getColor exists from API 23 (M) on. Older releases must use Resources.getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            newVersionColor = context.getColor(R.color.colorPrimary);
            setTextColor = context.getColor(R.color.text_a8);
        } else {
            newVersionColor = context.getResources().getColor(R.color.colorPrimary);
            setTextColor = context.getResources().getColor(R.color.text_a8);
        }


    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        // Statuses 0 and 1 depend on action and the label, 2 to 5 always toast, and any other
        // value does nothing.
        switch (updateStatus) {
            case 0://有更新
                if (action == 1) {
                    XiaomiUpdateAgent.arrange();
                }
                if (textView != null) {
                    // updateInfo is read only in this case; the other statuses never touch it.
                    String version = updateInfo.versionName;
                    textView.setText("新版本 v" + version);
                    textView.setTextColor(setTextColor);
                }
                break;
            case 1://无更新
                if (action == 1) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
                if (textView != null) {
                    textView.setText("已是最新版本");
                    textView.setTextColor(setTextColor);
                }
                break;
            case 2:
                Toast.makeText(context, "请在wifi网络下检查更新", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                Toast.makeText(context, "获取本地安装应用信息失败", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    /**
     * Can be called after construction; each later callback writes to whichever label is set at
     * that moment.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    /**
     * Changes how later callbacks treat statuses 0 and 1; the other statuses ignore it.
     */
    public void setAction(int action) {
        this.action = action;
    }
}
