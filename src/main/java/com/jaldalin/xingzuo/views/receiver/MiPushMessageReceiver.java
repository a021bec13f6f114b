/*
 * Receives Xiaomi push SDK callbacks for pass-through messages, notification arrival and click,
 * command results and registration. The message callbacks record the content and one of topic,
 * alias or user account in fields, then log them. Arrival and click both open NoticeActivity.
 * Command results with code 0 update the stored registration id, alias, topic or accept-time
 * window. On a successful registration, the current user's id becomes the device alias (if not
 * already set) and is posted to the server.
 */
package com.jaldalin.xingzuo.views.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.views.activities.me.NoticeActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 小米消息推送Receiver
 */
public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Registration id, set from successful register results in both onCommandResult and
     * onReceiveRegisterResult.
     */
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mStartTime;
    private String mEndTime;
    private String mUserAccount;
    private long mResultCode = -1;
    private String mReason;
    private String mCommand;
    private String mMessage;
    /**
     * Prefix on each log line so this receiver's output can be filtered.
     */
    private static final String TAG = MiPushMessageReceiver.class.getSimpleName();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // The content is taken first. Then only the first non-empty value among topic, alias and
        // user account is recorded, so a message with both a topic and an alias updates only
        // mTopic.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Logger.d(TAG + ":  post miPush onReceivePassThroughMessage: mTopic:" + mTopic + ", mAlias:" + mAlias + ", mUserAccount: " + mUserAccount);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Logger.d(TAG + ":  post miPush onNotificationMessageClicked: mTopic:" + mTopic + ", mAlias:" + mAlias + ", mUserAccount: " + mUserAccount);

        // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's Context is not an Activity, and
        // starting an activity from such a context requires a new task.
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Records fields the same way as the other message callbacks.
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        } else if (!TextUtils.isEmpty(message.getUserAccount())) {
            mUserAccount = message.getUserAccount();
        }
        Logger.d(TAG + ":  post miPush onNotificationMessageArrived: mTopic:" + mTopic + ", mAlias:" + mAlias + ", mUserAccount: " + mUserAccount);

        // Arrival also opens NoticeActivity, so the screen appears as soon as the notification
        // arrives, without a tap.
        Intent intent = new Intent(context, NoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        // arguments can be null or short; the guards give null for a missing first or second
        // argument.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch applies only when getResultCode() is 0; failed commands leave the fields
        // unchanged.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }

        } else if ("unset-alias".equals(command)) {
            // mAlias takes the command's first argument for unset as well as for set.
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time carries two arguments, the start and end of the window, which are kept
            // as strings.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Registration is where the logged-in user gets bound to push; with no user, only a log
        // line is written.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Logger.d(TAG + ":Mipush regId:" + mRegId);
                //绑定alias
                XzUser xzUser = XzUserManager.getInstance().getXzUser();
                if (xzUser != null) {
                    //判断该用户的alias是否已经设置
                    List<String> allAlias = MiPushClient.getAllAlias(context);
                    boolean isPost = false;
                    for (String info : allAlias) {
                        // Compared as strings, because aliases are strings and the user id is
                        // converted with String.valueOf.
                        if (String.valueOf(xzUser.getUserid()).equals(info)) {
                            isPost = true;
                            break;
                        }
                    }
                    if (!isPost) {
                        MiPushClient.setAlias(context, String.valueOf(xzUser.getUserid()), null);
                        Map<String, String> map = HttpUtil.getInitParamsMap();
                        // uid and pid both carry the user id.
                        map.put("uid", String.valueOf(xzUser.getUserid()));
                        map.put("pid", String.valueOf(xzUser.getUserid()));
                        Logger.d(TAG + ":post miPush alias: post.");
                        // The result and any error are only logged, so a failed post is not
                        // retried here.
                        HttpUtil.createApi().postMiPushAlias(map)
                                .compose(RxFactory.resultTransform(String.class))
                                .subscribe(new Observer<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // xzUser is captured by the anonymous observer and appears
                                        // in both the error and success logs.
                                        Logger.d(TAG + ":post miPush alias: alia " + xzUser.getUserid() + "  error.\n" + e.getLocalizedMessage());
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        Logger.d(TAG + ":post miPush alias:" + xzUser.getUserid() + ".\n" + s);
                                    }
                                });
                    } else {
                        Logger.d(TAG + ":  post miPush alias: " + xzUser.getUserid() + " has been posted.");
                    }

                } else {
                    Logger.d(TAG + ":Post miPush alias: xzUser is null.");
                }
            }
        }
    }
}
