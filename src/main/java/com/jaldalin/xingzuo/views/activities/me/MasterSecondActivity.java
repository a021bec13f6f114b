/*
 * Runs the second step of an application form. It receives a MasterJson from the intent and lets
 * the user set a head image, write an introduction and a note, and attach up to three proof
 * images, then hands these to the presenter for upload. Every click arrives in onClick, which
 * dispatches to validation, the head image popup, the image slots or finish. Picked or cropped
 * images come back through onActivityResult and are stored in headFile or in the first empty slot
 * of imageFiles; deleting a slot shifts later images down, so filled slots stay packed from index
 * 0. The upload is held in sendSubcription alongside the progress dialog, and dismissing that
 * dialog unsubscribes it.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.MasterJson;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.presenter.MasterViewPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IMaterSecondViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;
import com.jaldalin.xingzuo.views.widget.popupwindows.XzPopupWindow;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

public class MasterSecondActivity extends BaseActivity<MasterViewPresenter> implements IMaterSecondViewImpl {

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.toolbar_layout)
    FrameLayout toolbarLayout;

    /**
     * master_line is resized at runtime from the widths of the two point views; see the posted
     * Runnable in initViews.
     */
    @BindView(R.id.master_line)
    ImageView masterLine;
    @BindView(R.id.master_point1)
    ImageView masterPoint1;
    @BindView(R.id.master_point2)
    ImageView masterPoint2;
    @BindView(R.id.master_head_iv)
    ImageView masterHeadIv;
    @BindView(R.id.master_head_layout)
    LinearLayout masterHeadLayout;
    @BindView(R.id.master_name)
    TextView masterName;
    @BindView(R.id.master_level_tv)
    TextView masterLevelTv;
    @BindView(R.id.master_introduction)
    EditText masterIntroduction;
    @BindView(R.id.master_intro_count_tv)
    TextView masterIntroCountTv;
    @BindView(R.id.master_img01)
    ImageView masterImg01;
    @BindView(R.id.master_img_delete01)
    ImageButton masterImgDelete01;
    @BindView(R.id.master_img02)
    ImageView masterImg02;
    @BindView(R.id.master_img_delete02)
    ImageButton masterImgDelete02;
    @BindView(R.id.master_img03)
    ImageView masterImg03;
    @BindView(R.id.master_img_delete03)
    ImageButton masterImgDelete03;
    @BindView(R.id.master_note_et)
    EditText masterNoteEt;
    @BindView(R.id.master_note_count_tv)
    TextView masterNoteCountTv;
    @BindView(R.id.master_next_btn)
    Button masterNextBtn;

    /**
     * Created lazily on the first head image click and reused after that.
     */
    private PopupWindow mPhotoPopup;
    /**
     * Set only when the crop handler returns a file; prepareToSend refuses to upload while it is
     * null.
     */
    private File headFile;
    /**
     * The three proof image slots, whose indexes line up with imageViews and imageButtons; filled
     * entries stay packed from index 0, so a null imageFiles[0] means no proof image has been
     * chosen.
     */
    private File[] imageFiles = new File[3];
    private ImageView[] imageViews = new ImageView[3];
    private ImageButton[] imageButtons = new ImageButton[3];
    /**
     * Kept current by the text change subscription in initEvents and read by prepareToSend for
     * validation.
     */
    private String introduction;
    private String note;
    /**
     * The running upload returned by the presenter, kept so that dismissing progressDialog can
     * cancel it.
     */
    private Subscription sendSubcription;

    private ProgressDialog progressDialog;

    /**
     * Built on the first successful send and reused after that.
     */
    private AlertDialog sendSuccessDialog;
    /**
     * Form data from the previous step; it is filled in further here and then sent.
     */
    private MasterJson mMaster;

    private DisplayImageOptions imageOptions;

    @Override
    protected MasterViewPresenter initPresenter() {
        return new MasterViewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_application_second;
    }

    @Override
    protected void init() {
        // The intent must carry a MasterJson under the key "data", because initViews reads its
        // user name straight away.
        mMaster = (MasterJson) getIntent().getSerializableExtra("data");
        initImageOptions();
        initViews();
        initEvents();
    }

    private void initImageOptions() {
        // Shared by the three proof slots: one placeholder drawable covers the empty, failed and
        // loading states, and images are decoded as RGB_565, scaled exactly to the view and drawn
        // with 20-pixel rounded corners. resetViewBeforeLoading clears a slot's old picture first,
        // which matters when deletion moves images between slots.
        imageOptions = new DisplayImageOptions
                .Builder()
                .showImageForEmptyUri(com.jaldalin.xingzuo.R.drawable.photodefault)
                .showImageOnFail(com.jaldalin.xingzuo.R.drawable.photodefault)
                .showImageOnLoading(com.jaldalin.xingzuo.R.drawable.photodefault)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .displayer(new RoundedBitmapDisplayer(20))
                .build();
    }

    private void initEvents() {
        // RxTextView emits the current text as soon as it is subscribed, so the counter reads
        // 0/44字 from the start and introduction becomes an empty string instead of staying null;
        // this code only shows the count and enforces no limit.
        RxTextView.textChangeEvents(masterIntroduction)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        introduction = masterIntroduction.getText().toString();
                        int lenth = introduction.length();
                        masterIntroCountTv.setText(lenth + "/44字");
                    }
                });

        // Same pattern for the note with a 300 label; the note stays optional because
        // prepareToSend never checks it.
        RxTextView.textChangeEvents(masterNoteEt)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        note = masterNoteEt.getText().toString();
                        int lenth = note.length();
                        masterNoteCountTv.setText(lenth + "/300字");
                    }
                });
    }


    private void initViews() {
        // Dismissing this dialog, whether from onCompleted or by the user cancelling it,
        // unsubscribes the upload if it is still active; the isUnsubscribed check keeps a finished
        // subscription from being unsubscribed again.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setMessage("正在上传认证信息，请稍等...");
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (sendSubcription != null && !sendSubcription.isUnsubscribed()) {
                    sendSubcription.unsubscribe();
                }
            }
        });

        // Holding the slots in arrays lets the pick, delete and result code address a slot by its
        // index.
        imageViews[0] = masterImg01;
        imageViews[1] = masterImg02;
        imageViews[2] = masterImg03;

        imageButtons[0] = masterImgDelete01;
        imageButtons[1] = masterImgDelete02;
        imageButtons[2] = masterImgDelete03;

        toolbarBackIb.setImageResource(R.drawable.icon_back_arrow_gray_selector);
        int color;
        // Context.getColor exists only from API 23, so older versions fall back to
        // Resources.getColor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            color = getColor(R.color.text_59);
        } else {
            color = getResources().getColor(R.color.text_59);
        }
        toolbarTitleTv.setTextColor(color);
        toolbarTitleTv.setText(R.string.master_title);
        toolbarMenu.setVisibility(View.GONE);

        masterPoint2.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lineLp = masterLine.getLayoutParams();
                lineLp.width = masterPoint1.getWidth() + masterPoint2.getWidth() / 2;
                masterLine.setLayoutParams(lineLp);
            }
        });

        masterName.setText(mMaster.getUsernam());
    }

    @OnClick({R.id.master_next_btn, R.id.master_head_iv, R.id.master_img01, R.id.master_img_delete01,
            R.id.master_img02, R.id.master_img_delete02, R.id.master_img03, R.id.master_img_delete03,
            R.id.toolbar_back_ib})
    void onClick(View v) {
        // Every id listed in @OnClick needs a case here; each image id passes its slot's current
        // file, and that file decides between a preview and a new pick.
        switch (v.getId()) {
            case R.id.master_next_btn:
                prepareToSend();
                break;
            case R.id.master_head_iv:
                if (mPhotoPopup == null) {
                    initPhotoPopupWindow();
                }
                mPhotoPopup.showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
                lightOff();
                break;
            case R.id.master_img01:
                pickOrShowLargeImg(imageFiles[0]);
                break;
            case R.id.master_img_delete01:
                deleteAndUpdateImages(0);
                break;
            case R.id.master_img02:
                pickOrShowLargeImg(imageFiles[1]);
                break;
            case R.id.master_img_delete02:
               deleteAndUpdateImages(1);
                break;
            case R.id.master_img03:
                pickOrShowLargeImg(imageFiles[2]);
                break;
            case R.id.master_img_delete03:
                deleteAndUpdateImages(2);
                break;
            case R.id.toolbar_back_ib:
                finish();
                break;
        }
    }

    /**
     * 上传准备阶段,验证信息
     */
    private void prepareToSend() {
        // Checks run in this order and stop at the first failure, so only one toast appears: the
        // head image, then a non-empty introduction, then at least one proof image, which is slot
        // 0 because filled slots are packed.
        if (headFile == null) {
            Toast.makeText(mContext, "请设置头像", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(introduction)) {
            Toast.makeText(mContext, "请填写个人简介", Toast.LENGTH_SHORT).show();
        } else if (imageFiles[0] == null) {
            Toast.makeText(mContext, "请上传相关证明图片", Toast.LENGTH_SHORT).show();
        } else {
            mMaster.setInfo(introduction);
            // The note is read straight from the widget and may be empty.
            mMaster.setTips(masterNoteEt.getText().toString());
            // The dialog is shown before the upload starts, so its dismiss listener can cancel the
            // subscription stored on the next line.
            progressDialog.show();
            sendSubcription = getPresenter().encodeImages(this, mMaster, headFile, imageFiles);
        }
    }

    /**
     * 删除图片，并重新布局图片
     *
     * @param deletePosition
     */
    private void deleteAndUpdateImages(int deletePosition) {
        // Clears the deleted slot, moves every later slot down by one and empties the last one, so
        // files stay packed from index 0. Example: deleting position 0 of [a, b, c] gives [b, c,
        // null], and deleting position 1 of [a, b, null] gives [a, null, null].
        int i;
        for (i = 0; i < imageFiles.length; i++) {
            if (deletePosition == i) {
                imageFiles[i] = null;
            } else if (i > deletePosition) {
                imageFiles[i - 1] = imageFiles[i];
                imageFiles[i] = null;
            }
        }
        // Redraws all three slots from the array after the shift: a filled slot shows its file and
        // its delete button, while an empty slot shows the add placeholder and hides the delete
        // button.
        for (i = 0; i < imageFiles.length; i++) {
            if (imageFiles[i] != null) {
                ImageLoader.getInstance().displayImage("file://" + imageFiles[i].getPath(), imageViews[i], imageOptions);
                imageButtons[i].setVisibility(View.VISIBLE);
            } else {
                imageButtons[i].setVisibility(View.GONE);
                imageViews[i].setImageResource(R.drawable.master_add_img_selector);
            }
        }
    }

    /**
     * 有图片时显示大图，否则选取图片
     *
     * @param image
     */
    private void pickOrShowLargeImg(File image) {
        // A filled slot opens a full-size preview. An empty slot starts a pick, and the result
        // goes into the first empty slot, which is the leftmost empty one and not necessarily the
        // slot that was tapped.
        if (image != null) {
            new XzDialog.ShowLargePhotoBuilder(this, null)
                    .setDisplayImageOptions(AppUtil.getImageOptions())
                    .setLargeImageUrl("file://" + image.getPath())
                    .show();
        } else {
            BitmapUtil.pickImage(MasterSecondActivity.this);
        }
    }

    /**
     * 设置用户头像弹框
     */
    private void initPhotoPopupWindow() {
        // Entry 0 picks from the gallery with cropping and entry 1 takes a photo with cropping,
        // while entry 2 is hidden; each entry dismisses the popup after starting its action, and
        // the cropped image is expected back through onActivityResult.
        mPhotoPopup = new XzPopupWindow(this)
                .setIcon(0, R.drawable.personal_info_photo)
                .setTitle(0, "相册选取")
                .setOnClickListener(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapUtil.pickImageAndCrop(MasterSecondActivity.this);
                        mPhotoPopup.dismiss();
                    }
                })
                .setIcon(1, R.drawable.personal_info_pick)
                .setTitle(1, "立即拍照")
                .setOnClickListener(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BitmapUtil.takePhotoAndCrop(MasterSecondActivity.this, true);
                        mPhotoPopup.dismiss();
                    }
                })
                .setVisiable(2, View.GONE)
                .build();
    }

    @Override
    public void onSendResult(String data) {
        // The data argument is not used; every success shows the same dialog, which is built once
        // and then reused.
        if (sendSuccessDialog == null) {
            initSendSuccessDialog();
        }
        sendSuccessDialog.show();
    }

    private void initSendSuccessDialog() {
        // Inflated with the content view as parent so its layout params resolve, but not attached,
        // since the AlertDialog takes over the view.
        View view = getLayoutInflater().inflate(R.layout.master_apply_dialog, (ViewGroup) getContentView(), false);
        Button dialognormalgo = (Button) view.findViewById(R.id.dialog_normal_go);
        dialognormalgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSuccessDialog.dismiss();
                // Hands result code 1010 back to the caller before this activity closes.
                setResult(1010);
                finish();
            }
        });

        sendSuccessDialog = new AlertDialog
                .Builder(this, R.style.NormalDialog)
                .setView(view)
                .create();
    }

    @Override
    public void showFailed(String msg) {
        // Runs the base handling first and then also shows the message as a toast; the proof image
        // callback sends its own failure through here.
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Dismissing here also fires the dismiss listener from initViews, which unsubscribes the
        // upload if it is still active.
        progressDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to the crop handler first; a returned file becomes headFile and
        // is shown through a circle image option, while a null file leaves the current head image
        // unchanged.
        BitmapUtil.handleResultForTakeAndCrop(this, requestCode, resultCode, data, new BitmapUtil.OnPhotoFileCallBack() {
            @Override
            public void onFile(File imgFile) {
                if (imgFile != null) {
                    headFile = imgFile;
                    String path = "file://" + imgFile.getPath();
                    ImageLoader.getInstance().displayImage(path, masterHeadIv, AppUtil.getCircleImageOptions(0));
                }
            }
        });

        // 选取证明图片（不裁剪）
        if (requestCode == 104) {
            // Only request code 104 reaches this branch. A file is stored in the first empty slot
            // and its delete button is shown; when all three slots are full, the file is dropped
            // with no message.
            BitmapUtil.handleResultForPick(this, requestCode, resultCode, data, new BitmapUtil.OnPhotoFileCallBack() {
                @Override
                public void onFile(File imgFile) {
                    if (imgFile != null) {
                        for (int i = 0; i < imageFiles.length; i++) {
                            if (imageFiles[i] == null) {
                                ImageLoader.getInstance().displayImage("file://" + imgFile.getPath(), imageViews[i], imageOptions);
                                imageFiles[i] = imgFile;
                                imageButtons[i].setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else {
                        // Here a null file is reported as a failure toast, unlike the head image
                        // path above, which ignores null.
                        MasterSecondActivity.this.showFailed("图片获取失败...");
                    }
                }
            });
        }
    }
}
