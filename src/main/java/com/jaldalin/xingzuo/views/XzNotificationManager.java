/*
 * Sets up the "download" notification channel and uses it to run a Service in the foreground.
 * createChannel needs Android 8.0 or later and must run before checkAndNeedSetting.
 * checkAndNeedSetting looks the channel up and, if the user has blocked it, shows a toast and
 * opens that channel's system settings. startForeground posts the notification from
 * createForegroundNotification under id 1, and stopService removes that notification and stops the
 * service; both skip the foreground calls below Android 8.0.
 */
package com.jaldalin.xingzuo.views;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.activities.IMainActivity;

public class XzNotificationManager {
    /**
     * The channel id is shared by createChannel and the notification builder; a notification
     * posted on 8.0+ with an id that has no registered channel is not shown.
     */
    public static final String CHANNEL_DOWNLOAD_ID = "download";
    public static final String CHANNEL_DOWNLOAD_NAME = "下载服务";
    public static final String CHANNEL_DOWNLOAD_DESCRIPTION = "下载信息的通知分类";
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createChannel(Context context) {
        //创建Notification Channel
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        //注册下载服务
        NotificationChannel downloadChannel = new NotificationChannel(
                CHANNEL_DOWNLOAD_ID,
                CHANNEL_DOWNLOAD_NAME,
                NotificationManager.IMPORTANCE_HIGH
        );
        //设置描述
        downloadChannel.setDescription(CHANNEL_DOWNLOAD_DESCRIPTION);
        // 是否显示角标
        downloadChannel.setShowBadge(true);
        //设置提示音乐
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
        builder.setLegacyStreamType(AudioManager.STREAM_RING);
        builder.setUsage(AudioAttributes.USAGE_MEDIA);
        // The sound and its audio attributes must be set before createNotificationChannel, because
        // a channel's sound cannot be changed by the app once registered.
        downloadChannel.setSound(Uri.EMPTY, builder.build());




        // Registering an id that already exists does not add a second channel, so this can be
        // called on every start.
        notificationManager.createNotificationChannel(downloadChannel);
    }
    /**
     * 检查当前配置是否可以展示消息
     * @param context 上下文
     * @param channelId channel的id
     * @return 通道配置
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static boolean checkAndNeedSetting(Context context,String channelId){
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never registered, so the channel
        // must be created before this check.
        NotificationChannel downloadChannel = mNotificationManager.getNotificationChannel(channelId);
        // Only a fully blocked channel counts as unusable; a channel whose importance is merely
        // lowered still returns true.
        if(downloadChannel.getImportance() == NotificationManager.IMPORTANCE_NONE){
            //第一步：判断通知权限是否打开
            //没有打开去系统设置里面进行修改
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE,context.getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID,downloadChannel.getId());
            Toast.makeText(context, "请手动将["+channelId+"]类别的通知打开", Toast.LENGTH_SHORT).show();
            // startActivity throws if no settings screen handles this action; the error is printed
            // and false is still returned.
            try {
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }

    /**
     * 创建一个通知
     * @param context 上下文
     * @return 通知
     */
    public static Notification createForegroundNotification(Context context){
        // On 8.0+ the channel's settings apply, and the priority set below applies only on older
        // versions.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,CHANNEL_DOWNLOAD_ID);

        Intent intentActivity = new Intent(context, IMainActivity.class);
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 0 for this
        // intent and makes a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentActivity,
                PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("服务正在运行中")
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setChannelId(CHANNEL_DOWNLOAD_ID)
                .setVisibility(Notification.VISIBILITY_PRIVATE)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_DEFAULT);

        return builder.build();
    }

    /**
     * 开启前台服务
     * @param service
     */
    public static void startForeground(Service service){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // startForeground needs a nonzero id, and 1 is used here; below 8.0 the service is not
            // moved to the foreground.
            service.startForeground(1,createForegroundNotification(service));
        }
    }
    //关闭服务 普通onDestory
    public static void stopService(Service service){
        //关闭前台服务
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // true also removes the notification posted by startForeground.
            service.stopForeground(true);
        }


        //关闭自己
        service.stopSelf();
    }

}
