/*
 * Runs a form that gathers name, phone, birthday, place, QQ number, email, post, years of
 * experience and sex into one MasterJson. The radio group listeners and the two picker callbacks
 * write into that object as soon as the user chooses. The typed text fields are copied in only by
 * checkInput, when the next button is pressed. If every check passes, the object goes to
 * MasterSecondActivity as the "data" extra under request code 1010, and this screen finishes
 * itself when that activity returns result code 1010. init must create dateFormat and mMaster
 * before initViews and initEvents register the callbacks that use them.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.MasterJson;
import com.jaldalin.xingzuo.model.utils.CityData;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class MasterFirstActivity extends BaseActivity {
    @BindView(R.id.master_name)
    EditText masterName;
    @BindView(R.id.master_phone)
    EditText masterPhone;
    @BindView(R.id.master_phone_cancel)
    ImageButton masterPhoneCancel;
    @BindView(R.id.master_birthday)
    TextView masterBirthday;
    @BindView(R.id.master_birthday_layout)
    RelativeLayout masterBirthdayLayout;
    @BindView(R.id.master_qq)
    EditText masterQq;
    @BindView(R.id.master_qq_cancel)
    ImageButton masterQqCancel;
    @BindView(R.id.master_place)
    TextView masterPlace;
    @BindView(R.id.master_place_layout)
    RelativeLayout masterPlaceLayout;
    @BindView(R.id.master_mail)
    EditText masterMail;
    @BindView(R.id.master_mail_cancel)
    ImageButton masterMailCancel;
    @BindView(R.id.master_point1)
    ImageView masterPoint1;
    @BindView(R.id.master_next_btn)
    Button masterNextBtn;
    @BindView(R.id.master_line)
    ImageView masterLine;
    @BindView(R.id.master_tip_birthday)
    TextView masterTipBirthday;
    @BindView(R.id.master_tip_place)
    TextView masterTipPlace;

    @BindView(R.id.master_tip_phone)
    TextView masterTipPhone;
    @BindView(R.id.master_tip_qq)
    TextView masterTipQq;
    @BindView(R.id.master_tip_mail)
    TextView masterTipMail;
    @BindView(R.id.master_exp1)
    RadioButton masterExp1;
    @BindView(R.id.master_exp2)
    RadioButton masterExp2;
    @BindView(R.id.master_exp3)
    RadioButton masterExp3;
    @BindView(R.id.master_exp4)
    RadioButton masterExp4;
    @BindView(R.id.master_sex_male)
    RadioButton masterSexMale;
    @BindView(R.id.master_sex_female)
    RadioButton masterSexFemale;
    @BindView(R.id.master_tip_exp)
    TextView masterTipExp;
    @BindView(R.id.master_tip_exp2)
    TextView masterTipExp2;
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
    @BindView(R.id.master_exp_group)
    RadioGroup expGroup;
    @BindView(R.id.master_sex_group)
    RadioGroup sexGroup;
    @BindView(R.id.master_post)
    TextView masterPost;
    private OptionsPickerView<String> cityPicker;
    private TimePickerView timePickerView;

    /**
     * Accumulates the form's values across the callbacks and checkInput. The same instance is
     * handed to the next screen, so values set by listeners stay in it even after a failed check.
     */
    private MasterJson mMaster;
    /**
     * Used by the birthday picker callback to turn the chosen Date into the string that is both
     * shown and stored.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Returns null, so this screen has no presenter.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_master_application_first;
    }

    @Override
    protected void init() {
        // getDateInstance gives a locale-dependent pattern, so applyPattern replaces it with a
        // four-digit year, two-digit month and two-digit day joined by hyphens. Stored birthdays
        // therefore share one format on every device locale.
        dateFormat = (SimpleDateFormat) DateFormat.getDateInstance();
        dateFormat.applyPattern("yyyy-MM-dd");
        // Created before initViews and initEvents because their callbacks write into it.
        mMaster = new MasterJson();
        initViews();
        initEvents();
    }

    private void initEvents() {

        expGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's visible label is stored as the experience value, so
                // changing that label text in the layout changes what is submitted. checkInput
                // refuses to continue while this value is empty.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                mMaster.setWtime(radioButton.getText().toString());
            }
        });

        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                int sex = 0;
                // Only a button whose text equals this literal yields 0, and any other checked
                // button yields 1. If the sex group is never touched, setSex is never called and
                // mMaster keeps whatever value it started with.
                if (radioButton.getText().toString().equals("女生")) {
                    sex = 0;
                } else {
                    sex = 1;
                }
                mMaster.setSex(sex);
            }
        });

        // Each of the three watchers shows its field's clear button while the field has text and
        // hides it with GONE when the field is empty. A clear button's click empties its field,
        // which fires the watcher again and hides that button.
        RxTextView.textChangeEvents(masterPhone)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        String phoneNum = masterPhone.getText().toString();
                        if (!TextUtils.isEmpty(phoneNum)) {
                            masterPhoneCancel.setVisibility(View.VISIBLE);
                        } else {
                            masterPhoneCancel.setVisibility(View.GONE);
                        }
                    }
                });

        RxTextView.textChangeEvents(masterQq)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        String qqNum = masterQq.getText().toString();
                        if (!TextUtils.isEmpty(qqNum)) {
                            masterQqCancel.setVisibility(View.VISIBLE);
                        } else {
                            masterQqCancel.setVisibility(View.GONE);
                        }
                    }
                });

        RxTextView.textChangeEvents(masterMail)
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        String mailStr = masterMail.getText().toString();
                        if (!TextUtils.isEmpty(mailStr)) {
                            masterMailCancel.setVisibility(View.VISIBLE);
                        } else {
                            masterMailCancel.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void initViews() {
        toolbarBackIb.setImageResource(R.drawable.icon_back_arrow_gray_selector);
        int color;
        // Context.getColor exists only from API 23 (M). Older devices fall back to
        // Resources.getColor, which takes no theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = getColor(R.color.text_59);
        } else {
            color = getResources().getColor(R.color.text_59);
        }
        toolbarTitleTv.setTextColor(color);
        toolbarTitleTv.setText(R.string.master_title);
        toolbarMenu.setVisibility(View.GONE);

        cityPicker = new OptionsPickerView<>(this);
        // getCities must return one city list per province, in the same order as getProvinces,
        // because the selection handler indexes both lists with the same options1.
        cityPicker.setPicker(CityData.getProvinces(), CityData.getCities(), true);
        cityPicker.setCancelable(true);
        cityPicker.setCyclic(false, false, false);
        cityPicker.setTitle("所在地选择");
        cityPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The third column index is ignored. For options1 = 2 and option2 = 0, the address
                // is the third province's name, then a comma, then that province's first city,
                // with no space.
                String address = CityData.getProvinces().get(options1) + "," + CityData.getCities().get(options1).get(option2);
                masterPlace.setText(address);
                mMaster.setAddr(address);
            }
        });

        timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTitle("选择出生日期");
        timePickerView.setCancelable(true);
        timePickerView.setRange(1949, 2016);
        timePickerView.setTime(new Date(System.currentTimeMillis()));
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is formatted once and used both for display and for mMaster, so
                // the shown birthday and the stored birthday always match.
                String birthday = dateFormat.format(date);
                masterBirthday.setText(birthday);
                mMaster.setBd(birthday);
            }
        });

        // The clear buttons start hidden because the fields start empty. The watchers registered
        // later in initEvents take over their visibility from then on.
        masterPhoneCancel.setVisibility(View.GONE);
        masterQqCancel.setVisibility(View.GONE);
        masterMailCancel.setVisibility(View.GONE);

        // The progress line spans half the width of the first step marker
        masterPoint1.post(new Runnable() {
            // Posting defers the measurement until after layout, since read directly during init
            // getWidth would still be 0 and the line would get zero width. For example, a marker
            // 48 pixels wide gives a 24-pixel line.
            @Override
            public void run() {
                ViewGroup.LayoutParams lineLp = masterLine.getLayoutParams();
                lineLp.width = masterPoint1.getWidth() / 2;
                masterLine.setLayoutParams(lineLp);
            }
        });
    }

    @OnClick({R.id.toolbar_back_ib, R.id.master_birthday_layout,
            R.id.master_place_layout, R.id.master_phone_cancel, R.id.master_qq_cancel,
            R.id.master_mail_cancel, R.id.master_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.master_birthday_layout:
                AppUtil.closeInputWindow(masterName);
                timePickerView.show();
                break;
            case R.id.master_place_layout:
                AppUtil.closeInputWindow(masterName);
                cityPicker.show();
                break;
            case R.id.master_phone_cancel:
                masterPhone.setText("");
                break;
            case R.id.master_qq_cancel:
                masterQq.setText("");
                break;
            case R.id.master_mail_cancel:
                masterMail.setText("");
                break;
            case R.id.master_next_btn:
                // The extra is attached only after checkInput has copied every text field into
                // mMaster. Request code 1010 is the code that onActivityResult matches.
                if (checkInput()) {
                    Intent intent = new Intent(mContext, MasterSecondActivity.class);
                    intent.putExtra("data", mMaster);
                    AppUtil.closeInputWindow(getCurrentFocus());
                    startActivityForResult(intent, 1010);
                }
                break;
            case R.id.toolbar_back_ib:
                finish();
                break;
        }
    }


    /**
     * Checks the fields in a fixed order, stops at the first failure, shows one toast and returns
     * false. It returns true only when every check passes. Values are copied into mMaster as their
     * checks pass, so a failure late in the chain still leaves name, phone, QQ or email already
     * stored.
     */
    private boolean checkInput() {
        boolean result = false;
        String userName = masterName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mContext, "用户名没有填写", Toast.LENGTH_SHORT).show();
        } else {
            mMaster.setUsernam(userName);
            mMaster.setPhone(masterPhone.getText().toString());
            // The birthday and place steps compare the pickers' fields with their default
            // prompt strings. An unchanged field counts as "not chosen".
            if (masterBirthday.getText().toString().equals(getString(R.string
                    .birthday))) {
                Toast.makeText(mContext, "请选择出生日期", Toast.LENGTH_SHORT).show();
            } else if (masterPlace.getText().toString().equals(getString(R.string
                    .address))) {
                Toast.makeText(mContext, "请选择所在地", Toast.LENGTH_SHORT).show();
            } else {
                String phone = masterPhone.getText().toString();
                // The rule is exactly eleven characters. For example, a ten-character entry such
                // as 1380000000 fails here.
                if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                    Toast.makeText(mContext, "请填写11位数字的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    mMaster.setPhone(phone);
                    String qqnum = masterQq.getText().toString();
                    if (TextUtils.isEmpty(qqnum)) {
                        Toast.makeText(mContext, "请填写QQ号码", Toast.LENGTH_SHORT).show();
                    } else {
                        mMaster.setQq(qqnum);
                        String email = masterMail.getText().toString();
                        // An email passes only when it contains an @ and ends with .com. For
                        // example, a value ending in .cn fails even if it has an @.
                        if (TextUtils.isEmpty(email) || !email.contains("@") || !email
                                .endsWith(".com")) {
                            Toast.makeText(mContext, "请输入正确的邮箱账号", Toast.LENGTH_SHORT).show();
                        } else {
                            mMaster.setEmail(email);
                            // The post is read from a TextView, and an empty value stops the chain
                            // before the experience check.
                            String post = masterPost.getText().toString();
                            if (TextUtils.isEmpty(post)) {
                                Toast.makeText(mContext, "请填写头衔/职位", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(mMaster.getWtime())) {
                                Toast.makeText(mContext, "请选择相关经验年限", Toast.LENGTH_SHORT).show();
                            } else {
                                mMaster.setJob(post);
                                result = true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1010: the request code ties the result to the launch in onClick, and
        // a result code of 1010 from the next screen closes this one. Any other result, such as
        // RESULT_CANCELED when the user backs out, leaves this form open with its entries intact.
        if (requestCode == 1010 && resultCode == 1010) {
            finish();
        }
    }
}
