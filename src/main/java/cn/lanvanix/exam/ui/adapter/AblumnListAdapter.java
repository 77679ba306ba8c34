/*
 * Backs a list of album rows. Each row shows a name, a count followed by "张", a cover image loaded
 * asynchronously from a local path through Universal Image Loader, and a choice icon shown only on
 * the row whose index equals selectPosition. getView reuses row views through a ViewHolder kept in
 * the view tag. setSelectPosition moves the mark and redraws only when the index actually changes.
 * The context is held weakly and read back on every row inflation.
 */
package cn.lanvanix.exam.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.AblumnItem;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AblumnListAdapter extends BaseAdapter {

	/**
	 * Read with get() in the constructor, to size images, and in getView, to inflate rows.
	 */
	private WeakReference<Context> mRefer = null;
	private ArrayList<AblumnItem> mData = null;
	/**
	 * Index of the row whose choice icon is visible; it starts at 0, so the first row is marked
	 * before any call to setSelectPosition.
	 */
	private int selectPosition = 0;
	/**
	 * Prefixed to each item's data path to turn it into a file URI that the image loader accepts.
	 */
	private final static String FILE_HOST = "file://";
	/**
	 * Decode target of 200dp by 200dp, converted to pixels once in the constructor through
	 * WidgetUtil.dp2px.
	 */
	private ImageSize imageSize = null;

	public AblumnListAdapter(Context context, ArrayList<AblumnItem> data) {
		mRefer = new WeakReference<Context>(context);
		mData = data;
		imageSize = new ImageSize(
				WidgetUtil.dp2px(mRefer.get(), 200),
				WidgetUtil.dp2px(mRefer.get(), 200));
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mRefer.get()).inflate(R.layout.layout_ablumn_item, null);
			holder.iv_choice = (ImageView) convertView.findViewById(R.id.iv_ablumn_item_choice_icon);
			holder.iv_face = (ImageView) convertView.findViewById(R.id.iv_ablumn_face);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_ablumn_item_name);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_ablumn_item_count);
			
			// Stores the holder on the row so a recycled convertView can skip the findViewById
			// lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.iv_face.setScaleType(ScaleType.FIT_CENTER);
		AblumnItem item = mData.get(position);
		if (item != null) {
			holder.tv_name.setText(item.ablumnName);
			holder.tv_num.setText(item.count + "张");
			if (item.data != null) {
				// The gray placeholder background is set only when the item has an image path.
				holder.iv_face.setBackgroundResource(R.color.gray_cccccc);
			}
			holder.iv_face.setScaleType(ScaleType.FIT_CENTER);
			final ViewHolder itemHolder = holder;
			String uri = FILE_HOST + item.data;
			// The tag records which URI this row currently wants; a recycled row gets a new tag
			// before its earlier load finishes.
			holder.iv_face.setTag(uri);
			ImageLoader.getInstance().loadImage(uri, imageSize, getImageOptions(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingStarted(String imageUri, View view) {
					// While loading, the stub drawable is stretched to fill the view.
					itemHolder.iv_face.setScaleType(ScaleType.FIT_XY);
					itemHolder.iv_face.setImageResource(R.drawable.ic_stub);
				}
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					// The bitmap is applied only if the tag still equals this load's URI, so a
					// late result for the item a recycled row showed before is dropped.
					if (itemHolder.iv_face.getTag().equals(imageUri)) {
						itemHolder.iv_face.setScaleType(ScaleType.CENTER_CROP);
						itemHolder.iv_face.setImageBitmap(loadedImage);
					}
				}
			});
		}
		
		if (position == selectPosition) {
			holder.iv_choice.setVisibility(View.VISIBLE);
		} else {
			holder.iv_choice.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView iv_face = null;
		public TextView tv_name = null;
		public TextView tv_num = null;
		public ImageView iv_choice = null;
	}

	public void setSelectPosition(int selectPosition) {
		// Selecting the row that is already marked does nothing, which avoids a redundant full
		// redraw.
		if (this.selectPosition != selectPosition) {
			this.selectPosition = selectPosition;
			notifyDataSetChanged();
		}
	}

	/**
	 * 获取已选择项的位置
	 */
	public int getSelectPosition() {
		return selectPosition;
	}

	/**
	 * @return ImageLoader图片加载配置
	 */
	private DisplayImageOptions getImageOptions() {
		// Caches in memory and on disk, honours EXIF orientation, scales exactly to imageSize and
		// decodes as RGB_565 at 2 bytes per pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		return options;
	}
}
