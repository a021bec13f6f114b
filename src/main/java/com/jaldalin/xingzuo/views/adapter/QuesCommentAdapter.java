/*
 * Binds a reply thread into a RecyclerView: one header row drawn from the parent reply given to
 * the constructor, followed by an item row for each ReplyJson in the adapter's data list. Both
 * kinds of row fill name, time, text, avatar, level icon and up to three '#'-separated photos
 * through SparseArrayViewHolder lookups. Taps on avatars and names open StargazerActivity, and
 * taps on photos open a large-photo dialog. The logged-in user from XzUserManager is read on every
 * bind to decide whether the reply button and the header's status label show. The reply callback
 * is read at click time, while the header and status callbacks are copied onto views when the
 * header binds.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.ReplyJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.model.utils.TimeUtil;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.ques.StargazerActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.utils.ConstellationUtil;
import com.jaldalin.xingzuo.views.widget.XzDialog;

/**
 * Item rows come from getData(); the single header is registered in the constructor and always
 * renders parentReply rather than list data.
 */
public class QuesCommentAdapter extends BaseRVAdapter<ReplyJson> {

    private OnReplyClickListener onReplyClickListener;
    private View.OnClickListener onAcceptClickListener;
    private View.OnClickListener onHeaderClickListener;

    /**
     * Shared image loader singleton; headOptions is used for avatars and imageOptions for photo
     * thumbnails and the large-photo dialog.
     */
    ImageLoader mImageLoader = null;
    DisplayImageOptions headOptions;
    DisplayImageOptions imageOptions;
    private ReplyJson parentReply;

    /**
     * Used only by the header binding: the status label is offered only while qStatus is 0 and the
     * logged-in user's id equals quesUid.
     */
    private int qStatus;
    private int quesUid;

    private BaseActivity activity;

    public QuesCommentAdapter(BaseActivity activity, ReplyJson parent, int quid, int qStatus) {
        this.mImageLoader = ImageLoader.getInstance();
        headOptions = AppUtil.getHeadImageOptions(0);
        imageOptions = AppUtil.getImageOptions();
        this.activity = activity;
        parentReply = parent;
        this.qStatus = qStatus;
        quesUid = quid;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // The activity's content view is passed only so the header gets proper layout params; with
        // attachToRoot false it is not added there, and addHeader takes ownership of it.
        View headView = inflater.inflate(R.layout.activity_quescomment_header, (ViewGroup) activity.getContentView(), false);
        addHeader(headView, new SparseArrayViewHolder(headView));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_quescomment_item, parent, false);
        return new SparseArrayViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        // position is used directly as an index into getData(), so it must already be relative to
        // the data list and within its size.
        final ReplyJson data = getData().get(position);
        myHolder.setText(R.id.comment_item_username, data.getUsername())
                .setText(R.id.comment_item_creattime, TimeUtil.getTimeForNow(data.getCreatetime(), "yyyy/MM/dd HH:mm"))
                .setText(R.id.comment_item_content, data.getContent())
                .setText(R.id.comment_item_appellation, data.getFlow());
        String info = data.getInfo();
        TextView tv = (TextView) myHolder.getView(R.id.comment_item_info);
        if (TextUtils.isEmpty(info)) {
            // INVISIBLE rather than GONE keeps the info slot's space, so rows with and without
            // info text keep the same layout.
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(info);
        }
        String headStr = data.getUserhead();
        ImageView imageView = (ImageView) myHolder.getView(R.id.comment_item_head);
        // The avatar goes through getRealUrl before loading, while the stored getUserhead() value
        // is what the profile intent carries below.
        headStr = StringUtil.getRealUrl(headStr);
        mImageLoader.displayImage(headStr, imageView, headOptions);

