/*
 * Lists saved chart records in two modes chosen by the constructor flag. With flag 1 the checkbox
 * is hidden and the row at selectItem opens with its action menu expanded. Otherwise each row
 * shows a disabled checkbox, checked for the selected position or for a record of type 1. Each
 * row's "more" button fades the action menu in; edit and delete report to listeners, and cancel
 * fades the menu out. Delete is offered only for records of type 0.
 */
package com.jaldalin.xingzuo.views.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.greandao.bean.XzAskUser;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;

/**
 * 起盘记录Adapter
 */
public class RecodeAdapter extends BaseRVAdapter<XzAskUser> {
    /**
     * Returned from getRealItemType for position 0 and for every other position.
     * onCreateItemViewHolder ignores the type and inflates the same row layout for both.
     */
    private static final int TYPE_ME = 101;
    private static final int TYPE_RELATIONSHIP = 102;
    private OnDeleteBtnClickListener deleteBtnClickListener;
    private OnEditBtnClickListener editBtnClickListener;

    /**
     * Index of the selected row, or -1 for none. In flag 1 mode it marks which row opens with its
     * menu shown; otherwise it marks which checkbox is checked.
     */
    private int selectItem = -1;
    /**
     * A value of 1 selects the menu mode; any other value selects checkbox mode.
     */
    private int flag;
    private ImageLoader mImageLoader = ImageLoader.getInstance();
    public RecodeAdapter(int flag){
        this.flag = flag;
    }

    @Override
    public int getRealItemType(int position) {
        if (position == 0) {
            return TYPE_ME;
        }
        return TYPE_RELATIONSHIP;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View rootView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_choose_recode_item, parent,
                        false);
        return new SparseArrayViewHolder(rootView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;
        final XzAskUser user = getData().get(position);
        // The menu is hidden at the start of every bind, so a recycled row does not carry an open
        // menu from another record.
        myHolder.getView(R.id.choose_recode_item_more_layout).setVisibility(View.GONE);
        if(flag == 1){
            myHolder.getView(R.id.choose_recode_item_cb).setVisibility(View.GONE);
            if(position == selectItem){
                myHolder.getView(R.id.choose_recode_item_more_layout).setVisibility(View.VISIBLE);
            }
        }else{
            setCheckBoxChecked((CheckBox) myHolder.getView(R.id.choose_recode_item_cb), position);
        }
        myHolder.setText(R.id.choose_recode_item_name_tv, user.getUsername())
                .setText(R.id.choose_recode_item_xz_tv, user.getStarsign())
                .setText(R.id.choose_recode_item_sex_tv, getSexFromUser(user))
                .setText(R.id.choose_recode_item_time_tv, user.getBirthday())
                .setText(R.id.choose_recode_item_born_tv, user.getIncunabulum())
                .setText(R.id.choose_recode_item_addr_tv, user.getAddress())
                .setText(R.id.choose_recode_item_relationship_tv, user.getSign());
        //头像
        String headUrl = user.getUserhead();
        headUrl = StringUtil.getRealUrl(headUrl);
        ImageView iv = (ImageView) myHolder.getView(R.id.choose_recode_item_head_iv);
        DisplayImageOptions options = AppUtil.getHeadImageOptions(R.drawable.xz_head_border_purple);
        mImageLoader.displayImage(headUrl, iv, options);
        // Type 0 records get the menu with delete. The delete callback receives the position
        // captured at bind time and the record's auid, and then the menu is hidden without
        // animation.
        if(user.getType() == 0){
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(myHolder, user.getType());
                }
            };
            myHolder.setOnClickListener(R.id.choose_recode_item_more, listener);
            myHolder.setOnClickListener(R.id.choose_recode_item_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(deleteBtnClickListener != null){
                        deleteBtnClickListener.onClick(position, user.getAuid());
                    }

                    myHolder.getView(R.id.choose_recode_item_more_layout).setVisibility(View.GONE);
                }
            });
        }else{
            // Records of other types never offer delete: it is hidden here at position 0, and
            // showMenu hides it again on open. Their relationship label also gets the "me"
            // background.
            if(position == 0){
                myHolder.getView(R.id.choose_recode_item_delete).setVisibility(View.GONE);
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(myHolder, user.getType());
                }
            };
            myHolder.setOnClickListener(R.id.choose_recode_item_more, listener);
            myHolder.getView(R.id.choose_recode_item_relationship_tv).setBackgroundResource(R.drawable.choose_recode_item_relationship_me_bg);
        }

        myHolder.setOnClickListener(R.id.choose_recode_item_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editBtnClickListener != null){
                    editBtnClickListener.onClick(user);
                }

                myHolder.getView(R.id.choose_recode_item_more_layout).setVisibility(View.GONE);
            }
        });
        // In flag 1 mode, cancelling clears selectItem, so the next bind no longer opens this
        // row's menu. The fade-out runs in both modes.
        myHolder.setOnClickListener(R.id.choose_recode_item_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = myHolder.getView(R.id.choose_recode_item_more_layout);
                if(flag==1){
                    selectItem = -1;
                }
                startCloseAnimation(view);
            }
        });
    }

    /**
     * The delete button's visibility is set from the type each time the menu opens, because the
     * same row views are reused for records of different types.
     */
    public void showMenu(SparseArrayViewHolder myHolder, int type){
        View view = myHolder.getView(R.id.choose_recode_item_more_layout);
        startOpenAnimation(view);
        if(type == 0){
            myHolder.getView(R.id.choose_recode_item_delete).setVisibility(View.VISIBLE);
        }else{
            myHolder.getView(R.id.choose_recode_item_delete).setVisibility(View.GONE);
        }
    }

    /**
     * The box is disabled so the user cannot toggle it; its state comes only from selectItem and
     * the record type. Type 1 is always checked and gets its own button drawable.
     */
    private void setCheckBoxChecked(CheckBox checkBox, int position) {
        checkBox.setChecked(false);
        checkBox.setEnabled(false);
        if(selectItem == position){
            checkBox.setChecked(true);
        }
        int type = getData().get(position).getType();
        if(type == 1){
            checkBox.setChecked(true);
            checkBox.setButtonDrawable(R.drawable.choose_recode_item_check_me);
        }
    }

    public void startOpenAnimation(View view){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",0f,1f);
        objectAnimator.setDuration(200);
        // Visibility is set before the animation starts, so the 200 ms fade from alpha 0 to 1 can
        // be seen.
        view.setVisibility(View.VISIBLE);
        objectAnimator.start();
    }

    public void startCloseAnimation(final View view){
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,"alpha",1f,0f);
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is restored to 1 after hiding, so the view is not left transparent when
                // made visible elsewhere without the open animation, for example in bind.
                view.setVisibility(View.GONE);
                view.setAlpha(1);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    public void setDeleteBtnClickListener(OnDeleteBtnClickListener deleteBtnClickListener) {
        this.deleteBtnClickListener = deleteBtnClickListener;
    }

    public interface OnDeleteBtnClickListener{
        void onClick(int postion, int auid);
    }

    public void setEditBtnClickListener(OnEditBtnClickListener editBtnClickListener) {
        this.editBtnClickListener = editBtnClickListener;
    }

    public interface OnEditBtnClickListener{
        void onClick(XzAskUser user);
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    private String getSexFromUser(XzAskUser user) {
        // 1 maps to "男生" (male), and any other value, including 0, maps to "女生" (female).
        return user.getSex() == 1 ? "男生" : "女生";
    }
}
