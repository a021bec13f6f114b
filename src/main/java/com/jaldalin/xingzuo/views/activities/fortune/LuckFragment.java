/*
 * Shows one zodiac sign's luck card for today or tomorrow, and the left and right buttons step
 * through twelve positions that wrap between 0 and 11. The first card comes from the "data"
 * argument, choosing the today or tomorrow entry by the "day" argument. When no entry is found,
 * setupDatas, which hides the loading text, is not called and no tap handler is set. A move asks
 * the presenter for the new position, and the answer arrives in onNowLuckResult. Each card shown
 * asks for both neighbours to be preloaded, and showFailed undoes the position step when a move
 * fails.
 */
package com.jaldalin.xingzuo.views.activities.fortune;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.CollJson;
import com.jaldalin.xingzuo.model.greandao.bean.InfoTabJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.presenter.LuckModelPresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseFragment;
import com.jaldalin.xingzuo.views.impl.ILuckViewImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 十二星座的幸运值
 */

public class LuckFragment extends BaseFragment<LuckModelPresenter> implements ILuckViewImpl {

    @BindView(R.id.fortune_constellation_month)
    TextView constellationMonth;
    @BindView(R.id.fortune_constellation_day)
    TextView constellationDay;
    @BindView(R.id.fortune_constellation_back)
    ImageButton constellationBack;
    @BindView(R.id.fortune_constellation_name)
    TextView constellationName;
    @BindView(R.id.fortune_constellation_time)
    TextView constellationTime;
    @BindView(R.id.fortune_constellation_content)
    TextView constellationContent;
    @BindView(R.id.fortune_constellation_right)
    ImageButton constellationRight;
    @BindView(R.id.fortune_constellation_left)
    ImageButton constellationLeft;
    @BindView(R.id.fortune_constellation_relationship)
    TextView constellationRelationship;
    @BindView(R.id.fortune_constellation_luckynum)
    TextView constellationLuckynum;
    @BindView(R.id.fortune_constellation_luckycolor)
    TextView constellationLuckycolor;

    @BindView(R.id.fortune_constellation_crystal)
    TextView constellationCrystal;
    @BindView(R.id.fortune_constellation_fraction)
    TextView fractionTv;
    @BindView(R.id.loading_tv)
    TextView loadingTv;

    private CollJson mData; //这个值会随着切换星座而变换
    private InfoTabJson nowTabJson; //这个是一天那里点进来的item数据，用来保存运势的辅助值
    /**
     * Index 0..11 of the sign shown or being requested. It is moved before the request and moved
     * back in showFailed if the request fails.
     */
    private int nowPosition;
    /**
     * Set by left and right taps so that a failure shows a message only for a user action, not for
     * a background preload.
     */
    private boolean isBtnPressed;
    /**
     * True while a move request is pending. showFailed rolls nowPosition back only then, and
     * onNowLuckResult clears it.
     */
    private boolean isLoadNowData;
    /**
     * The position the back button jumps to.
     */
    private int myStarPosition;

    @Override
    protected LuckModelPresenter initPresenter() {
        return new LuckModelPresenter();
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_fortune_collstetion_item;
    }

