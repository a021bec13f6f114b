/*
 * Launches camera, gallery and crop activities and turns their results into files. It also
 * captures the window, compresses images to Base64 JPEG text and downloads images to disk. Capture
 * and crop work in two steps: a start method stores the target file in a static field and launches
 * an activity. The matching handleResult method, called from onActivityResult, then reads that
 * field back. Because the fields are static, only one capture or crop can be in flight; a second
 * start overwrites the first file.
 */
package com.jaldalin.xingzuo.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

import com.jaldalin.xingzuo.app.AppUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 拍照、选图、裁剪、截屏、图片转 Base64 和下载图片。
 * 选图（不裁剪）的结果用请求码 104 返回；其余请求码不与页面自用的 100/101/102/104 冲突。
 */
public class BitmapUtil {
    public static final int REQUEST_PICK_IMAGE = 104;
    public static final int REQUEST_TAKE_PHOTO = 3001;
    public static final int REQUEST_TAKE_PHOTO_CROP = 3002;
    public static final int REQUEST_PICK_IMAGE_CROP = 3003;
    public static final int REQUEST_CROP = 3004;

    /** 相机写入的照片，结果返回时用 */
    private static File sPhotoFile;
    /** 裁剪输出的文件 */
    private static File sCropFile;

    /**
     * getClient creates this on the first download and then reuses it, so all downloads share one
     * client.
     */
    private static OkHttpClient client;

    public interface OnPhotoFileCallBack {
        /**
         * @param file 得到的图片文件，获取失败时为 null
         */
        void onFile(File file);
    }

    // ------------------------------------------------------------------ 选图、拍照、裁剪

