/*
 * Checks a server for a newer app version, prompts the user, and can download and install the
 * package. checkUpdate calls the update API off the main thread, turns a reply with a non-zero
 * code into an XzVersion, and shows a prompt on the main thread; flag decides whether that prompt
 * appears only below the minimum version. downloadApk fetches the file with a Retrofit client
 * rooted at the URL's directory, writes it to the external cache and starts the package installer.
 * The CallBack passed to checkUpdate is kept in mCallBack and receives results from both steps.
 * downloadApk also dismisses the prompt, so checkUpdate must have built it first.
 */
package com.jaldalin.xingzuo.views.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.api.ApiService;
import com.jaldalin.xingzuo.model.greandao.bean.ReturnJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzVersion;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 版本更新
 */

public class UpdateManager {

    /**
     * Activity used for dialogs, toasts, UI-thread posts and starting intents, and for tying both
     * requests to its lifecycle.
     */
    private BaseActivity context;
    private int flag;   //为1时仅在低于最低版本时提示，取消则退出应用

    /**
     * Built in the constructor; shown while downloadApk runs and dismissed when the download
     * stream completes or fails.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Update prompt, created by the first result that must be shown and reused by later checks, so
     * its text comes from that first version.
     */
    private Dialog mDialog;
    /**
     * Last version delivered by checkUpdate's onNext.
     */
    private XzVersion xzVersion;

    public UpdateManager(BaseActivity context, int flag) {
        this.context = context;
        this.flag = flag;
        initProgressDialog(context);
    }

    /**
     * Set by checkUpdate and used by the download and dialog handlers too; it may be null, and
     * every use checks for that.
     */
    private CallBack mCallBack;

    //检查新版本
    public void checkUpdate(CallBack callBack) {
        this.mCallBack = callBack;

        // Parameters come from HttpUtil's common set; bindToLifecycle ends the request along with
        // the activity's lifecycle.
        Map<String, String> params = HttpUtil.getInitParamsMap();
        HttpUtil.createApi().update(params)
                .compose(context.<ReturnJson>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .flatMap(new Func1<ReturnJson, Observable<XzVersion>>() {
                    @Override
                    public Observable<XzVersion> call(final ReturnJson infoBean) {
                        // A code of 0 means failure: the content becomes the error text and
                        // reaches onError on the main thread.
                        if (infoBean.getCode() == 0) {
                            return Observable.error(new Throwable(infoBean.getContent()));
                        } else {
                            // Any other code carries the version as JSON in content. If it parses
                            // to null, the raw content goes to onQuerySuccess and the stream
                            // completes empty, so no dialog is shown.
                            XzVersion data = new Gson().fromJson(infoBean.getContent(), XzVersion.class);
                            if (data == null && mCallBack != null) {
                                // This runs on a background thread; the callback shows a toast.
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCallBack.onQuerySuccess(infoBean.getContent());
                                    }
                                });
                            }
                            return data == null ? Observable.<XzVersion>empty() : Observable.just(data);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XzVersion>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mCallBack != null) {
                            mCallBack.onError(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onNext(final XzVersion xzVersion) {
                        UpdateManager.this.xzVersion = xzVersion;
                        // minversioncode arrives as text and is parsed to an int here.
                        int minVersionCode = Integer.valueOf(UpdateManager.this.xzVersion.getMinversioncode());
                        int nowVersionCode = AppUtil.getAppVersionCode();
                        // With flag 1 the prompt appears only when the installed code is below the
                        // minimum: a minimum of 12 with 10 installed shows it, but 12 installed
                        // does not. Any other flag shows it for every returned version.
                        if (flag != 1 || minVersionCode > nowVersionCode) {
                            if (mDialog == null) {
                                initMessageDialog(context, xzVersion);
                            }
                            mDialog.show();
                        }
                    }
                });
    }

    //下载
    public void downloadApk(String downloadUrl) {
        // downloadUrl must contain a slash, because both the base URL and the file name are cut at
        // the last one.
        String url = downloadUrl;
        mProgressDialog.show();
        // Needs mDialog, so this runs only after checkUpdate has built the prompt; the dismissal
        // also fires its dismiss listener.
        mDialog.dismiss();
        Retrofit retr = new Retrofit.Builder()
                .baseUrl(url.substring(0, url.lastIndexOf("/") + 1))
                .client(HttpUtil.getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        HttpUtil.getOkHttpClient();
        ApiService apiService = retr.create(ApiService.class);
        // Subscribed on a new thread and observed on io, so the body is read and written to disk
        // off the main thread.
        apiService.downloadApk(url)
                .compose(context.<ResponseBody>bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onCompleted() {
                        // Also runs after onNext returns early for missing storage or a failed
                        // copy, so the progress dialog is closed on those paths too.
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // Delivered on the io thread; the callback and the toast need the main thread.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mCallBack != null) {
                                    mCallBack.onError(e.getLocalizedMessage());
                                }
                                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                                mProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onNext(ResponseBody body) {

                        File file;
                        if (AppUtil.checkExternalStorageState()) {
                            // The name keeps the URL's leading slash, such as /app.apk, and File
                            // joins it under the external cache directory.
                            file = new File(context.getExternalCacheDir().getAbsolutePath(), url.substring(url.lastIndexOf("/")));
                            // A file of another length is left from a download that did not finish.
                            if (!file.exists() || file.length() != body.contentLength()) {
                                InputStream is = null;
                                OutputStream os = null;

                                try {
                                    is = body.byteStream();
                                    os = new FileOutputStream(file);
                                    int len = 0;
                                    // Copies in 1024-byte chunks until read returns -1 at the end
                                    // of the stream.
                                    byte[] buffer = new byte[1024];

                                    while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                                        os.write(buffer, 0, len);
                                        Message msg = Message.obtain();
                                        msg.arg1 = len;
                                    }

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // The partial file is neither kept nor installed.
                                    file.delete();
                                    // Reports the failure through this observer's onError, which
                                    // posts it to the UI thread; returning skips onDownloadSuccess
                                    // and the install.
                                    onError(e);
                                    return;
                                } finally {
                                    // Both streams are closed whether the copy succeeded or
                                    // failed; a failure while closing is only logged.
                                    try {
                                        if (is != null) is.close();
                                        if (os != null) os.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                        } else {
                            // Without external storage nothing is written or installed; the toast
                            // is posted because this runs on the io thread.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "外部储存设备不存在", Toast.LENGTH_SHORT).show();
                                }
                            });
                            return;
                        }

                        // Reached both after a fresh copy and when a file of matching length
                        // already existed; this call runs on the io thread.
                        if (mCallBack != null) {
                            mCallBack.onDownloadSuccess();
                        }

                        /** run the file **/
                        installApk(file);
                    }
                });
    }