    @Override
    protected void init(View rootView) {
        // initData returns true when there is nothing to show.
        boolean isInit = initData();
        if (!isInit) {
            // mData is read when the card is tapped, so after switching signs the tap opens the
            // sign shown at that moment.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), FortuneDetailActivity.class);
                    intent.putExtra("url", mData.getShareuri());
                    intent.putExtra("image", mData.getSmallimge());
                    intent.putExtra("content", mData.getSharecontent());
                    startActivity(intent);
                }
            });
            setupDatas();
        }
    }

    private boolean initData() { //初始化数据，没有可显示的数据时返回true

        //先清空之前的数据
        getPresenter().clearDatas();
        nowPosition = 0;
        // If the "data" argument is absent, isInit stays true and the card is never filled.
        nowTabJson = (InfoTabJson) getArguments().getSerializable("data");

        boolean isInit = true;
        if (nowTabJson != null) {
            // "day" 0 selects today's entry and any other value selects tomorrow's. A missing
            // "day" reads as 0 from getInt.
            if (getArguments().getInt("day") == 0) {
                mData = nowTabJson.getToptoddate();
            } else {
                mData = nowTabJson.getToptomdate();
            }
            // For example, a tab with no tomorrow entry opened with day 1 gives mData == null, so
            // isInit is true.
            isInit = mData == null;
        }
        return isInit;
    }

    private void setupDatas() {
        //有数据的时候隐藏加载提示
        loadingTv.setVisibility(View.GONE);
        // The back button appears only for a user whose birthday is set.
        XzUser xzUser = XzUserManager.getInstance().getXzUser();
        if (xzUser != null && xzUser.getBirthday() != null) {
            constellationBack.setVisibility(View.VISIBLE);
            // This replaces the click listener that view binding put on the back button, so back
            // clicks go here and not to onclick.
            constellationBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    nowPosition = myStarPosition;
                    loadNowData(myStarPosition, true); //先记录位置，然后请求数据
                }
            });
        } else {
            constellationBack.setVisibility(View.GONE);
        }

        constellationContent.setText(mData.getContent());
        constellationName.setText(mData.getConstell());
        constellationTime.setText(mData.getTime());
        constellationRelationship.setText(mData.getLoveconstell());
        // Concatenating with "" passes a String; a bare int given to setText would be read as a
        // string resource id.
        constellationLuckynum.setText(mData.getLucknum() + "");
        constellationLuckycolor.setText(mData.getColor());
        constellationCrystal.setText(mData.getHealthnum());
        fractionTv.setText(mData.getTotalnum());

        // The locale's default date format is cast to SimpleDateFormat and then forced to the
        // yyyy-MM-dd pattern; parse reads from the start of createtime.
        SimpleDateFormat dateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        dateFormat.applyPattern("yyyy-MM-dd");
        if (mData.getCreatetime() != null) {
            Date date = null;
            try {
                date = dateFormat.parse(mData.getCreatetime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so January reaches TimeUtil.getMonth as 0.
                constellationMonth.setText(TimeUtil.getMonth(calendar.get(Calendar.MONTH)));
                constellationDay.setText(calendar.get(Calendar.DATE) + "");
            }
        }
        // The presenter is told the current position, type id and tab data before either neighbour
        // is preloaded.
        getPresenter().setData(nowPosition, mData.getTypeid(), nowTabJson);
        // At position 0 the left preload wraps to 11 and the right one goes to 1.
        preLoadLuckData(nowPosition - 1, false);
        preLoadLuckData(nowPosition + 1, true);
    }

    @OnClick({R.id.fortune_constellation_right, R.id.fortune_constellation_left, R.id.fortune_constellation_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.fortune_constellation_right:
                // mData is null until a card has been shown, so taps before that are ignored.
                if (mData == null) return;//如果还没设置数据mData时都是null；
                isBtnPressed = true;
                isLoadNowData = true;
                // The position moves before the request; for example 11 becomes 12 here and
                // loadNowData wraps it to 0.
                nowPosition++;
                loadNowData(nowPosition, true);
                break;
            case R.id.fortune_constellation_left:
                if (mData == null) return;
                isBtnPressed = true;
                isLoadNowData = true;
                nowPosition--;
                loadNowData(nowPosition, false);
                break;
        }
    }

    /**
     * Wraps a position that is one step outside 0..11 and writes the result back to nowPosition,
     * so the field stays in range. Callers move only by ±1 or jump to myStarPosition.
     */
    private void loadNowData(int position, boolean isRight) {
        if (position < 0) {
            nowPosition = 11;
            position = 11;
        } else if (position > 11) {
            nowPosition = 0;
            position = 0;
        }
        getPresenter().getNowLuckData(position, isRight);
    }

    /**
     * Wraps like loadNowData but leaves nowPosition unchanged, since a preload does not move the
     * card.
     */
    private void preLoadLuckData(int position, boolean isRight) {
        if (position < 0) {
            position = 11;
        } else if (position > 11) {
            position = 0;
        }
        // This needs mData to be set; it is reached only from setupDatas and onNowLuckResult,
        // after a card has been shown.
        getPresenter().preLoadLuck(position, mData.getTypeid(), isRight);
    }


    @Override
    public void onNowLuckResult(InfoTabJson json, boolean isRight) {
        // The card keeps its day: today's entry on the today card, tomorrow's on the tomorrow card.
        CollJson data = getArguments().getInt("day") == 0 ? json.getToptoddate() : json.getToptomdate();
        // When the response has no entry for this day, mData and the views keep the previous card.
        nowTabJson = json;
        if (data != null) {
            mData = data;
            setupDatas();
        }
        // Preloads one more step in the direction of travel, whether or not the card was updated.
        if (isRight) {
            preLoadLuckData(nowPosition + 1, true);
        } else {
            preLoadLuckData(nowPosition - 1, false);
        }
        // Clearing the flag stops a later preload failure from rolling the position back.
        isLoadNowData = false;
    }

    @Override
    public void showFailed(String msg, boolean isRight) {
        // The message is shown at most once for each button tap, and preload failures alone show
        // nothing.
        if (isBtnPressed) {
            super.showFailed(msg);
            isBtnPressed = false;
        }
        // Undoes the step made before the request. For example, a right move from 11 wrapped to 0;
        // on failure 0 - 1 = -1, which wraps back to 11.
        if (isLoadNowData) {
            if (isRight) {
                nowPosition--;
            } else {
                nowPosition++;
            }
            if (nowPosition < 0) {
                nowPosition = 11;
            } else if (nowPosition > 11) {
                nowPosition = 0;
            }
            isLoadNowData = false;
        }
    }
}
