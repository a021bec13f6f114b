/*
 * Shows local image paths in a grid through the image loader, with a tick overlay that marks
 * chosen images. Selection lives in two places: the per-position tick map and the shared
 * ImageUtil.shareImgeList. getView brings the map in line with the shared list for each row it
 * draws. toggleTick changes both, capping the selection at 9 and checking the image size from a
 * bounds-only decode, then redraws.
 */
package com.jaldalin.xingzuo.views.activities.nativephoto;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jaldalin.xingzuo.R;
import com.jaldalin.xingzuo.views.utils.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class IGridViewAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> imagesList;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * Maps a grid position to its path for positions shown as ticked; getView rebuilds each drawn
	 * position's entry from the shared list.
	 */
	private HashMap<Integer, String> tick;

	public IGridViewAdapter(Context context, ArrayList<String> imagesList,
			ImageLoader imageLoader, DisplayImageOptions options) {
		super();
		this.context = context;
		this.imagesList = imagesList;
		tick = new HashMap<Integer, String>();
		this.imageLoader = imageLoader;
		this.options = options;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return imagesList.size();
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
		String image = imagesList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.imageitem, null);
			holder.photo = (ImageView) convertView.findViewById(R.id.photo);
			holder.imageTick = (ImageView) convertView
					.findViewById(R.id.imageTick);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String fileurl = image;
		// Paths without a "file" prefix get "file://" prepended before they go to the image loader.
		if (!fileurl.startsWith("file")) {
			fileurl = "file://" + image;
		}
		imageLoader.displayImage(fileurl, holder.photo, options);
		// The shared list decides: a path found there ticks its position, a path missing from it
		// drops that position from the map.
		if (ImageUtil.shareImgeList.contains(image)) {
			tick.put(position, image);
			holder.imageTick.setVisibility(View.VISIBLE);
		} else {
			if (tick.get(position) != null) {
				tick.remove(position);
			}
			holder.imageTick.setVisibility(View.GONE);
		}
		// Visibility is set again from the map, which by now matches the shared list for this
		// position.
		if (tick.containsKey(position)) {
			holder.imageTick.setVisibility(View.VISIBLE);
		} else {
			holder.imageTick.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * A ticked position is unticked in both places. An unticked one is added only while fewer than
	 * 9 are chosen. At 9 nothing is added, but the grid still redraws.
	 */
	public void toggleTick(int position) {
		if (tick.containsKey(position)) {
			tick.remove(position);
			ImageUtil.shareImgeList.remove(getItem(position));
		} else {
			// 判断是否超过了选择的图片数量
			if (ImageUtil.shareImgeList.size() < 9) {
				// 判断图片的宽高是否在300×300之上
				// 最终显示的高宽比例是4倍或是1/4 小标需要算出长宽的倍数
				BitmapFactory.Options options=new BitmapFactory.Options();
				// Only outWidth and outHeight are filled in; no pixels are loaded.
				options.inJustDecodeBounds=true;
				BitmapFactory.decodeFile(getItem(position), options);
				// Rejected only when both sides are under 300, so a 200x800 image passes this
				// check.
				if(options.outHeight<300 && options.outWidth<300){
					showToast("为了能尽快解决您的问题，请选择高宽大于300X300的图片");
					return;
				}
				// Integer division: 1000x240 gives 4, which is not over 4 and passes, while
				// 1000x200 gives 5 and is rejected.
				if(options.outWidth/options.outHeight>4 || options.outHeight/options.outWidth>4){
					showToast("为了能尽快解决您的问题，请不要选择高宽比例相差过大的图片");
					return;
				}
				ImageUtil.shareImgeList.add(getItem(position));
				tick.put(position, getItem(position));
			}
		}
		notifyDataSetChanged();
	}
	
	private void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Drops the path from the shared selection and redraws, and getView then clears the tick of
	 * any drawn position that holds that path.
	 */
	public void toggleTick(String images) {
		tick.remove(images);
		ImageUtil.shareImgeList.remove(images);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView photo;
		ImageView imageTick;
	}
}
