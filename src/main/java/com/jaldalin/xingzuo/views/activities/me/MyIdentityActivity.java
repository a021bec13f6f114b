/*
 * Shows the signed-in user's level screen. The avatar, level badge and experience come from the
 * locally held user, and a list of level entries plus a tip are fetched from the server. init
 * fills the header from XzUserManager, hides the content, starts the request and shows a progress
 * dialog. When data arrives, onNext stores it, reveals the content and builds the list in
 * initViews. The onCompleted override dismisses the dialog, and showFailed adds a toast to the
 * base handling.
 */
package com.jaldalin.xingzuo.views.activities.me;

import android.app.ProgressDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.model.XzUserManager;
import com.jaldalin.xingzuo.model.greandao.bean.LevelInfo;
import com.jaldalin.xingzuo.model.greandao.bean.MyLevelJson;
import com.jaldalin.xingzuo.model.greandao.bean.XzUser;
import com.jaldalin.xingzuo.model.impl.SimpleObserver;
import com.jaldalin.xingzuo.model.utils.HttpUtil;
import com.jaldalin.xingzuo.model.utils.RxFactory;
import com.jaldalin.xingzuo.model.utils.StringUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.activities.viewholder.SparseArrayViewHolder;
import com.jaldalin.xingzuo.views.adapter.BaseRVAdapter;
import com.jaldalin.xingzuo.views.impl.IBaseViewImpl;

import java.util.Map;

public class MyIdentityActivity extends BaseActivity implements IBaseViewImpl {


    @BindView(R.id.identity_back_ib)
    ImageButton identityBackIb;
    @BindView(R.id.identity_info_level)
    ImageView identityInfoLevel;
    @BindView(R.id.identity_nowexp_text)
    TextView nowExpTv;
    @BindView(R.id.identity_nextexp_text)
    TextView nextExpTv;
    @BindView(R.id.identity_level_rv)
    RecyclerView identityLevelRv;
    @BindView(R.id.identity_tips)
    TextView identityTips;
    @BindView(R.id.identity_content_layout)
    LinearLayout identityContentLayout;
    @BindView(R.id.identity_head_iv)
    ImageView identityHeadIv;
    @BindView(R.id.identity_toolbar)
    RelativeLayout identityToolbar;

    /**
     * Read once in init; it supplies both the header values and the uid for the request.
     */
    private XzUser mXzUser;

    /**
     * Null until the server responds, so initViews may run only after onNext has set it.
     */
    private LevelInfo mLevelInfo;
    private ProgressDialog mProgressDialog;


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_identity;
    }

    @Override
    public boolean getStatuBarLightMode() {
        return false;
    }

    @Override
    protected void init() {

        // The toolbar's LayoutParams are cast to LinearLayout's, so its parent in the layout must
        // be a LinearLayout or this throws ClassCastException. Using the status bar height as the
        // top margin places the toolbar below the status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) identityToolbar.getLayoutParams();
        lp.topMargin = AppUtil.getStatuBarHeight();
        identityToolbar.setLayoutParams(lp);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setIndeterminate(false);

        mXzUser = XzUserManager.getInstance().getXzUser();

        String headUrl = mXzUser.getUserhead();
        // Both image paths pass through StringUtil.getRealUrl before loading.
        headUrl = StringUtil.getRealUrl(headUrl);

        // The head image uses its own options with a border drawable, while the level badge uses
        // the general image options.
        ImageLoader.getInstance().displayImage(headUrl, identityHeadIv, AppUtil.getHeadImageOptions(R.drawable.xz_head_border_wihite));

        String level_Str = mXzUser.getLevelurl();
        level_Str = StringUtil.getRealUrl(level_Str);

        ImageLoader.getInstance().displayImage(level_Str, identityInfoLevel, AppUtil.getImageOptions());

        nowExpTv.setText("经验值: " + mXzUser.getEmp());
        // Appending "" produces a String, so a numeric value is shown as text instead of being
        // taken as a string resource ID by the setText(int) overload.
        nextExpTv.setText(mXzUser.getNextemp() + "");

        // The content stays hidden until the level data arrives, so an empty list and tip are
        // never shown.
        identityContentLayout.setVisibility(View.GONE);
        identityBackIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        loadIdentityData();
        // The dialog stays visible until this activity's onCompleted runs.
        mProgressDialog.show();
    }

    private void loadIdentityData() {
        Map<String, String> params = HttpUtil.getInitParamsMap();
        params.put("uid", String.valueOf(mXzUser.getUserid()));
        HttpUtil.createApiMe()
                .getIndentityLevelInfo(params)
                .compose(RxFactory.resultTransform(this, LevelInfo.class))
                .subscribe(
                        RxFactory.buildObserver(this, new SimpleObserver<LevelInfo>() {
                            @Override
                            public void onNext(LevelInfo data) {
                                // Stored before initViews because initViews reads the list and tip
                                // from this field.
                                MyIdentityActivity.this.mLevelInfo = data;

                                identityContentLayout.setVisibility(View.VISIBLE);
                                initViews();
                            }
                        })
                );
    }


    private void initViews() {

        LevelAdapter adapter = new LevelAdapter();
        // The adapter's footer is hidden for this list.
        adapter.showFooterView(false);
        identityLevelRv.setLayoutManager(new LinearLayoutManager(this));
        identityLevelRv.setHasFixedSize(true);
        identityLevelRv.setAdapter(adapter);
        adapter.addDataList(mLevelInfo.getList());
        identityTips.setText(mLevelInfo.getTips());


    }


    /**
     * Each row shows an entry's image and text, plus a lit or unlit label driven by its status.
     */
    class LevelAdapter extends BaseRVAdapter<MyLevelJson> {

        /**
         * One loader and one options object are shared by all rows instead of being built on each
         * bind.
         */
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options = AppUtil.getImageOptions();


        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.identity_level_item, parent, false);
            return new SparseArrayViewHolder(view);
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            SparseArrayViewHolder myHolder = (SparseArrayViewHolder) holder;

            MyLevelJson data = getData().get(position);

            ImageView lvIv = (ImageView) myHolder.getView(R.id.identity_content_level);
            imageLoader.displayImage(data.getImgurl(), lvIv, options);
            myHolder.setText(R.id.identity_text, data.getContent());
            TextView textView = (TextView) myHolder.getView(R.id.identity_content_btn);
            // Only status 1 counts as lit; any other value, including 0, shows the unlit label and
            // background. Both branches set the text and the background, because recycled holders
            // keep whatever the previous row set.
            if (data.getStatus() == 1) {
                textView.setText("已点亮");
                textView.setBackgroundResource(R.drawable.identity_content_btn_on);
            } else {
                textView.setText("未点亮");
                textView.setBackgroundResource(R.drawable.identity_content_btn_off);
            }

            // Only the last item hides its divider line; recycled holders need it shown again
            if (position == getData().size() - 1) {
                myHolder.getView(R.id.identity_line).setVisibility(View.GONE);
            } else {
                myHolder.getView(R.id.identity_line).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Keeps the base failure handling and adds a short toast showing the message.
     */
    @Override
    public void showFailed(String msg) {
        super.showFailed(msg);
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCompleted() {
        // The base completion handling runs first, then the progress dialog is dismissed.
        super.onCompleted();

        mProgressDialog.dismiss();
    }
}