    public static void pickImage(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQUEST_PICK_IMAGE);
    }

    public static void pickImageAndCrop(Activity activity) {
        activity.startActivityForResult(pickIntent(), REQUEST_PICK_IMAGE_CROP);
    }

    /**
     * @param saveToDCIM true 时照片存入相册目录，否则存入应用缓存目录
     */
    public static void takePhoto(Activity activity, boolean saveToDCIM) {
        // The file is chosen before launch because the camera writes the image to the EXTRA_OUTPUT
        // location. The result handler later hands out this same static file.
        sPhotoFile = newImageFile(activity, saveToDCIM, "xz_");
        activity.startActivityForResult(cameraIntent(sPhotoFile), REQUEST_TAKE_PHOTO);
    }

    public static void takePhotoAndCrop(Activity activity, boolean saveToDCIM) {
        sPhotoFile = newImageFile(activity, saveToDCIM, "xz_");
        activity.startActivityForResult(cameraIntent(sPhotoFile), REQUEST_TAKE_PHOTO_CROP);
    }

    public static void handleResultForTakePhoto(Activity activity, int requestCode, int resultCode, Intent data,
                                                OnPhotoFileCallBack callBack) {
        // Only a successful REQUEST_TAKE_PHOTO result is reported. On cancel the callback is not
        // called at all, so the caller gets nothing rather than null.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && sPhotoFile != null) {
            callBack.onFile(sPhotoFile);
        }
    }

    public static void handleResultForPick(Activity activity, int requestCode, int resultCode, Intent data,
                                           OnPhotoFileCallBack callBack) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            callBack.onFile(data == null ? null : uriToFile(activity, data.getData()));
        }
    }

    /**
     * 拍照或选图之后进入裁剪，裁剪完成后回调裁剪出的文件。没有可用的裁剪程序时直接回调原图
     */
    public static void handleResultForTakeAndCrop(Activity activity, int requestCode, int resultCode, Intent data,
                                                  OnPhotoFileCallBack callBack) {
        if (resultCode != Activity.RESULT_OK) return;
        // One method handles every stage. The camera or picker result starts cropping, and the
        // later REQUEST_CROP result delivers the file. The caller must therefore forward every
        // result code here, and a cancelled step ends the flow with no callback.
        if (requestCode == REQUEST_TAKE_PHOTO_CROP && sPhotoFile != null) {
            startCrop(activity, sPhotoFile, callBack);
        } else if (requestCode == REQUEST_PICK_IMAGE_CROP) {
            File picked = data == null ? null : uriToFile(activity, data.getData());
            if (picked == null) {
                callBack.onFile(null);
            } else {
                startCrop(activity, picked, callBack);
            }
        } else if (requestCode == REQUEST_CROP && sCropFile != null) {
            // RESULT_OK alone does not show the crop output was written. A missing or empty file
            // is therefore reported as null.
            callBack.onFile(sCropFile.exists() && sCropFile.length() > 0 ? sCropFile : null);
        }
    }

    private static void startCrop(Activity activity, File source, OnPhotoFileCallBack callBack) {
        // The crop target always goes in the cache directory, never DCIM. It is kept in sCropFile
        // so the REQUEST_CROP result can find it.
        sCropFile = newImageFile(activity, false, "crop_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(source), "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with a 300 by 300 output asks for a square image. return-data false asks
        // the cropper to write to EXTRA_OUTPUT instead of returning a bitmap in the intent.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(sCropFile));
        // resolveActivity returns null when no app handles the crop action. In that case the
        // uncropped source is delivered at once, so the flow still finishes.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            callBack.onFile(source);
        }
    }

    private static Intent pickIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    private static Intent cameraIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    private static File newImageFile(Context context, boolean inDCIM, String prefix) {
        // getExternalCacheDir returns null when external storage is unavailable, and the internal
        // cache directory is then used instead.
        File dir = inDCIM ? new File(AppUtil.getDCIMDir()) : context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        if (!dir.exists()) dir.mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.CHINA).format(new Date());
        return new File(dir, prefix + time + ".jpg");
    }

    /**
     * 选图返回的地址转成文件；content:// 地址先复制到缓存目录。失败返回 null
     */
    private static File uriToFile(Context context, Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        File file = newImageFile(context, false, "pick_");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            copy(in, out);
            return file;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ 截屏、编码

    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the view must already be laid out. A
        // width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 上传用的图片：长边不超过 1280，JPEG 质量 80。读不到图片时返回 null
     */
    public static String encodeImageByBase64(String path) {
        return encodeByBase64(path, 1280, 80);
    }

    /**
     * 上传用的头像：长边不超过 400，JPEG 质量 90。读不到图片时返回 null
     */
    public static String encodeHeadImageByBase64(String path) {
        return encodeByBase64(path, 400, 90);
    }

    private static String encodeByBase64(String path, int maxSide, int quality) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions, so learning the size costs no pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        // The sample size doubles while halving once more would still leave the long side at or
        // above maxSide. For example, with maxSide 1280 and a 4000-pixel side: 4000/2 = 2000 ≥
        // 1280, so sample becomes 2. Then 4000/4 = 1000 < 1280, so it stops at 2 and decodes about
        // 2000 pixels.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only gets within a factor of two, so this step scales to the exact limit. A
        // 2000×1500 decode becomes 2000×1280/2000 = 1280 by 1500×1280/2000 = 960. Integer division
        // rounds down.
        if (side > maxSide) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxSide / side,
                    bitmap.getHeight() * maxSide / side, true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ------------------------------------------------------------------ 下载

    /**
     * 下载图片到 file，成功后在主线程回调 onNext(文件路径)
     */
    public static void saveBitmapLocal(final String url, final File file, Observer<String> observer) {
        // The body runs on an io thread. It emits the path and then completion, or passes the
        // IOException to onError. All of these reach the observer on the main thread.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Request request = new Request.Builder().url(url).get().build();
                try (Response response = getClient().newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it reaches onError the same
                        // way a network failure does.
                        throw new IOException("图片下载失败：" + response.code());
                    }
                    // The inner try closes the file before onNext, so the observer sees a complete
                    // file. The outer try closes the response.
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file)) {
                        copy(in, out);
                    }
                    subscriber.onNext(file.getPath());
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1. Neither stream is closed here; the callers
        // own them.
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
