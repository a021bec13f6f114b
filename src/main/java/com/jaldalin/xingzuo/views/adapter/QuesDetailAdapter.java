/*
 * Renders a question detail screen as a RecyclerView with four fixed header rows followed by one
 * row per reply. The constructor inflates and registers the header layouts in order, and
 * onBindHeadViewHolder fills them from the single question object by header position: title and
 * asker, body text and photos, the two chart profiles, and a label shown only when replies exist.
 * Reply rows show the replier, time, text, reply count, up to three photos and an accepted badge.
 * Tapping an avatar or username opens StargazerActivity for that person, and tapping a photo opens
 * an enlarged-view dialog.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.greandao.bean.XzQuesJson;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.ques.StargazerActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.utils.ConstellationUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;

import java.util.List;

/**
 * 提问列表详情页Adapter
 */
public class QuesDetailAdapter extends BaseRVAdapter<ReplyJson> {
    //图片加载器
    ImageLoader mImageLoader = ImageLoader.getInstance();
    //头像图片
    DisplayImageOptions headOptions = AppUtil.getHeadImageOptions(0);
    //图片
    DisplayImageOptions imageOptions = AppUtil.getImageOptions();
    //问题数据
    private XzQuesJson xzQues;
    /**
     * Owner of the enlarged-photo dialogs; its content view also serves as the parent when
     * inflating the headers.
     */
    private BaseActivity activity;

