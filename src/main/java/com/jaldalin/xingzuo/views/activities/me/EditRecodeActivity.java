/*
 * Screen for adding, editing or deleting a saved profile record (XzAskUser): name, sex, one
 * relationship tag, birth time, birthplace, address and head photo. init reads the record and an
 * optional title from the intent. Saving copies the form into the record, creating the record
 * first if it is null. If a photo was cropped, saving then waits for the presenter's base64 result
 * before sending. Presenter callbacks store the returned record list in XzUserManager, set a
 * result code and close the screen.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.BitmapUtil;
import com.jaldalin.xingzuo.model.utils.CityData;
import com.jaldalin.xingzuo.presenter.EditRecodePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.impl.IEditRecodViewImpl;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 修改档案
 */
public class EditRecodeActivity extends BaseActivity<EditRecodePresenter> implements IEditRecodViewImpl {

    private static final int PHOTO_PICK_REQUEST = 100;
    /**
     * Given to setResult after a successful add, edit or delete, so the caller receives it as a
     * result code. All three outcomes use the same value.
     */
    private static final int REOCODE_ADD_REQUEST = 101;

    @BindView(R.id.toolbar_back_ib)
    ImageButton toolbarBackIb;
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.toolbar_menu)
    ImageButton toolbarMenu;
    @BindView(R.id.toolbar_btn)
    Button toolbarBtn;
    @BindView(R.id.edit_recode_pick_pic)
    ImageButton editRecodePhotoPickIb;
    @BindView(R.id.edit_recode_show_pic)
    ImageView editRecodePhotoShowIv;
    @BindView(R.id.edit_recode_name_et)
    TextView editRecodeNameEt;
    @BindView(R.id.edit_recode_female_cb)
    CheckBox editRecodeFemaleCb;
    @BindView(R.id.edit_recode_male_cb)
    CheckBox editRecodeMaleCb;
    @BindView(R.id.edit_recode_tag_layout)
    LinearLayout editRecodeTagLayout;
    @BindView(R.id.edit_recode_time_tv)
    TextView editRecodeTimeTv;
    @BindView(R.id.edit_recode_born_tv)
    TextView editRecodeBornTv;
    @BindView(R.id.edit_recode_addr_tv)
    TextView editRecodeAddrTv;
    @BindView(R.id.edit_recode_choose_tag)
    RelativeLayout editRecodeChooseTag;
    @BindView(R.id.edit_recode_time_layout)
    RelativeLayout editRecodeTimeLayout;
    @BindView(R.id.edit_recode_born_layout)
    RelativeLayout editRecodeBornLayout;
    @BindView(R.id.edit_recode_addr_layout)
    RelativeLayout editRecodeAddrLayout;
    @BindView(R.id.edit_recode_delete_btn)
    Button editRecodeDeleteBtn;
    @BindView(R.id.edit_recode_tag_tv)
    TextView editRecodeTagTv;
    @BindView(R.id.edit_recode_tag_friend)
    CheckBox editRecodeTagFriend;
    @BindView(R.id.edit_recode_tag_lover)
    CheckBox editRecodeTagLover;
    @BindView(R.id.edit_recode_tag_child)
    CheckBox editRecodeTagChild;
    @BindView(R.id.edit_recode_tag_husband)
    CheckBox editRecodeTagHusband;
    @BindView(R.id.edit_recode_tag_wife)
    CheckBox editRecodeTagWife;
    @BindView(R.id.edit_recode_tag_mon)
    CheckBox editRecodeTagMon;
    @BindView(R.id.edit_recode_tag_dad)
    CheckBox editRecodeTagDad;
    @BindView(R.id.edit_recode_tag_workmate)
    CheckBox editRecodeTagWorkmate;
    @BindView(R.id.edit_recode_iv01)
    ImageView tagArrowIv;
    @BindView(R.id.edit_recode_layout02)
    LinearLayout editRecodeLayout02;

    private Uri fileUri;
    /**
     * Photo cropped during this session. When it is non-null, it is used instead of the record's
     * stored head for the large preview and for upload.
     */
    private File headFile;
    private TimePickerView mTimePickerView;
    private OptionsPickerView<String> mBornPickerView;
    private OptionsPickerView<String> mAddrPickerView;
    /**
     * Shared by the birth-time text and createtime. For example, 5 March 1990 at 14:07 becomes
     * "1990-03-05 14:07". It is assigned at the end of init, so everything that formats with it
     * runs later, from user actions.
     */
    private SimpleDateFormat mDataForamt;
    private Dialog mPhotoDialog;

    /**
     * Record being edited. It stays null on an add until prepareSendRecode creates one.
     */
    private XzAskUser mAskUser;
    private Dialog mDeleteDialog;
    private Dialog mProgressDialog;


    @Override
    protected EditRecodePresenter initPresenter() {
        return new EditRecodePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_recode;
    }

    @Override
    protected void init() {
        // The "askuser" extra is optional. Without it the form starts empty, and confirming delete
        // just closes the screen.
        mAskUser = (XzAskUser) getIntent().getSerializableExtra("askuser");
        String title = getIntent().getStringExtra("title");
        // A title from the intent overrides the default. onClick also compares this title text
        // with add_recode_title to decide what the delete button does.
        if (!TextUtils.isEmpty(title))
            toolbarTitleTv.setText(title);
        else
            toolbarTitleTv.setText(R.string.edit_recode_title);

        toolbarMenu.setVisibility(View.GONE);
        toolbarBtn.setVisibility(View.VISIBLE);
        toolbarBtn.setText(R.string.save);
        initViews();
        initDatas();
        // getDateInstance is declared to return DateFormat, so the cast needs the default locale
        // to give a SimpleDateFormat. The applied pattern replaces the locale's style.
        mDataForamt = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        mDataForamt.applyPattern("yyyy-MM-dd HH:mm");
    }

    private void initDatas() {
        if (mAskUser != null) {
            editRecodeNameEt.setText(mAskUser.getUsername());
            // A sex value of 0 is shown as female and any other value as male. prepareSendRecode
            // writes back 1 for male and 0 otherwise.
            if (mAskUser.getSex() == 0) {
                editRecodeFemaleCb.setChecked(true);
                editRecodeMaleCb.setChecked(false);
            }
            else {
                editRecodeFemaleCb.setChecked(false);
                editRecodeMaleCb.setChecked(true);
            }
            editRecodeTagTv.setText(mAskUser.getSign());
            editRecodeTimeTv.setText(mAskUser.getBirthday());
            editRecodeBornTv.setText(mAskUser.getIncunabulum());
            editRecodeAddrTv.setText(mAskUser.getAddress());

            // For records of type 1, the tag row is disabled, so its tag choices cannot be opened.
            if (mAskUser.getType() == 1)
                editRecodeChooseTag.setEnabled(false);

            // load image
            getPresenter().loadHeadImage(mAskUser.getUserhead(), editRecodePhotoShowIv);
        }
    }

    private void initViews() {
        // Tag choices start collapsed, and the choose-tag row toggles them.
        editRecodeTagLayout.setVisibility(View.GONE);
        mProgressDialog = new XzDialog.ProgressDialogBuilder(this)
                .setMessage("正在上传档案，请稍等...")
                .setOnDimissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the progress dialog for any reason cancels the presenter's
                        // running request.
                        getPresenter().unSubscribe();
                    }
                }).create();
    }

    /**
     * Builds all three pickers together, so the first tap on any of the time, birthplace or
     * address rows creates every picker.
     */
    private void initPickerViews() {
        // 时间
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        // Years are limited to 1949–2016, and the wheel starts at the current time.
        mTimePickerView.setRange(1949, 2016);
        mTimePickerView.setTime(new Date(System.currentTimeMillis()));
        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String time = mDataForamt.format(date);
                editRecodeTimeTv.setText(time);
            }
        });
        // 出生地
        mBornPickerView = new OptionsPickerView<>(this);
        initCityPickerView(mBornPickerView, editRecodeBornTv);

        // 地址
        mAddrPickerView = new OptionsPickerView<>(this);
        initCityPickerView(mAddrPickerView, editRecodeAddrTv);

    }

    /**
     * Sets up a linked two-level province/city picker. Choosing options1=2 and option2=0 writes
     * the third province, a space, and that province's first city. The third index is ignored.
     */
    private void initCityPickerView(OptionsPickerView pickview, final TextView textView) {
        pickview.setPicker(CityData.getProvinces(), CityData.getCities(), true);
        pickview.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                StringBuilder sb = new StringBuilder();
                sb.append(CityData.getProvinces().get(options1)).append(" ")
                        .append(CityData.getCities().get(options1).get(option2));
                textView.setText(sb.toString());
            }
        });
        // None of the wheels wrap around.
        pickview.setCyclic(false, false, false);
    }

    @OnClick({R.id.edit_recode_show_pic, R.id.edit_recode_pick_pic, R.id.edit_recode_choose_tag,
            R.id.edit_recode_time_layout, R.id.edit_recode_born_layout, R.id.edit_recode_addr_layout,
            R.id.edit_recode_delete_btn, R.id.toolbar_back_ib, R.id.toolbar_btn})
    public void onClick(View v) {
        // Hides the soft keyboard before handling any of the bound clicks.
        AppUtil.closeInputWindow(v);
        switch (v.getId()) {
            case R.id.edit_recode_show_pic:
                // The large preview opens only when a record with a stored head exists. Inside
                // that case, a newly cropped file is shown instead of the stored head.
                if (mAskUser != null && mAskUser.getUserhead() != null) {
                    View view = LayoutInflater.from(this)
                            .inflate(R.layout.editrecode_dialog_head, (ViewGroup) getContentView(), false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.edit_recode_head_large);
                    if (headFile != null) {
                        StringBuilder path = new StringBuilder();
                        path.append("file://").append(headFile.getPath());
                        getPresenter().loadHeadLargeImage(path.toString(), imageView);
                    } else
                        getPresenter().loadHeadLargeImage(mAskUser.getUserhead(), imageView);
                    new AlertDialog.Builder(this, R.style.PhotoDialog)
                            .setView(view)
                            .show();
                }
                break;

            case R.id.edit_recode_pick_pic:
                // The chooser dialog is built once and reused. Its callback starts pick-and-crop,
                // whose result comes back through onActivityResult.
                if (mPhotoDialog == null)
                    mPhotoDialog = new XzDialog.PhotoPickBuilder(this, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BitmapUtil.pickImageAndCrop(EditRecodeActivity.this);
                        }
                    }).create();
                mPhotoDialog.show();
                break;

            case R.id.edit_recode_choose_tag:
                if (editRecodeTagLayout.getVisibility() == View.VISIBLE){
                    editRecodeTagLayout.setVisibility(View.GONE);
                    tagArrowIv.setImageResource(R.drawable.icon_arrow_right);
                }
                else{
                    editRecodeTagLayout.setVisibility(View.VISIBLE);
                    tagArrowIv.setImageResource(R.drawable.icon_arrow_down);
                }
                break;

            case R.id.edit_recode_time_layout:
                if (mTimePickerView == null)
                    initPickerViews();
                // Tapping the row again while its picker is showing closes it.
                if (mTimePickerView.isShowing())
                    mTimePickerView.dismiss();
                else mTimePickerView.show();
                break;

            case R.id.edit_recode_born_layout:
                if (mBornPickerView == null)
                    initPickerViews();
                if (mBornPickerView.isShowing())
                    mBornPickerView.dismiss();
                else mBornPickerView.show();
                break;

            case R.id.edit_recode_addr_layout:
                if (mAddrPickerView == null)
                    initPickerViews();
                if (mAddrPickerView.isShowing())
                    mAddrPickerView.dismiss();
                else mAddrPickerView.show();
                break;

            case R.id.edit_recode_delete_btn:
                // 添加
                if (toolbarTitleTv.getText().equals(getString(R.string.add_recode_title))) {
                    finish();
                } else {    // 编辑
                    deleteRecode();
                }
                break;

            case R.id.toolbar_back_ib:
                finish();
                break;

            case R.id.toolbar_btn:
                prepareSendRecode();
                break;
        }
    }

    private void deleteRecode() {
        // Built on first use. Confirming with no record closes the screen; otherwise the presenter
        // deletes by auid, and then onDeleteResult or showFailed follows.
        if (mDeleteDialog == null)
            mDeleteDialog = new XzDialog.StandardBuilder(this)
                    .setMessage("确认要删除该档案吗？")
                    .setMessageTextSize(16)
                    .showTitle(false)
                    .setpositiveText("确定")
                    .setOnOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mAskUser == null)
                                finish();
                            else
                                getPresenter().deleteRecode(EditRecodeActivity.this, mAskUser.getAuid());
                        }
                    }).build();
        mDeleteDialog.show();
    }

    private void prepareSendRecode() {
        XzUser user = XzUserManager.getInstance().getXzUser();
        // Nothing is saved without a signed-in user.
        if (user == null) {
            Toast.makeText(mContext, "未登录", Toast.LENGTH_SHORT).show();
        } else {
            if (mAskUser == null)
                mAskUser = new XzAskUser();
            String name = editRecodeNameEt.getText().toString();
            // The name is the only field checked before sending.
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(mContext, "请输入昵称", Toast.LENGTH_SHORT).show();
            } else {
                // Shown before the async work starts, and dismissed by onCompleted or showFailed.
                mProgressDialog.show();
                mAskUser.setUserid((int) user.getUserid());
                mAskUser.setUsername(name);
                mAskUser.setSex(editRecodeMaleCb.isChecked() ? 1 : 0);
                mAskUser.setSign(editRecodeTagTv.getText().toString());
                mAskUser.setBirthday(editRecodeTimeTv.getText().toString());
                // 暂取当前时间
                mAskUser.setCreatetime(mDataForamt.format(new Date(System.currentTimeMillis())));
                mAskUser.setIncunabulum(editRecodeBornTv.getText().toString());
                mAskUser.setAddress(editRecodeAddrTv.getText().toString());
                // With no new photo, the base64 step is skipped and userhead is set to null before
                // sending.
                if (headFile == null)
                    onBase64StrResult(null);
                else
                    getPresenter().getImageBase64(headFile);
            }
        }
    }

    // 上传档案
    @Override
    public void onBase64StrResult(String data) {
        mAskUser.setUserhead(data);
        // A record with no auid is sent as a new record; a record with an auid is sent as an edit.
        if (mAskUser.getAuid() == null)
            getPresenter().sendRecode(this, mAskUser);
        else
            getPresenter().editRecode(this, mAskUser);
    }

    @Override
    public void onSendResult(List<XzAskUser> data) {
        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
        // The returned list replaces the manager's stored records before the screen closes.
        XzUserManager.getInstance().setAskUsers(data);
        setResult(REOCODE_ADD_REQUEST);
        finish();

    }

    @Override
    public void onEditRecodeResult(List<XzAskUser> data) {
        XzUserManager.getInstance().setAskUsers(data);
        Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show();
        setResult(REOCODE_ADD_REQUEST);
        finish();
    }

    @Override
    public void onDeleteResult(String data) {
        Toast.makeText(mContext, data, Toast.LENGTH_SHORT).show();
        setResult(REOCODE_ADD_REQUEST);
        finish();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // Closes the upload progress dialog. Its dismiss listener then calls unSubscribe.
        mProgressDialog.dismiss();
    }

    @Override
    public void showFailed(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        // On failure, closes whichever dialogs exist. The delete dialog may never have been built.
        if (mDeleteDialog != null)
            mDeleteDialog.dismiss();
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @OnClick({R.id.edit_recode_tag_friend, R.id.edit_recode_tag_lover, R.id.edit_recode_tag_child,
            R.id.edit_recode_tag_husband, R.id.edit_recode_tag_wife, R.id.edit_recode_tag_mon,
            R.id.edit_recode_tag_dad, R.id.edit_recode_tag_workmate})
    public void onTagClick(View v) {
    }

    @OnCheckedChanged({R.id.edit_recode_tag_friend, R.id.edit_recode_tag_lover, R.id.edit_recode_tag_child,
            R.id.edit_recode_tag_husband, R.id.edit_recode_tag_wife, R.id.edit_recode_tag_mon,
            R.id.edit_recode_tag_dad, R.id.edit_recode_tag_workmate})
    public void onTagCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked triggers the reset. The false callbacks that the reset
        // causes are ignored.
        if (isChecked)
            setupCheckBoxSingleChanged(buttonView);
    }

    public void setupCheckBoxSingleChanged(CompoundButton singleChangedBtn) {
        // Clears all eight tag boxes and then rechecks the chosen one, so at most one tag stays
        // checked and its label becomes the tag text. Unchecking a box by tapping it leaves the
        // text unchanged.
        CheckBox[] box = {editRecodeTagFriend, editRecodeTagMon, editRecodeTagDad, editRecodeTagLover,
                editRecodeTagChild, editRecodeTagWife, editRecodeTagHusband, editRecodeTagWorkmate};
        for (int i = 0; i < box.length; i++) {

            box[i].setChecked(false);
        }
        singleChangedBtn.setChecked(true);
        editRecodeTagTv.setText(singleChangedBtn.getText().toString());
    }

    @OnClick({R.id.edit_recode_female_cb, R.id.edit_recode_male_cb})
    public void onSexChanged(CompoundButton buttonView) {
        // Clearing both boxes and then checking the tapped one keeps exactly one sex selected.
        // Tapping the already-checked box keeps it checked.
        editRecodeFemaleCb.setChecked(false);
        editRecodeMaleCb.setChecked(false);
        buttonView.setChecked(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the photo chooser whenever the screen pauses, for example while the pick or crop
        // screens are in front.
        if (mPhotoDialog != null)
            mPhotoDialog.dismiss();
    }

    // ---------------------------------------------------------------------
    // -------------------------   剪切要上传的图片  --------------------------
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to BitmapUtil. When it reports a file, that file becomes headFile
        // and is shown as the small preview.
        BitmapUtil.handleResultForTakeAndCrop(this, requestCode, resultCode, data,
                new BitmapUtil.OnPhotoFileCallBack() {
                    @Override
                    public void onFile(File imgFile) {
                        // headFile is assigned before the null check, so a null file also clears
                        // an earlier choice.
                        headFile = imgFile;
                        if (headFile != null) {
                            StringBuilder path = new StringBuilder();
                            path.append("file://").append(headFile.getPath());
                            getPresenter().loadHeadImage(path.toString(), editRecodePhotoShowIv);
                        }
                    }
                });
    }

}