    private void initProgressDialog(BaseActivity context) {
        mProgressDialog = new ProgressDialog(context);
        // Indeterminate, so the 0 to 100 range set below shows no real progress; it cannot be
        // cancelled, so the user cannot close it mid-download.
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        mProgressDialog.setTitle("正在下载更新");
        mProgressDialog.setCancelable(false);
    }

    private void initMessageDialog(BaseActivity context, final XzVersion data) {
        mDialog = new XzDialog.UpdateDialog(context)
                .setAppCode(data.getVersionname())
                .setMessage(data.getContent())
                .setAppSize(data.getSize())
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With flag 1 the prompt only appeared below the minimum version, and
                        // declining it terminates the process.
                        if (flag == 1) {
                            System.exit(0);
                        } else {
                            mDialog.dismiss();
                            if (mCallBack != null) {
                                mCallBack.onCancel();
                            }
                        }
                    }
                })
                .setOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The OK button hands the URL to whatever app handles ACTION_VIEW for it
                        // rather than calling downloadApk; a null or empty URL only shows a toast.
                        String downloadUrl = data.getDownurl();  //获取版本下载 url
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            Uri uri = Uri.parse(downloadUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "下载地址获取失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create();
        // Runs on every dismissal, including the cancel button's and the one in downloadApk, so
        // onCancel follows any closing of the prompt.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mCallBack != null) {
                    mCallBack.onCancel();
                }
            }
        });
    }

    /**
     * 安装程序
     */
    public void installApk(File file) {
        // A missing file only shows a toast; otherwise the installer is asked to open it by file
        // URI with the APK MIME type.
        if (!file.exists()) {
            Toast.makeText(context, "文件下载出错", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        // 执行动作
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型

        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 下载结果
     */
    public interface CallBack {

        /**
         * Receives the raw reply content when it does not parse to a version.
         */
        void onQuerySuccess(String msg);

        /**
         * Called on the io thread before the installer is started.
         */
        void onDownloadSuccess();

        /**
         * Gets the error message from a failed check or download.
         */
        void onError(String msg);

        /**
         * Called when the prompt is dismissed, or declined with a flag other than 1.
         */
        void onCancel();
    }
}