    /**
     * Headers must be added in this order, because the header binding chooses its content by
     * position 0 to 3. Inflating against the content view with attachToRoot false lets each
     * layout's root attributes be resolved against a parent without attaching the view there.
     */
    public QuesDetailAdapter(BaseActivity activity, XzQuesJson xq) {
        this.xzQues = xq;
        this.activity = activity;
        LayoutInflater inflater = LayoutInflater.from(activity);

        View header0 = inflater.inflate(
                R.layout.activity_quesdetail_header0,(ViewGroup)activity.getContentView(), false
        );
        SparseArrayViewHolder viewHolder0 = new SparseArrayViewHolder(header0);
        addHeader(header0, viewHolder0);

        View header1 = inflater.inflate(
                R.layout.activity_quesdetail_header1,(ViewGroup)activity.getContentView(), false
        );
        SparseArrayViewHolder viewHolder1 = new SparseArrayViewHolder(header1);
        addHeader(header1, viewHolder1);

        View header2 = inflater.inflate(
                R.layout.activity_quesdetail_header2,(ViewGroup)activity.getContentView(), false
        );
        SparseArrayViewHolder viewHolder2 = new SparseArrayViewHolder(header2);
        addHeader(header2, viewHolder2);

        View header3 = inflater.inflate(
                R.layout.activity_quesdetail_header3,(ViewGroup)activity.getContentView(), false
        );
        SparseArrayViewHolder viewHolder3 = new SparseArrayViewHolder(header3);
        addHeader(header3, viewHolder3);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup vg, int position) {
        // All reply rows share one layout, and the view type argument is not consulted.
        View rootView = LayoutInflater.from(vg.getContext()).inflate(
                R.layout.activity_quesdetail_response_item, vg, false
        );

        return new SparseArrayViewHolder(rootView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder vh, int position) {

        final SparseArrayViewHolder myHolder = (SparseArrayViewHolder) vh;

        // The position is used directly as an index into the reply list.
        final ReplyJson data = getData().get(position);

        //已采纳标签默认隐藏，已采纳时显示
        myHolder.getView(R.id.quesdetail_response_item_deal_tv).setVisibility(View.GONE);

        //等级
        ImageView level_iv = (ImageView) myHolder.getView(R.id.quesdetail_response_item_level);
        // The level icon depends on both the account type and the user's level.
        ConstellationUtil.setupAllLevel(level_iv, data.getType(), data.getUlevel());

        //如果为已采纳则显示
        if (data.getStatus() == 1) {
            myHolder.getView(R.id.quesdetail_response_item_deal_tv).setVisibility(View.VISIBLE);
        }

        // The reply count is shown as the number followed by "评论" (comments), so 5 becomes "5评论".
        myHolder.setText(R.id.quesdetail_response_item_username, data.getUsername())
                .setText(R.id.quesdetail_response_item_creattime, TimeUtil.getTimeForNow(data.getCreatetime()))
                .setText(R.id.quesdetail_response_item_content, data.getContent())
                .setText(R.id.quesdetail_response_item_count, data.getReplynum() + "评论");
        //头像
        String headStr = data.getUserhead();
        ImageView iv = (ImageView) myHolder.getView(R.id.quesdetail_response_item_head);
        // The stored head value goes through StringUtil.getRealUrl before loading, but the click
        // handler below passes the unconverted value as the "head" extra.
        headStr = StringUtil.getRealUrl(headStr);
        mImageLoader.displayImage(
                headStr, iv, headOptions);
        // One listener is shared by the avatar and the username, so both open the same profile
        // screen with name, head, uid and type extras.
        View.OnClickListener onClickListener =  new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent_home = new Intent(getContext(), StargazerActivity.class);
                intent_home.putExtra("name", data.getUsername());
                intent_home.putExtra("head", data.getUserhead());
                intent_home.putExtra("uid", data.getUid());
                intent_home.putExtra("type", data.getType());
                getContext().startActivity(intent_home);
            }
        };
        iv.setOnClickListener(onClickListener);
        myHolder.getView(R.id.quesdetail_response_item_username).setOnClickListener(onClickListener);
        //数据图片
        String images = data.getPhotos();
        // Photos arrive as one string separated by "#". For "a.jpg#b.jpg" the first two slots get
        // images and the third stays blank.
        if (!TextUtils.isEmpty(images)) {
            myHolder.getView(R.id.quesdetail_response_item_layout_images).setVisibility(View.VISIBLE);
            String[] s = images.split("#");

            int[] imageIds = {R.id.quesdetail_response_item_image01,
                    R.id.quesdetail_response_item_image02, R.id.quesdetail_response_item_image03};
            // Holders are recycled, so every slot is cleared first. Cancelling any pending load
            // stops an earlier row's image from arriving late, and removing the drawable and
            // listener leaves unused slots blank and untappable.
            for (int id : imageIds) {
                ImageView slot = (ImageView) myHolder.getView(id);
                mImageLoader.cancelDisplayTask(slot);
                slot.setImageDrawable(null);
                slot.setOnClickListener(null);
            }

            for (int i = 0; i < s.length; i++) {
                ImageView imageView = null;
                String img_str = s[i];
                img_str = StringUtil.getRealUrl(img_str);
                if (i == 0) {
                    imageView = (ImageView) myHolder.getView(R.id.quesdetail_response_item_image01);
                } else if (i == 1) {
                    imageView = (ImageView) myHolder.getView(R.id.quesdetail_response_item_image02);
                } else if (i == 2) {
                    imageView = (ImageView) myHolder.getView(R.id.quesdetail_response_item_image03);
                }
                // Entries past the third leave imageView null and are skipped, so at most three
                // photos are shown.
                if (imageView != null) {
                    final ImageView finalView = imageView;
                    final String path = img_str;
                    // The listener captures the final view and the resolved URL. The dialog
                    // receives the drawable currently in the slot as its starting image and loads
                    // the large image from the URL.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new XzDialog.ShowLargePhotoBuilder(activity, finalView.getDrawable())
                                    .setDisplayImageOptions(imageOptions)
                                    .setLargeImageUrl(path)
                                    .show();
                        }
                    });
                    mImageLoader.displayImage(img_str, imageView,
                            imageOptions);
                }
            }
        } else {
            // With no photo string, the whole photo row is hidden rather than shown as empty
            // slots.
            myHolder.getView(R.id.quesdetail_response_item_layout_images).setVisibility(View.GONE);

        }
        // This reapplies the accepted state set earlier and also sets the badge background and the
        // "已采纳" (accepted) text, so a recycled row gets them whatever its previous data was.
        TextView payTv = (TextView) myHolder.getView(R.id.quesdetail_response_item_deal_tv);

        //设置是否已经采纳
        if (data.getStatus() == 1) {
            payTv.setBackgroundResource(R.drawable.quesdetail_pay_deal);
            payTv.setText("已采纳");
            payTv.setVisibility(View.VISIBLE);
        } else {
            payTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When no question was given, the headers stay as inflated.
        if (xzQues != null) {
            SparseArrayViewHolder sHolder = (SparseArrayViewHolder) holder;
            // Header 0 shows the title, the asker's name, the relative creation time and the
            // reward as "￥" plus the gold value, so 20 becomes "￥20".
            if (position == 0) {//head 0题目部分

                sHolder.setText(R.id.quesdetail_header0_title, xzQues.getTitle())
                        .setText(R.id.quesdetail_header0_username, xzQues.getUsername())
                        .setText(R.id.quesdetail_header0_time, TimeUtil.getTimeForNow(xzQues.getCreatetime()))
                        .setText(R.id.quesdetail_header0_pay, "￥" + xzQues.getGold());

                //提问人图片
                String headurl = xzQues.getUserhead();
                ImageView head_iv = (ImageView) sHolder.getView(R.id.quesdetail_header0_head);
                headurl = StringUtil.getRealUrl(headurl);
                mImageLoader.displayImage(headurl, head_iv, headOptions);
                // Same profile-opening pattern as the reply rows, but the uid extra comes from
                // getUserid and the level from getXzlevel.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent_home = new Intent(getContext(), StargazerActivity.class);
                        intent_home.putExtra("name", xzQues.getUsername());
                        intent_home.putExtra("head", xzQues.getUserhead());
                        intent_home.putExtra("uid", xzQues.getUserid());
                        intent_home.putExtra("type", xzQues.getType());
                        getContext().startActivity(intent_home);
                    }
                };
                head_iv.setOnClickListener(onClickListener);
                sHolder.getView(R.id.quesdetail_header0_username).setOnClickListener(onClickListener);

                //等级
                ImageView level_iv = (ImageView) sHolder.getView(R.id.ques_detail_level_iv);
                ConstellationUtil.setupAllLevel(level_iv, xzQues.getType(), xzQues.getXzlevel());

            } else if (position == 1) {//head 1内容部分
                sHolder.setText(R.id.quesdetail_header1_content, xzQues.getContent());

                String imageSrt = xzQues.getImgurl();
                // Unlike reply rows, these slots are not cleared first. The image row is made
                // visible only once a slot has been assigned, and it is hidden when the string is
                // empty.
                if (!TextUtils.isEmpty(imageSrt)) {
                    String[] s = imageSrt.split("#");
                    for (int i = 0; i < s.length; i++) {
                        View imageView = null;
                        String img_str = StringUtil.getRealUrl(s[i]);
                        if (i == 0) {
                            imageView = sHolder.getView(R.id.quesdetail_header1_image01);
                        } else if (i == 1) {
                            imageView = sHolder.getView(R.id.quesdetail_header1_image02);
                        } else if (i == 2) {
                            imageView = sHolder.getView(R.id.quesdetail_header1_image03);
                        }
                        if (imageView != null) {
                            final View finalView = imageView;
                            final String url = img_str;
                            sHolder.getView(R.id.quesdetail_header1_imageLayout).setVisibility(View.VISIBLE);
                            mImageLoader.displayImage(img_str, ((ImageView) imageView),
                                    imageOptions);
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new XzDialog.ShowLargePhotoBuilder(activity, ((ImageView) finalView).getDrawable())
                                            .setDisplayImageOptions(imageOptions)
                                            .setLargeImageUrl(url)
                                            .show();
                                }
                            });

                        }
                    }
                } else {
                    sHolder.getView(R.id.quesdetail_header1_imageLayout).setVisibility(View.GONE);
                }


            } else if (position == 2) {//head 2双方用户信息


                // Header 2 shows the asker's chart profile and, when present, the second person's.
                XzAskUser user1 = xzQues.getMyuser();
                if (user1 != null) {
                    String user1birth = user1.getBirthday();
                    // A birthday with at least two colons loses its last colon-separated part, so
                    // "1990-05-01 08:30:00" becomes "1990-05-01 08:30". Values with one colon or
                    // none are shown unchanged, and the second person's birthday is shown as
                    // stored.
                    if (!TextUtils.isEmpty(user1birth) && user1birth.split(":").length > 2) {
                        user1birth = user1birth.substring(0, user1birth.lastIndexOf(":"));
                    }
                    sHolder.setText(R.id.quesdetail_header2_user01_sex_tv, getSexStr(user1.getSex()))
                            .setText(R.id.quesdetail_header2_user01_birthday_tv, user1birth)
                            .setText(R.id.quesdetail_header2_user01_addr_tv, user1.getAddress())
                            .setText(R.id.quesdetail_header2_user01_born_tv, user1.getIncunabulum());
                }

                XzAskUser user2 = xzQues.getOtheruser();
                if (user2 != null) {
                    sHolder.getView(R.id.quesdetail_header2_user_layout02).setVisibility(View.VISIBLE);
                    sHolder.setText(R.id.quesdetail_header2_user02_sex_tv, getSexStr(user2.getSex()))
                            .setText(R.id.quesdetail_header2_user02_birthday_tv, user2.getBirthday())
                            .setText(R.id.quesdetail_header2_user02_addr_tv, user2.getAddress())
                            .setText(R.id.quesdetail_header2_user02_born_tv, user2.getIncunabulum())
                            .setText(R.id.quesdetail_header2_user02_relationship_tv, user2.getSign());
                } else {
                    // INVISIBLE rather than GONE keeps the second profile's space in the layout,
                    // so the header height does not change.
                    sHolder.getView(R.id.quesdetail_header2_user_layout02).setVisibility(View.INVISIBLE);
                }
            } else if (position == 3) {//head 3回复数量

                // The label in header 3 appears only when at least one reply is loaded; a null
                // list counts as empty.
                if (getData() != null && !getData().isEmpty()) {
                    sHolder.getView(R.id.quesdetail_header3_text).setVisibility(View.VISIBLE);
                } else {
                    sHolder.getView(R.id.quesdetail_header3_text).setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected boolean onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {

        // With no replies, the footer gets a bottom margin of 300; layout-param margins are in
        // pixels.
        if(getData()==null||getData().isEmpty()) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            lp.bottomMargin = 300;
            holder.itemView.setLayoutParams(lp);
        }
        // The return value comes from the base implementation unchanged.
        return super.onBindFooterViewHolder(holder, position);
    }

    /**
     * 0 maps to the female string and any other value to male; a null Integer throws on unboxing.
     */
    private String getSexStr(Integer sex) {
        return sex == 0 ? getContext().getString(R.string.female) : getContext().getString(R.string.male);
    }

    /**
     * Delegates entirely to the base adapter.
     */
    @Override
    public void addDataList(List<ReplyJson> data) {
        super.addDataList(data);
    }
}
