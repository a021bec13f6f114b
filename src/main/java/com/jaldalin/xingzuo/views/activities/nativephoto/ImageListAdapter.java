/*
 * Shows a list of local image paths as square cells, each one fifth of the screen width after
 * fixed dp margins, loading every image through the image loader. The list can be swapped with
 * setImagesList, and a null list counts as empty.
 */
package com.jaldalin.xingzuo.views.activities.nativephoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.utils.ScreenUtils;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

	private List<String> imagesList;
	private int imgWidth;
	private int screenWidth;
	private float denity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private Context context;
	private LayoutInflater inflater;

	public ImageListAdapter(Context context, List<String> imagesList,
			ImageLoader imageLoader, DisplayImageOptions options) {
		this.imagesList = imagesList;
		this.imageLoader = imageLoader;
		this.options = options;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		screenWidth = ScreenUtils.getWidth(this.context);
		denity = ScreenUtils.getDensity(this.context);
		// Takes 76 dp off the screen width, then divides by 5, e.g. 1080 px at density 3: (1080 -
		// 144 - 72 - 12) / 5 = 170.4, truncated to 170 px.
		imgWidth = (int) ((screenWidth - 48 * denity - 24 * denity - 4 * denity) / 5);
	}

	/**
	 * Does not notify the view, so callers must call notifyDataSetChanged after swapping.
	 */
	public void setImagesList(List<String> imagesList) {
		this.imagesList = imagesList;
	}

	@Override
	public int getCount() {
		// A null list yields 0 rows, so the grid renders empty until a list is set.
		return this.imagesList != null ? this.imagesList.size() : 0;
	}

	@Override
	public String getItem(int position) {
		return imagesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.galleryimageitem, null);
			// Each cell is imgWidth square.
			convertView.setLayoutParams(new AbsListView.LayoutParams(imgWidth,
					imgWidth));
			holder = new ViewHolder();
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			// The photo is 4 dp smaller than the cell and pinned to the bottom, leaving a 4 dp
			// margin above it and to its right.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
					(int) (imgWidth - 4 * denity),
					(int) (imgWidth - 4 * denity));
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			holder.photo.setLayoutParams(rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String image = imagesList.get(position);
		String fileurl = image;
		if (!fileurl.startsWith("file")) {
			fileurl = "file://" + image;
		}
		imageLoader.displayImage(fileurl, holder.photo, options);
		return convertView;
	}

	class ViewHolder {
		ImageView photo;
	}
}