        // 图片
        View layout = myHolder.getView(R.id.comment_item_images);
        String images = data.getPhotos();
        if (!TextUtils.isEmpty(images)) {
            // Photos are one '#'-joined string; for "a.jpg#b.jpg" s has length 2, so slots one and
            // two are shown and slot three stays hidden. Entries past the third are ignored.
            String[] s = images.split("#");
            layout.setVisibility(View.VISIBLE);
            View view01 = (View) myHolder.getView(R.id.comment_item_image01);
            View view02 = (View) myHolder.getView(R.id.comment_item_image02);
            View view03 = (View) myHolder.getView(R.id.comment_item_image03);
            // All three slots are hidden first because holders are recycled; without this, a row
            // with fewer photos would still show images bound for an earlier row.
            view01.setVisibility(View.GONE);
            view02.setVisibility(View.GONE);
            view03.setVisibility(View.GONE);
            for (int i = 0; i < s.length; i++) {
                String img_str = s[i];
                img_str = StringUtil.getRealUrl(img_str);
                if (i == 0) {// 第一张图片
                    mImageLoader.displayImage(img_str, (ImageView) view01, imageOptions);
                    // The thumbnail loads from getRealUrl(s[i]), but the dialog gets the raw entry
                    // appended to a fixed base. The drawable is whatever the ImageView holds at
                    // this moment, since displayImage may not have finished loading.
                    view01.setOnClickListener(new LagerImageListener(((ImageView) view01).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                    view01.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    mImageLoader.displayImage(img_str, (ImageView) view02, imageOptions);
                    view02.setVisibility(View.VISIBLE);
                    view02.setOnClickListener(new LagerImageListener(((ImageView) view02).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                } else if (i == 2) {
                    mImageLoader.displayImage(img_str, (ImageView) view03, imageOptions);
                    view03.setVisibility(View.VISIBLE);
                    view03.setOnClickListener(new LagerImageListener(((ImageView) view03).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                }
            }
        } else {
            layout.setVisibility(View.GONE);
        }

        ImageView levelView = (ImageView) myHolder.getView(R.id.comment_item_level_iv);
        int ulevel = data.getUlevel();
        int ulogin_type = data.getType();
        // Level icon choice depends on both the reply's type and its level, and is delegated
        // entirely to ConstellationUtil.
        ConstellationUtil.setupAllLevel(levelView, ulogin_type, ulevel);

        // The listener captures this row's data, so a recycled holder gets a fresh listener on
        // each bind that points at the current reply.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StargazerActivity.class);
                intent.putExtra("name", data.getUsername());
                intent.putExtra("head", data.getUserhead());
                intent.putExtra("uid", data.getUid());
                intent.putExtra("type", data.getType());
                getContext().startActivity(intent);
            }
        };
        imageView.setOnClickListener(listener);
        myHolder.getView(R.id.comment_item_username).setOnClickListener(listener);

        Button replyBtn = (Button) myHolder.getView(R.id.comment_item_reply);
        XzUser user = XzUserManager.getInstance().getXzUser();
        // The reply button is hidden only for the logged-in user's own replies; with no logged-in
        // user it is always shown. Both branches set visibility because holders are recycled.
        if (user != null && data.getUid() == user.getUserid()) {
            replyBtn.setVisibility(View.GONE);
        } else {
            replyBtn.setVisibility(View.VISIBLE);
            replyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onReplyClickListener is read when the button is tapped, so it may be set
                    // after binding; a null listener makes the tap do nothing.
                    if (onReplyClickListener != null) onReplyClickListener.onClick(data);
                }
            });
        }
    }

    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        // The header mirrors an item row but uses parentReply and a fixed string resource in place
        // of the reply's flow text.
        myHolder.setText(R.id.comment_header_username, parentReply.getUsername())
                .setText(R.id.comment_header_creattime, TimeUtil.getTimeForNow(parentReply.getCreatetime(), "yyyy/MM/dd HH:mm"))
                .setText(R.id.comment_header_content, parentReply.getContent())
                .setText(R.id.comment_header_appellation, activity.getString(R.string.firstfloor));
        String headStr = parentReply.getUserhead();
        ImageView imageView = (ImageView) myHolder.getView(R.id.comment_header_head);
        headStr = StringUtil.getRealUrl(headStr);
        mImageLoader.displayImage(headStr, imageView, headOptions);

        ImageView levelView = (ImageView) myHolder.getView(R.id.comment_header_level);
        int ulevel = parentReply.getUlevel();
        int ulogin_type = parentReply.getType();
        ConstellationUtil.setupAllLevel(levelView, ulogin_type, ulevel);

