/*
 * Groups several independent Android dialog builders, all following one pattern: each constructor
 * inflates its own layout and caches the views it needs, and chainable setters write straight into
 * those views until a create, build or show call hands the dialog back. UpdateDialog,
 * ProgressDialogBuilder and DeleteDialogBuilder build their dialog up front, while the others
 * create it only in create, build or show, so their dismissing click handlers need that call to
 * have happened first. The photo picker starts camera or album activities whose results return to
 * the host's onActivityResult under the request codes declared here. The large-photo builder loads
 * an image through the shared ImageLoader and can save the loaded bitmap to external storage on a
 * background thread.
 */
package com.jaldalin.xingzuo.views.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.nativephoto.BucketListActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds no state of its own beyond the shared request codes; the nested static builders do not
 * depend on one another.
 */
public class XzDialog {

    /**************
     * UpgradeDialog
     *************/
    public static class UpdateDialog {

        /**
         * Built once in the constructor, so setters work before or after create(), and create()
         * returns this same instance on every call.
         */
        private Dialog updataInfoDialog;

        private Button dialogok;
        private Button dialogcancel;
        private TextView dialogversioncontent;
        private TextView dialogversionsize;
        private TextView dialogversioncode;

        private Activity activity;
        private Context mContext;

        public UpdateDialog(Activity activity) {
            mContext = activity;
            this.activity = activity;
            initUpdateDialog();
        }

