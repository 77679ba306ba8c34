package cn.lanvanix.exam.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lanvanix.exam.R;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.ShowMessage;
import cn.lanvanix.framework.widget.SquareImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片选择界面的图片Item适配器<br>
 * 图片加载使用异步加载模式，加载失败后显示默认图片<br>
 */
public class GalleryAdapter extends BaseAdapter {
    
	//设置图片URL协议
    private static final String FILE_HOST = "file://";
    /**
     * Upper bound on entries in the selection map; once nine paths are chosen, updateSelect
     * refuses another and shows a toast instead.
     */
    public static final int MAX_SIZE = 9;
    


    // 图片源
    private ArrayList<String> mData = null;
    // 上下文
    private WeakReference<Context> mRefer = null;
    // 图片显示的尺寸
    private ImageSize imageSize = null;
    // 是否显示拍照入口
    private boolean isTakePic = false;
    // 已选图片
    private HashMap<String, String> mSelectImgs = null;


    /**
     * 默认构造函数<br>
     */
    public GalleryAdapter(Context context, ArrayList<String> data, boolean showTakePic,HashMap<String, String> selectImgs) {
    	
    	// Assigned by reference, so selections toggled here are seen by whoever passed the map in.
    	this.mSelectImgs = selectImgs;
        // The context is held weakly, so the adapter does not keep it alive by itself; each later
        // use goes through get().
        mRefer = new WeakReference<>(context);
        mData = data;
        // 获取屏幕的宽度,每行3列的正方形
        int size = (int) (mRefer.get().getResources().getDisplayMetrics().widthPixels / 3f);
        // Example: a screen 1080 pixels wide gives 1080 / 3 = 360, so every loadImage call targets
        // 360x360.
        imageSize = new ImageSize(size, size);
        isTakePic = showTakePic;
    }

    /**
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as empty; with the take-picture entry shown, 5 paths yield 6 cells.
        int size = mData == null ? 0 : mData.size();
        return isTakePic ? size + 1 : size;
    }

    /**
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // With the take-picture cell at position 0, position 1 maps to mData index 0.
        int index = isTakePic ? position - 1 : position;
        return mData.get(index);
    }

    /**
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * @see android.widget.Adapter#getView(int, android.view.View,
     *      ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates the item layout only when no recycled view is offered, caching its children in
        // a ViewHolder stored as the view's tag.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mRefer.get()).inflate(R.layout.layout_gallery_item2, null);
            holder.iv = (SquareImageView) convertView.findViewById(R.id.siv_gallery_item);
            holder.ll_takepic = (RelativeLayout) convertView.findViewById(R.id.ll_take_pic);
            holder.rl_gallery_item_icon = (RelativeLayout)convertView.findViewById(R.id.rl_gallery_item_icon);
            holder.rl_imgs = (FrameLayout) convertView.findViewById(R.id.fl_gallery_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        // Reset on every call because a recycled view may come from the take-picture cell, which
        // hid the image frame.
        holder.rl_imgs.setVisibility(View.VISIBLE);
        holder.ll_takepic.setVisibility(View.GONE);
        
        if(isTakePic && position == 0 ) {
        	holder.rl_imgs.setVisibility(View.GONE);
        	holder.ll_takepic.setVisibility(View.VISIBLE);
        } 
        
        // Every image cell lands here; the local position is decremented so it indexes mData
        // directly.
        if (!isTakePic || (isTakePic && position > 0)) {
            if (isTakePic) {
                position --;
            }        	
    		
        	// Reset before the asynchronous load; the listener then picks a scale type per
        	// outcome: FIT_XY for the stub and failure drawables, CENTER_CROP for the loaded
        	// bitmap.
        	holder.iv.setBackgroundResource(R.color.black_12171f);
    		holder.iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
    		
    		if(mData.get(position) != null) {
    			
	    		String path = FILE_HOST + mData.get(position);
	    		// The tagged URI is what each callback compares against: if the cell has since
	    		// been rebound to another path, its tag differs and the late result is dropped.
	    		holder.iv.setTag(path);
	    		ViewHolder imageHolder = holder;

	    		// loadImage hands the bitmap to the listener instead of binding it to a view,
	    		// decoded toward imageSize with the options from getImageOptions.
	    		ImageLoader.getInstance().loadImage(path, imageSize, getImageOptions(), new SimpleImageLoadingListener() {
	    			@Override
	    			public void onLoadingStarted(String imageUri, View view) {
	    				if (imageHolder.iv.getTag().equals(imageUri)) {
	    					imageHolder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
	    					imageHolder.iv.setImageResource(R.drawable.ic_stub);
	    				} 
	    			}

	    			@Override
	    			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	    				super.onLoadingFailed(imageUri, view, failReason);
	    				if (imageHolder.iv.getTag().equals(imageUri)) {
	    					imageHolder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
	    					imageHolder.iv.setImageResource(R.drawable.ic_empty);
	    				} 
	    			}

	    			@Override
	    			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	    				super.onLoadingComplete(imageUri, view, loadedImage);
	    				if (imageHolder.iv.getTag().equals(imageUri)) {
	    					imageHolder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
	    					imageHolder.iv.setImageBitmap(loadedImage);
	    					DLog.i("loadedImage size : " + loadedImage.getWidth() + "/" + loadedImage.getHeight());
	    				}
	    			}

	    		});
    		
	    		if(mSelectImgs.containsKey(mData.get(position))){
	    			holder.rl_gallery_item_icon.setVisibility(View.VISIBLE);
	    		}else{
	    			holder.rl_gallery_item_icon.setVisibility(View.GONE);
	    		}
    		}
         }
        return convertView;
    }

    /**
     * Toggling the entry shifts every position by one, so the whole grid is redrawn.
     */
    public void setShowTakePic(boolean value) {
        this.isTakePic = value;
        // 重新加载布局
        notifyDataSetChanged();
    }

    public boolean isTakePic() {
        return isTakePic;
    }

    /**
     * 更新勾选状态
     *
     * @param position
     */
    public void updateSelect(int position) {

        // Does nothing when either the data or the selection map is absent.
        if(mData != null && mSelectImgs != null) {
        	// Same one-cell offset as getItem.
        	String path = mData.get(isTakePic ? position - 1 : position);
            boolean isSelect = mSelectImgs.containsKey(path);
        	// A selected path is removed; an unselected one is added only while fewer than
        	// MAX_SIZE are chosen, so with 9 already picked the map stays unchanged and a toast
        	// appears.
        	if(isSelect) {
        		mSelectImgs.remove(path);
        	} else {
        		if(mSelectImgs.size() < MAX_SIZE) {
        			mSelectImgs.put(path, path);
        		} else {
        			ShowMessage.toastMsg(mRefer.get(), mRefer.get().getString(R.string.max_choice_imgs));
        		}
        	}

            // Redraws so getView refreshes the selection badges.
            notifyDataSetChanged();
        }
    }

    /**
     * 构建动态变量imageOptions
     *
     * @return
     */
    private DisplayImageOptions getImageOptions() {
        // Built anew on each call: memory and disk caching on, EXIF orientation respected,
        // decoding scaled to the requested target size, and RGB_565 at two bytes per pixel.
        DisplayImageOptions localDisplayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return localDisplayImageOptions;
    }

    /**
     * Caches the four child views of one inflated item so getView skips findViewById on recycled
     * views.
     */
    class ViewHolder {
        public SquareImageView iv;
        public RelativeLayout ll_takepic;
        public RelativeLayout rl_gallery_item_icon;
        public FrameLayout rl_imgs;
    }
}