        // The header profile listener reads parentReply when clicked rather than capturing a copy.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), StargazerActivity.class);
                intent.putExtra("name", parentReply.getUsername());
                intent.putExtra("head", parentReply.getUserhead());
                intent.putExtra("uid", parentReply.getUid());
                intent.putExtra("type", parentReply.getType());
                getContext().startActivity(intent);
            }
        };
        imageView.setOnClickListener(listener);
        myHolder.getView(R.id.comment_header_username).setOnClickListener(listener);

        // 图片
        View layout = myHolder.getView(R.id.comment_header_images);
        String images = parentReply.getPhotos();
        if (!TextUtils.isEmpty(images)) {
            String[] s = images.split("#");
            layout.setVisibility(View.VISIBLE);
            View view01 = (View) myHolder.getView(R.id.comment_header_image01);
            View view02 = (View) myHolder.getView(R.id.comment_header_image02);
            View view03 = (View) myHolder.getView(R.id.comment_header_image03);
            view01.setVisibility(View.GONE);
            view02.setVisibility(View.GONE);
            view03.setVisibility(View.GONE);
            for (int i = 0; i < s.length; i++) {
                String img_str = s[i];
                img_str = StringUtil.getRealUrl(img_str);
                if (i == 0) {// 第一张图片
                    mImageLoader.displayImage(img_str, (ImageView) view01, imageOptions);
                    view01.setOnClickListener(new LagerImageListener(((ImageView) view01).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                    view01.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    mImageLoader.displayImage(img_str, (ImageView) view02, imageOptions);
                    view02.setVisibility(View.VISIBLE);
                    view02.setOnClickListener(new LagerImageListener(((ImageView) view02).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                } else if (i == 2) {
                    mImageLoader.displayImage(img_str, (ImageView) view03, imageOptions);
                    view03.setVisibility(View.VISIBLE);
                    view03.setOnClickListener(new LagerImageListener(((ImageView) view03).getDrawable(), "http://www.upload.example:8081/xz/" + s[i]));
                }
            }
        } else {
            layout.setVisibility(View.GONE);
        }
        TextView view = (TextView) myHolder.getView(R.id.comment_header_deal_tv);
        XzUser mUser = XzUserManager.getInstance().getXzUser();
        // Status 1 on the parent reply wins over every other case and shows the first label
        // regardless of who is logged in.
        if (parentReply.getStatus() == 1) {
            view.setBackgroundResource(R.drawable.quesdetail_pay_deal);
            view.setText("已采纳");
            view.setVisibility(View.VISIBLE);
        } else if (mUser != null && quesUid == mUser.getUserid()
                && parentReply.getUid() != mUser.getUserid() && qStatus == 0) {
            view.setBackgroundResource(R.drawable.quesdetail_pay_selectornot);
            view.setText("采纳？");
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(onAcceptClickListener);
        } else if (mUser != null && parentReply.getUid() == mUser.getUserid()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }
        // onAcceptClickListener and onHeaderClickListener are copied onto views here, so their
        // setters must run before the header binds, or the header must be rebound afterwards.
        myHolder.itemView.setOnClickListener(onHeaderClickListener);
    }

    public void setOnReplyClickListener(OnReplyClickListener onReplyClickListener) {
        this.onReplyClickListener = onReplyClickListener;
    }

    public void setOnAcceptClickListener(View.OnClickListener onAcceptClickListener) {
        this.onAcceptClickListener = onAcceptClickListener;
    }

    public void setOnHeaderClickListener(View.OnClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }

    /**
     * Click handler for one photo slot; it keeps the drawable shown at bind time as the dialog's
     * initial picture and the URL to load in full size.
     */
    class LagerImageListener implements View.OnClickListener {

        private String path;
        private Drawable defaultDrawble;

        public LagerImageListener(Drawable drawable, String path) {
            this.path = path;
            defaultDrawble = drawable;
        }

        @Override
        public void onClick(View v) {
            // Each click builds a new dialog from the adapter's activity and shares the thumbnail
            // imageOptions.
            new XzDialog.ShowLargePhotoBuilder(activity, defaultDrawble).setDisplayImageOptions(imageOptions)
                    .setLargeImageUrl(path).show();
        }

        /**
         * Replaces the URL used on later clicks; the initial drawable is not changed.
         */
        public void setPath(String path) {
            this.path = path;
        }
    }

    /**
     * Callback given the ReplyJson of the row whose reply button was tapped.
     */
    public interface OnReplyClickListener {
        void onClick(ReplyJson reply);
    }
}
