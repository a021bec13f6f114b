/*
 * Builds a two-level image picker: init wires the buttons, clears the shared selection and fills
 * the album list from loadBuckets, and tapping an album makes showBucket swap that list for the
 * album's grid. The ticked paths live in ImageUtil.shareImgeList, which the bottom grid is given,
 * so every change to it is followed by refreshSelected to redraw that grid and the done count.
 * Done moves the ticks onto ImageUtil.imageList before RESULT_OK, and back from the album list
 * drops them.
 */
package com.jaldalin.xingzuo.views.activities.nativephoto;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.app.AppUtil;
import com.jaldalin.xingzuo.presenter.BasePresenter;
import com.jaldalin.xingzuo.views.activities.base.BaseActivity;
import com.jaldalin.xingzuo.views.utils.ImageUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 本地相册选图。先列出相册（按图片所在目录分组），点开一个相册显示其图片网格，勾选的图片显示在底部；
 * 完成时把选中的路径追加到 ImageUtil.imageList，调用者在 onActivityResult 中重新读取它。
 */
public class BucketListActivity extends BaseActivity {
    /**
     * The picker while it is open, otherwise null.
     */
    public static BucketListActivity activity;

    /**
     * The senders have three image slots.
     */
    private static final int MAX_IMAGES = 3;

    private TextView bucketTitleTv;
    private ListView bucketListLv;
    private GridView bucketImageGv;
    private GridView bucketSelectedGv;
    private Button bucketDoneBtn;

    /**
     * Folder path to the images in it; bucketPaths and bucketNames keep the folders in list order.
     */
    private LinkedHashMap<String, ArrayList<String>> buckets = new LinkedHashMap<>();
    /**
     * Index i of bucketPaths and bucketNames is row i of the album list, which is how showBucket
     * turns a tapped position back into a folder.
     */
    private List<String> bucketPaths = new ArrayList<>();
    private List<String> bucketNames = new ArrayList<>();
    private IGridViewAdapter gridAdapter;
    private ImageListAdapter selectedAdapter;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bucket_list;
    }

    @Override
    protected void init() {
        activity = this;
        bucketTitleTv = (TextView) findViewById(R.id.bucket_title_tv);
        bucketListLv = (ListView) findViewById(R.id.bucket_list_lv);
        bucketImageGv = (GridView) findViewById(R.id.bucket_image_gv);
        bucketSelectedGv = (GridView) findViewById(R.id.bucket_selected_gv);
        bucketDoneBtn = (Button) findViewById(R.id.bucket_done_btn);
        findViewById(R.id.bucket_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        bucketDoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends rather than replaces, so images chosen in earlier visits stay on
                // imageList; clearing the ticks afterwards leaves the next picker empty.
                ImageUtil.imageList.addAll(ImageUtil.shareImgeList);
                ImageUtil.shareImgeList.clear();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // The shared list is static and may still hold ticks, so it is cleared before the bottom
        // adapter is bound to it below.
        ImageUtil.shareImgeList.clear();
        loadBuckets();

        List<String> items = new ArrayList<>();
        for (int i = 0; i < bucketPaths.size(); i++) {
            // A row label is the folder name plus its image count, e.g. a folder named Camera with
            // 12 images shows Camera（12）.
            items.add(bucketNames.get(i) + "（" + buckets.get(bucketPaths.get(i)).size() + "）");
        }
        bucketListLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        bucketListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showBucket(position);
            }
        });

        selectedAdapter = new ImageListAdapter(this, ImageUtil.shareImgeList, ImageLoader.getInstance(), AppUtil.getImageOptions());
        bucketSelectedGv.setAdapter(selectedAdapter);
        bucketSelectedGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a chosen image takes it out of the selection.
                String path = selectedAdapter.getItem(position);
                // With an album open the removal goes through that album's adapter by path; before
                // any album has been opened there is no grid adapter, so the path is removed from
                // the list directly.
                if (gridAdapter != null) {
                    gridAdapter.toggleTick(path);
                } else {
                    ImageUtil.shareImgeList.remove(path);
                }
                refreshSelected();
            }
        });
        refreshSelected();
    }

    /**
     * Groups the images on the device by the folder that holds them, newest first.
     */
    private void loadBuckets() {
        // Sorting by modification time, newest first, makes each folder's list newest first and
        // puts folders in the order of their newest image.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves every list empty, so the album list has no rows.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            String bucketPath = StringUtils.getBucketPath(path, cursor.getString(1));
            // Rows whose folder key is null are left out of every album.
            if (bucketPath == null) continue;
            ArrayList<String> images = buckets.get(bucketPath);
            // First image of a new folder: the folder gets the next list index, and its display
            // name is read from this row.
            if (images == null) {
                images = new ArrayList<>();
                buckets.put(bucketPath, images);
                bucketPaths.add(bucketPath);
                bucketNames.add(cursor.getString(2));
            }
            images.add(path);
        }
        cursor.close();
    }

    private void showBucket(int position) {
        bucketTitleTv.setText(bucketNames.get(position));
        gridAdapter = new IGridViewAdapter(this, buckets.get(bucketPaths.get(position)), ImageLoader.getInstance(), AppUtil.getImageOptions());
        bucketImageGv.setAdapter(gridAdapter);
        bucketImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cap counts images already taken in earlier visits plus those ticked now:
                // with 2 on imageList and 1 ticked, 2 + 1 >= 3 refuses any new image, while
                // tapping an already ticked image still passes so it can be unticked.
                if (!ImageUtil.shareImgeList.contains(gridAdapter.getItem(position))
                        && ImageUtil.imageList.size() + ImageUtil.shareImgeList.size() >= MAX_IMAGES) {
                    Toast.makeText(mContext, "最多选择" + MAX_IMAGES + "张图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This position is the tapped cell in the album grid, not the album position
                // passed to showBucket.
                gridAdapter.toggleTick(position);
                refreshSelected();
            }
        });
        bucketListLv.setVisibility(View.GONE);
        bucketImageGv.setVisibility(View.VISIBLE);
    }

    private void showBucketList() {
        bucketTitleTv.setText("相册");
        bucketImageGv.setVisibility(View.GONE);
        bucketListLv.setVisibility(View.VISIBLE);
    }

    private void refreshSelected() {
        selectedAdapter.notifyDataSetChanged();
        bucketDoneBtn.setText("完成(" + ImageUtil.shareImgeList.size() + ")");
    }

    /**
     * From an album back to the album list, from the list out of the picker without a choice.
     */
    private void back() {
        if (bucketImageGv.getVisibility() == View.VISIBLE) {
            showBucketList();
        } else {
            // Leaving without done drops the ticks, leaves imageList as it was and sets no result,
            // so the caller sees RESULT_CANCELED.
            ImageUtil.shareImgeList.clear();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it takes the same two-step path as the on-screen back button
        // instead of finishing at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the field still points here, so a newer picker is not wiped when an
        // older one is destroyed.
        if (activity == this) activity = null;
    }
}
