/*
 * Receives verification-code events from the SMS SDK and turns them into two callbacks on
 * OnCodeCheckListener: checked or failed with a message. Success is decided from the event and
 * result codes; for failure, the Throwable's message is read as JSON to pick the text. Failure
 * callbacks are posted to the Android main thread, and registration state is tracked through the
 * SDK's register hooks.
 */
package com.jaldalin.xingzuo.model.utils;

import android.text.TextUtils;

import cn.smssdk.EventHandler;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MobSMSEventHandler extends EventHandler {

    private OnCodeCheckListener listener;
    /**
     * Set by onRegister and cleared by onUnregister, so callers can avoid registering the same
     * handler twice.
     */
    private boolean isRegister;

    public boolean isRegister() {
        return isRegister;
    }

    public interface OnCodeCheckListener {
        void onCheckFailed(String msg);

        void onChecked();
    }

    public void setListener(OnCodeCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUnregister() {
        isRegister = false;
    }

    @Override
    public void onRegister() {
        isRegister = true;
    }

    public MobSMSEventHandler() {
    }

    @Override
    public void afterEvent(int event, int result, Object data) {
        // result -1: 完成
        if (result == -1) {
            // Event 3 (code submitted) always reports success; event 2 (code requested) reports
            // success only when data is true.
            if (event == 3) {
                // 提交验证码成功
                if (listener != null) listener.onChecked();
            } else if (event == 2) {
                // 获取验证码成功
                boolean smart = (Boolean) data;
                if (smart && listener != null) listener.onChecked();
            }
        } else {
            ((Throwable) data).printStackTrace();
            // On any result other than -1, data is cast to Throwable and its message is expected
            // to hold a JSON object.
            Throwable throwable = (Throwable) data;
            try {
                JSONObject object = new JSONObject(throwable.getMessage());
                String des = "";
                // Status 408 gets a fixed text; any other status uses the "detail" field, which
                // optString turns into "" when absent.
                if (object.optInt("status") == 408) {
                    des = "验证码错误";
                } else {
                    des = object.optString("detail");
                }
                if (listener != null) {
                    final String text = des;
                    // subscribeOn(mainThread) subscribes on the main thread, so the listener is
                    // called there even when the SDK calls afterEvent from another thread.
                    Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    listener.onCheckFailed(text);
                                }
                            });
                }
                int status = object.optInt("status");
                //错误描述
                if (status > 0 && !TextUtils.isEmpty(des)) {
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    // A message that isn't JSON is passed to the listener unchanged.
                    final String text = throwable.getMessage();
                    Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Integer>() {
                                @Override
                                public void call(Integer integer) {
                                    listener.onCheckFailed(text);
                                }
                            });
                }
            }
        }
    }
}