        private void initUpdateDialog() {
            // Inflated with a null parent, so the layout root's own params are dropped and the
            // explicit params given to setContentView below take their place.
            View v = LayoutInflater.from(mContext).inflate(R.layout.versiondialog, null, false);
            dialogok = (Button) v.findViewById(R.id.dialog_ok);
            dialogcancel = (Button) v.findViewById(R.id.dialog_cancel);
            dialogversioncontent = (TextView) v.findViewById(R.id.dialog_version_content);
            dialogversionsize = (TextView) v.findViewById(R.id.dialog_version_size);
            dialogversioncode = (TextView) v.findViewById(R.id.dialog_version_code);
            // Lets a long upgrade message scroll inside its text view instead of being cut off.
            dialogversioncontent.setMovementMethod(ScrollingMovementMethod.getInstance());
            updataInfoDialog = new Dialog(mContext, R.style.Dialog);
            // Width wraps the content and height matches the parent; any ViewGroup.LayoutParams
            // subclass is accepted by setContentView.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            updataInfoDialog.setContentView(v, layoutParams);
            updataInfoDialog.setCancelable(true);
            // This default only dismisses; setCancelClickListener replaces it outright, so a
            // custom listener has to dismiss the dialog itself if it should close.
            dialogcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updataInfoDialog.dismiss();
                }
            });

        }

        /**
         * 设置升级提示信息
         *
         * @param message
         * @return
         */
        public UpdateDialog setMessage(String message) {
            dialogversioncontent.setText(message);
            return this;
        }

        /**
         * 设置版本
         *
         * @param message
         * @return
         */
        public UpdateDialog setAppCode(String message) {
            dialogversioncode.setText(message);
            return this;
        }

        /**
         * 设置升级包大小
         *
         * @param size
         * @return
         */
        public UpdateDialog setAppSize(String size) {
            dialogversionsize.setText(size);
            return this;
        }

        /**
         * 点击确定按钮事件
         *
         * @param l
         * @return
         */
        public UpdateDialog setOkClickListener(View.OnClickListener l) {
            // The ok button has no default listener, so until this is called a tap on it does
            // nothing and the dialog stays open.
            dialogok.setOnClickListener(l);
            return this;
        }

        /**
         * 点击取消按钮事件
         *
         * @param l
         * @return
         */
        public UpdateDialog setCancelClickListener(View.OnClickListener l) {
            dialogcancel.setOnClickListener(l);
            return this;
        }

        /**
         * @return 未显示的升级dialog
         */
        public Dialog create() {
            // Returned unshown; the caller decides when to call show().
            return updataInfoDialog;

        }
    }


    /**
     * Passed to startActivityForResult so the host's onActivityResult can tell which action
     * produced a result; QUIZ_PIC_REQUEST_CODE marks a return from the album picker started below.
     */
    public static final int QUIZ_REQUEST_CODE = 100;
    public static final int QUIZ_PIC_REQUEST_CODE = 101;
    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 102;

    /** ****************
     * PhotoChosseDialog
     *****************/
    public static class PhotoPickBuilder {

        private AlertDialog.Builder builder;
        /**
         * Assigned only in create() or show(), so the click handlers that dismiss it rely on one
         * of those calls having happened before the user taps.
         */
        private Dialog mImageSelectDialog;
        private Context mContext;
        private boolean isNeedCrop;
        private View rootView;

        /**
         * @param activity     需要在onActivityResult中处理拍照或选图的结果
         * @param isNeedCrop   是由由拍照生成的图片是否需要被裁剪
         * @param photoOnClick 相册选项的点击事件
         */
        public PhotoPickBuilder(final BaseActivity activity, boolean isNeedCrop, @Nullable View.OnClickListener photoOnClick) {
            // The delegating constructor first inflates the view and wires the album listener and
            // a plain camera listener; the camera listener is then replaced according to
            // isNeedCrop, and with false the replacement behaves the same as the one already set.
            this(activity, photoOnClick);
            this.isNeedCrop = isNeedCrop;
            //动态设置点击事件
            if (this.isNeedCrop)
                rootView.findViewById(R.id.dialog_select_takepic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The crop variant of the camera action; the cropped result also comes
                        // back through the activity's onActivityResult.
                        BitmapUtil.takePhotoAndCrop(activity, true);
                        mImageSelectDialog.dismiss();
                    }
                });
            else {
                rootView.findViewById(R.id.dialog_select_takepic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapUtil.takePhoto(activity, true);
                        mImageSelectDialog.dismiss();
                    }
                });
            }
        }

        public PhotoPickBuilder(final BaseActivity activity, @Nullable View.OnClickListener photoSelectListener) {
            // The base context is used for inflation, the album intent and the toast, while the
            // AlertDialog itself is built from activity.mContext further down.
            mContext = activity.getBaseContext();
            // Inflating against the content view with attachToRoot false gives the root proper
            // layout params without adding it to the activity's hierarchy.
            rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_imageselect, (ViewGroup) activity.getContentView(), false);
            // With no listener, the album option opens BucketListActivity for a result, or shows a
            // toast when external storage is unavailable, and dismisses the dialog in both cases;
            // a caller's listener replaces all of this and gets no automatic dismiss.
            if (photoSelectListener == null) {
                rootView.findViewById(R.id.dialog_select_album).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtil.checkExternalStorageState()) {
                            Intent intent = new Intent(mContext, BucketListActivity.class);
                            activity.startActivityForResult(intent, QUIZ_PIC_REQUEST_CODE);
                        } else {
                            Toast.makeText(mContext, "未插入外部储存设备", Toast.LENGTH_SHORT).show();
                        }
                        mImageSelectDialog.dismiss();
                    }
                });
            } else {
                rootView.findViewById(R.id.dialog_select_album).setOnClickListener(photoSelectListener);
            }
            //动态设置点击事件
            rootView.findViewById(R.id.dialog_select_takepic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BitmapUtil.takePhoto(activity, true);
                    mImageSelectDialog.dismiss();
                }
            });
            builder = new AlertDialog.Builder(activity.mContext);
            builder.setView(rootView);
        }


        /**
         * @return 不可显示的dialog
         */
        public Dialog create() {
            // Each call creates a fresh dialog from the same builder and overwrites
            // mImageSelectDialog, so the handlers dismiss whichever dialog was made last.
            mImageSelectDialog = builder.create();
            return mImageSelectDialog;
        }

        /**
         * @return 已经显示了的dialog
         */
        public Dialog show() {
            // Same as create() but also shows the dialog before returning it.
            mImageSelectDialog = builder.create();
            mImageSelectDialog.show();
            return mImageSelectDialog;
        }

    }


    /** ***************
     * messageDialog
     ******************/
    public static class MessageDialogBuilder {

        private AlertDialog.Builder builder;
        private String message;
        private TextView textView;
        private ImageView imgView;
        private Context mContext;
        private View rootView;
        /**
         * Set only in show(), which the ok button's dismiss depends on.
         */
        private AlertDialog mDialog;
        private Runnable runnable;
        private Button okBtn;

        public MessageDialogBuilder(Context context) {
            mContext = context;
            rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_message, null, false);
            // Uses the NormalDialog theme; the image view starts hidden and appears only through
            // showImage.
            builder = new AlertDialog.Builder(context, R.style.NormalDialog);
            builder.setView(rootView);
            textView = (TextView) rootView.findViewById(R.id.dialog_message_tv);
            imgView = (ImageView) rootView.findViewById(R.id.dialog_image);
            okBtn = (Button) rootView.findViewById(R.id.dialog_ok);
            // Dismisses mDialog, so the button works only on a dialog that came from show().
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            imgView.setVisibility(View.GONE);
        }

        /**
         * 动态设置对话框的消息
         *
         * @param message
         * @return
         */
        public MessageDialogBuilder setMessage(String message) {
            // The text is kept in the field and also pushed to the view at once, so it is visible
            // whenever the dialog is shown.
            this.message = message;
            textView.setText(message);
            return this;
        }

        /**
         * 动态设置是否显示图片，如果drawable为空，则设置默认图片
         *
         * @param drawable
         * @return
         */
        public MessageDialogBuilder showImage(@Nullable Drawable drawable) {
            // A null drawable falls back to the default image, read through Context.getDrawable on
            // API 21 and newer and through the older Resources call before that; either way the
            // image view becomes visible.
            if (drawable == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = mContext.getDrawable(R.drawable.dialog_message_default_img);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.dialog_message_default_img);
                }
            }
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageDrawable(drawable);
            return this;
        }


        /**
         * 设置Dialog消失时的事件
         *
         * @param runnale
         * @return
         */
        public MessageDialogBuilder setDemissRunnale(Runnable runnale) {
            // Read only inside show(), so it must be set before show() to take effect.
            this.runnable = runnale;
            return this;
        }

        /**
         * 启动dialog
         */
        public AlertDialog show() {
            // Every show() call builds a new dialog from the same builder.
            mDialog = builder.create();
            // Attached only when a runnable was given; it then runs on every dismissal, whether
            // through the ok button or a cancel such as the back key.
            if (runnable != null) mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    runnable.run();
                }
            });
            mDialog.show();
            return mDialog;
        }

    }

    /** ****************
     * 带有两个选项的标准dialog;另一个选项可去设置界面或者其他事件
     *****************/
    public static class StandardBuilder {

        private AlertDialog.Builder builder;
        /**
         * Set by build() or show(); the cancel handler checks it for null because it stays null
         * until one of those runs.
         */
        private AlertDialog mDialog;
        private Button cannelBtn;
        private Button goBtn;
        private TextView msgTv;
        private Context mContext;
        private TextView titleTv;
        private ImageView imgView;

        public StandardBuilder(Context context) {
            mContext = context;
            // The go button gets no listener here, so it does nothing until setOnOkListener is
            // called.
            builder = new AlertDialog.Builder(context,R.style.NormalDialog);
            View v = LayoutInflater.from(context).inflate(R.layout.standard_dialog, null, false);
            msgTv = (TextView) v.findViewById(R.id.dialog_normal_message);
            titleTv = (TextView) v.findViewById(R.id.dialog_normal_title);
            cannelBtn = (Button) v.findViewById(R.id.dialog_normal_cancel);
            imgView = (ImageView) v.findViewById(R.id.dialog_normal_iamge);
            imgView.setVisibility(View.GONE);
            cannelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDialog != null)
                        mDialog.dismiss();
                }
            });
            goBtn = (Button) v.findViewById(R.id.dialog_normal_go);
            builder.setView(v);
        }

        /**
         * @param l
         */
        public StandardBuilder setOnCancelListener(View.OnClickListener l) {
            // Replaces the default dismissing listener, so a custom listener must close the dialog
            // itself.
            cannelBtn.setOnClickListener(l);
            return this;
        }

        /**
         * @param l
         */
        public StandardBuilder setOnOkListener(final View.OnClickListener l) {
            // Wraps the given listener so it runs first and the dialog is dismissed after; a null
            // listener leaves a button that only dismisses, which needs mDialog to have been set
            // by build() or show().
            goBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (l != null)
                        l.onClick(v);
                    mDialog.dismiss();
                }
            });
            return this;
        }

        /**
         * @param message
         */
        public StandardBuilder setMessage(String message) {
            msgTv.setText(message);
            return this;
        }

        /**
         * TextView.setTextSize with a single number treats it as scaled pixels, so 16 means 16sp.
         */
        public StandardBuilder setMessageTextSize(int size) {
            msgTv.setTextSize(size);
            return this;
        }

        /**
         * @param title
         */
        public StandardBuilder setTitle(String title) {
            titleTv.setText(title);
            return this;
        }


        /**
         * GONE removes the title from layout entirely rather than leaving an empty gap.
         */
        public StandardBuilder showTitle(boolean b) {
            if (b)
                titleTv.setVisibility(View.VISIBLE);
            else
                titleTv.setVisibility(View.GONE);
            return this;
        }

        /**
         * 设置取消按钮的文本
         *
         * @param s
         * @return
         */
        public StandardBuilder setNagtiveText(String s) {
            cannelBtn.setText(s);
            return this;
        }

        /**
         * 设置确定按钮的文本
         *
         * @param s
         * @return
         */
        public StandardBuilder setpositiveText(String s) {
            goBtn.setText(s);
            return this;
        }

        /**
         * 添加图片
         *
         * @param d
         * @return
         */
        public StandardBuilder setImage(@Nullable Drawable d) {
            // A null drawable falls back to the bundled bigpear_img01 image, with the same API 21
            // split as in MessageDialogBuilder.
            if (d == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    d = mContext.getDrawable(R.drawable.bigpear_img01);
                } else {
                    d = mContext.getResources().getDrawable(R.drawable.bigpear_img01);
                }
            }
            imgView.setVisibility(View.VISIBLE);
            imgView.setImageDrawable(d);
            return this;
        }

        /**
         * 返回未显示的dialog
         *
         * @return
         */
        public AlertDialog build() {
            // Creates without showing; either this or show() must run before the buttons' dismiss
            // handlers can act.
            mDialog = builder.create();
            return mDialog;
        }

        /**
         * 返回显示了的dialog
         *
         * @return
         */
        public AlertDialog show() {
            // AlertDialog.Builder.show() creates and shows in one step and returns the created
            // dialog.
            mDialog = builder.show();
            return mDialog;
        }
    }


    /****************
     *带有进度条的dialog
     ****************/
    public static class ProgressDialogBuilder {

        /**
         * Created in the constructor, so every setter writes straight into the live
         * ProgressDialog.
         */
        private ProgressDialog dialog;
        private String message;
        private DialogInterface.OnDismissListener listener;
        private Context mContext;

        public ProgressDialogBuilder(Context context) {
            mContext = context;
            dialog = new ProgressDialog(context);
            // Requests determinate progress instead of an endless indicator.
            dialog.setIndeterminate(false);
        }

        public ProgressDialogBuilder(Context context, final BasePresenter presenter) {
            mContext = context;
            dialog = new ProgressDialog(context);
            // When the dialog goes away for any reason, the presenter's unSubscribe is called; a
            // null presenter skips it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (presenter != null)
                        presenter.unSubscribe();
                }
            });
            dialog.setIndeterminate(false);
        }

        /**
         * @param s
         * @return
         */
        public ProgressDialogBuilder setMessage(String s) {
            dialog.setMessage(s);
            return this;
        }

        /**
         * @param listener
         * @return
         */
        public ProgressDialogBuilder setOnDimissListener(DialogInterface.OnDismissListener listener) {
            // A Dialog holds one dismiss listener, so this replaces the presenter-unsubscribing
            // listener that the second constructor installed.
            dialog.setOnDismissListener(listener);
            return this;
        }


        /**
         * @return 未显示的dialog
         */
        public ProgressDialog create() {

            return dialog;
        }

        /**
         * @return 已显示的dialog
         */
        public ProgressDialog show() {
            // Shows the same instance that create() would return, so repeated calls reuse one
            // dialog.
            dialog.show();
            return dialog;
        }


    }

    /********************
     *删除dialog
     *************************/
    public static class DeleteDialogBuilder {

        private AlertDialog.Builder builder;
        private AlertDialog mAlertDialog;
        private Button deleteBtn;
        private Context context;
        /**
         * Held until create(), which is the only place it reaches the delete button.
         */
        private View.OnClickListener listener;

        public DeleteDialogBuilder(Context context) {
            this.context = context;
            initDeleteDialog(context);
        }

        /**
         * The dialog is created here, so the cancel handler can dismiss it right after
         * construction.
         */
        private void initDeleteDialog(Context context) {
            builder = new AlertDialog.Builder(context);
            View v = LayoutInflater.from(context).inflate(R.layout.dialog_delete, null, false);
            deleteBtn = (Button) v.findViewById(R.id.dialog_delete_btn);
            Button cannelBtn = (Button) v.findViewById(R.id.dialog_delete_cancel);
            cannelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                }
            });
            builder.setView(v);
            // Built once; create() returns this same instance every time.
            mAlertDialog = builder.create();
        }

        /**
         * 设置删除dialog的监听事件
         *
         * @param l
         * @return
         */
        public DeleteDialogBuilder setOnDeleteListener(View.OnClickListener l) {
            // Takes effect only at the next create() call, so setting it after create() leaves the
            // button unchanged until create() runs again.
            listener = l;
            return this;
        }

        /**
         * Attaches the stored listener, which may be null and then leaves the delete button
         * without an action, and returns the unshown dialog; the delete action does not dismiss
         * the dialog on its own.
         */
        public AlertDialog create() {
            deleteBtn.setOnClickListener(listener);
            return mAlertDialog;
        }

    }


    /*******************
     * 此类用于显示大图，需要提前初始化好的ImageLoader实例
     *******************/
    public static class ShowLargePhotoBuilder {
        private ImageLoader mImageLoader;
        private String imageUrl;
        private DisplayImageOptions imageOptions;
        private View rootView;
        private Drawable defaultImg;
        private AlertDialog largeImageDialog;
        private BaseActivity mActivity;
        /**
         * Holds the last loaded image for savePhoto; it is cleared when the dialog is dismissed.
         */
        private Bitmap bitmap;
        private boolean isShowMenu;
        private String localPath;

        /**
         * The save button and this divider stay hidden until an image finishes loading.
         */
        ImageView lineIb;
        ImageButton photocancel;
        ImageButton photosave;
        ImageView photolarge;

        /**
         * @param activity   activity一定初始化好ImageLoader;
         * @param defaultImg 可以自定义默认图片或者网络错误图片
         */
        public ShowLargePhotoBuilder(final BaseActivity activity, Drawable defaultImg) {
            // isShowMenu defaults to true and the menu buttons start hidden, so the save button
            // appears only after a successful load.
            mActivity = activity;
            this.defaultImg = defaultImg;
            mImageLoader = ImageLoader.getInstance();
            initDisPlayOptions();
            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
            rootView = layoutInflater.inflate(R.layout.dialog_photo_large, (ViewGroup) activity.getContentView(), false);
            photocancel = (ImageButton) rootView.findViewById(R.id.dialog_photo_cancel);
            photosave = (ImageButton) rootView.findViewById(R.id.dialog_photo_save);
            photolarge = (ImageView) rootView.findViewById(R.id.dialog_photo_large);
            lineIb = (ImageView) rootView.findViewById(R.id.dialog_photo_line);
            // The caller's drawable acts as the placeholder until a load finishes.
            if (defaultImg != null)
                photolarge.setImageDrawable(defaultImg);
            photosave.setVisibility(View.GONE);
            lineIb.setVisibility(View.GONE);

            // Dismisses largeImageDialog, which exists only after show() has built it.
            photocancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    largeImageDialog.dismiss();
                }
            });
            isShowMenu = true;
        }

        /**
         * 设置图片加载配置
         */
        private void initDisPlayOptions() {
            // One placeholder serves for an empty URI, a failed load and the in-progress state:
            // the caller's drawable if one was given, otherwise photodefault.
            Drawable img = null;
            if (defaultImg == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    img = mActivity.getResources().getDrawable(R.drawable.photodefault, null);
                } else {
                    img = mActivity.getResources().getDrawable(R.drawable.photodefault);
                }
            } else {
                img = defaultImg;
            }
            // RGB_565 stores two bytes per pixel against four for ARGB_8888, so a 1080x1920 image
            // takes about 4.1 MB instead of 8.3 MB; results are cached in memory and on disk and
            // fade in over 200 ms.
            imageOptions = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(img)
                    .showImageOnFail(img)
                    .showImageOnLoading(img)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .displayer(new FadeInBitmapDisplayer(200))
                    .build();
        }

        /**
         * 若自己定义ImageLoader的配置文件，则使用此方法
         */
        public ShowLargePhotoBuilder setDisplayImageOptions(DisplayImageOptions options) {
            // Replaces the defaults wholesale, including the placeholder, so the given options
            // must carry their own if one is wanted.
            imageOptions = options;
            return this;
        }

        /**
         * 在封面中是否显示下载等按钮
         *
         * @param isShowMenu
         */
        public ShowLargePhotoBuilder setShowMenu(boolean isShowMenu) {
            // With false, show() hides both the save and cancel buttons; tapping the photo still
            // closes the dialog.
            this.isShowMenu = isShowMenu;
            return this;
        }

        /**
         * 设置网络图片的路径
         *
         * @param imageUrl
         * @return
         */
        public ShowLargePhotoBuilder setLargeImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        /**
         * @return 显示load pictrue后的Dialog
         */
        public Dialog show() {
            // Without a URL nothing is loaded; the dialog from an earlier show() is shown again as
            // it was.
            if (imageUrl == null) {
                largeImageDialog.show();
                return largeImageDialog;
            }
            if (!isShowMenu) {
                photosave.setVisibility(View.GONE);
                photocancel.setVisibility(View.GONE);
            }
            photolarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    largeImageDialog.dismiss();
                }
            });
            // rootView is reused on every show(), and a view that still has a parent cannot be
            // added to another one, so it is detached from any earlier dialog first.
            if (rootView.getParent() != null)
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            // Each show() builds a new dialog around the same root view using the PhotoDialog
            // theme.
            largeImageDialog = new AlertDialog.Builder(mActivity, R.style.PhotoDialog)
                    .setView(rootView)
                    .create();

            largeImageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Drops the reference to the loaded image once the dialog closes.
                    bitmap = null;
                }
            });
            photosave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    savePhoto(imageUrl);
                }
            });
            // Loads asynchronously; on completion the bitmap is kept for saving and displayed, and
            // the save button and divider are revealed only when the menu is enabled.
            mImageLoader.loadImage(imageUrl, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    bitmap = loadedImage;
                    photolarge.setImageBitmap(loadedImage);
                    if (isShowMenu) {
                        photosave.setVisibility(View.VISIBLE);
                        lineIb.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Shown immediately, so the placeholder stays on screen until loading completes.
            largeImageDialog.show();
            return largeImageDialog;
        }

        private void savePhoto(final String url) {
            // subscribeOn moves the file work to the IO scheduler and observeOn brings the result
            // back to the main thread for the toast and dismiss.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The toast has to be posted to the UI thread from here; this branch emits
                    // nothing, so the success toast and auto-dismiss do not follow.
                    if (!AppUtil.checkExternalStorageState()) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, "外部储存卡不存在", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        // The target folder sits at the external storage root and is named after
                        // the app_name string, created with any missing parents.
                        File fdir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + mActivity.getResources().getString(R.string.app_name));
                        if (!fdir.exists()) {
                            fdir.mkdirs();
                        }
                        // The file name is the URL's last path segment, for example a URL ending
                        // in /img/a.png gives a.png.
                        File file = new File(fdir, url.substring(url.lastIndexOf("/") + 1));
                        // On a name clash the current millis are appended and .jpg forced: an
                        // existing a.png becomes a<millis>.jpg, and a name with no dot such as
                        // photo keeps its whole length and becomes photo<millis>.jpg.
                        if (file.exists()) {
                            String fileName = file.getName();
                            int dot = fileName.lastIndexOf(".");
                            if (dot < 0) dot = fileName.length();
                            fileName = fileName.substring(0, dot) + System.currentTimeMillis() + ".jpg";
                            file = new File(fdir, fileName);
                        }
                        FileOutputStream outStream = null;
                        try {
                            // Always written as JPEG at quality 100, whatever extension the name
                            // carries; localPath is updated only after compress returns.
                            outStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                            localPath = file.getPath();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            // Closed in finally so the stream is released whether or not writing
                            // succeeded.
                            if (outStream != null) {
                                try {
                                    outStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // One item then completion, so the main-thread action below runs exactly
                        // once per successful pass.
                        subscriber.onNext("ok");
                        subscriber.onCompleted();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    // Runs on the main thread, so the Handler created here is bound to the main
                    // looper and closes the dialog 500 ms after the toast appears.
                    Toast.makeText(mActivity, "保存为：" + localPath, Toast.LENGTH_SHORT).show();
                    Logger.d("保存为：" + localPath);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            largeImageDialog.dismiss();
                        }
                    }, 500);
                }
            });

        }

    }

}
