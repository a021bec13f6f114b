/*
 * Requests a set of Android runtime permissions through RxPermissions, counts each answer into
 * static granted and ungranted lists, and for each refusal shows an XzDialog that either cancels
 * or opens the app's system settings page. All state is static and shared, so each new request
 * overwrites the callbacks and lists of the one before. The host activity must pass its
 * onActivityResult to the Activity-taking overload. That overload closes the dialog and repeats
 * the last request with the same callbacks once the user comes back from settings. The allow
 * callback runs when every permission is granted; unAllow runs when all have answered and some
 * were refused.
 */
package com.jaldalin.xingzuo.views.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/*
 * RxJava 对权限做适配
 */
public class PermissionUtil {

    /**
     * Answers for the current request; their combined size is compared with the requested count to
     * tell when every permission has answered.
     */
    private static List<String> grantedPermissionList = new ArrayList<>();
    private static List<String> unGrantedPermissionList = new ArrayList<>();

    /**
     * Default set used by initPermissions; each entry has its own phrase in getPermissionMessage.
     */
    private static String[] PERMISSIONS_GROUP = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_CONTACTS,
    };

    private static final int REQUEST_STATUS_CODE = 1;
    /**
     * Request code for the settings page; only the onActivityResult overloads react to it.
     */
    private static final int REQUEST_PERMISSION_SETTING = 2;

    /**
     * Callbacks of the current request, kept static so onActivityResult can pass them back in
     * after a trip to settings.
     */
    private static Runnable allowRunnalbe;
    private static Runnable unAllowRunnale;

    /**
     * Last requested permissions; null after cleanAllData, and then onActivityResult does not
     * repeat the request.
     */
    private static String[] permissionList;

    /**
     * Most recent refusal dialog; it stays set until onActivityResult clears it, and while set it
     * keeps the unAllow branch at the end of the subscriber from running.
     */
    private static Dialog permissionDialog;

    /*
     * 默认检查并申请所有权限
     */
    public static void initPermissions(final Activity activity) {
        // Passes null callbacks, so only the refusal dialogs have any effect.
        checkAndRequestPermissions(activity, null, null, PERMISSIONS_GROUP);
    }

    public static void initPermissions(final Activity activity, Runnable allow, Runnable unAllow) {
        checkAndRequestPermissions(activity, allow, unAllow, PERMISSIONS_GROUP);
    }

    /*
     * 检查并申请权限
     * <p>
     * allow   所有权限均同意时执行该动作
     * unAllow 所有权限处理完毕且存在未授予的权限时执行该动作
     */
    public static void checkAndRequestPermissions(final Activity activity, Runnable allow, Runnable unAllow, final String... permissions) {
        // Each request counts its own answers; a refusal left the lists of the last one filled.
        cleanPermissionList();
        permissionList = permissions;
        allowRunnalbe = allow;
        unAllowRunnale = unAllow;
        // Refusal dialogs of this request that are still open; cancel runs unAllow only when the
        // last one closes and every permission has answered.
        final List<Dialog> openDialogs = new ArrayList<>();

        // requestEach emits one Permission per requested name, so the subscriber runs once per
        // permission and counts answers as they arrive.
        RxPermissions.getInstance(activity)
                .requestEach(permissions)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (!permission.granted) {  //grant是同意

                            // A one-element array lets the listeners, which are built before the
                            // dialog exists, refer to it.
                            final Dialog[] dialog = new Dialog[1];
                            permissionDialog = dialog[0] = new XzDialog.StandardBuilder(activity)
                                    .showTitle(true)
                                    .setTitle("权限申请")
                                    .setMessage(getPermissionMessage(permission))
                                    .setNagtiveText("取消")
                                    .setpositiveText("授权")
                                    .setOnCancelListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Example: three permissions, one granted and two
                                            // refused; cancelling the first dialog leaves one
                                            // open, so nothing runs; cancelling the second empties
                                            // the set, 1 + 2 == 3, and unAllow runs.
                                            openDialogs.remove(dialog[0]);
                                            if (openDialogs.isEmpty() &&
                                                    grantedPermissionList.size() + unGrantedPermissionList.size() == permissions.length &&
                                                    unAllowRunnale != null) {
                                                //所有权限均处理完毕时执行
                                                unAllowRunnale.run();
                                            }

                                            dialog[0].dismiss();
                                        }
                                    })
                                    .setOnOkListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                                            intent.setData(uri);

                                            // The result comes back through onActivityResult with
                                            // REQUEST_PERMISSION_SETTING, which checks the
                                            // permissions again.
                                            activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);

                                        }
                                    })
                                    .show();
                            openDialogs.add(dialog[0]);

                            unGrantedPermissionList.add(permission.name);

                        } else {
                            grantedPermissionList.add(permission.name);
                        }

                        // Example: two permissions, both granted; the second emission brings the
                        // size to 2, so allow runs. The else branch needs a refusal, no dialog
                        // held, and all answers counted.
                        if (grantedPermissionList.size() == permissions.length) {  //完全授权
                            if (allowRunnalbe != null)
                                allowRunnalbe.run();

                            // Clearing also drops the callbacks and permissionList, so a later
                            // settings round trip will not repeat this request.
                            cleanAllData();
                        } else if (!unGrantedPermissionList.isEmpty() && permissionDialog == null &&
                                grantedPermissionList.size() + unGrantedPermissionList.size() == permissions.length) {
                            //当不完全授权时执行，主要是针对取消情况
                            if (unAllowRunnale != null)
                                unAllowRunnale.run();

                            cleanAllData();
                        }
                    }
                });
    }

    /**
     * Resets everything per request except permissionDialog, which only onActivityResult clears.
     */
    private static void cleanAllData() {
        cleanPermissionList();

        allowRunnalbe = null;
        unAllowRunnale = null;
        permissionList = null;
    }

    private static void cleanPermissionList() {
        // Fresh lists make the counts start at zero for the next request.
        grantedPermissionList = new ArrayList<>();
        unGrantedPermissionList = new ArrayList<>();
    }

    /**
     * Only logs the returned intent; it does not repeat the request.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            Logger.d(String.valueOf(data));
        }
    }

    public static void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_PERMISSION_SETTING) {  //返回时重新执行授权操作

            // Closes the refusal dialog left open while the user was in settings; clearing the
            // field lets the unAllow branch run again.
            if (permissionDialog != null) {
                permissionDialog.dismiss();
                permissionDialog = null;
            }

            if (permissionList != null) {
                cleanPermissionList();
                // The stored callbacks go back in unchanged; permissions the user granted in
                // settings now answer as granted.
                checkAndRequestPermissions(activity, allowRunnalbe, unAllowRunnale, permissionList);
            }
        }
    }

    /*
    * 判断当前权限是否用户是否点击【不再询问】
    * */
    public static boolean showRationaleUI(Activity activity, String permission) {
        // Also false before the first request for that permission, so false alone does not prove
        // the user chose not to be asked again.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * Builds the dialog text from a fixed prefix, a phrase for the permission, and a fixed closing
     * that asks the user to grant it in settings; names outside the switch get only the prefix and
     * closing.
     */
    private static String getPermissionMessage(Permission permission) {

        StringBuilder message = new StringBuilder("需要");
        message.append(" ");

        switch (permission.name) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                message.append("[读取内存卡] 权限");
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message.append("[写入内存卡] 权限");
                break;
            case Manifest.permission.INTERNET:
                message.append("[联网] 权限");
                break;
            case Manifest.permission.CAMERA:
                message.append("[照相机] 权限，用于设置头像或选取分享照片");
                break;
            case Manifest.permission.READ_PHONE_STATE:
                message.append("[读取手机状态] 权限，以便用户管理");
                break;
            case Manifest.permission.ACCESS_NETWORK_STATE:
                message.append("[获取网络状态] 权限");
                break;
            case Manifest.permission.ACCESS_WIFI_STATE:
                message.append("[获取WIFI状态] 权限");
                break;
            case Manifest.permission.WRITE_CONTACTS:
                message.append("获取联系人 权限，用于第三方登录等");
            default:
                break;
        }
        message.append("。 \n我们承诺不会收集您的隐私信息，")
                .append("请前往设置授权。");

        return message.toString();
    }
}
