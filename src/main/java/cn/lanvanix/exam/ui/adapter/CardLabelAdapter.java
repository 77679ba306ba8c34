/*
 * Shows a row of tab icons taken from an array of drawable resource ids and positions each icon
 * vertically with a 500 ms animation. The selected icon goes to offset 0, the others to 32dp, and
 * every icon goes to 87dp while hidden. A click and setSelectPosition both set the selection, call
 * the listener and redraw every row, which restarts all the animations. Both paths call the
 * listener without a null check, so setListener must run first. show and hide flip isHide and
 * redraw.
 */
package cn.lanvanix.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.tools.AnimatorUtil;
import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.framework.tools.DLog;
import cn.lanvanix.framework.tools.WidgetUtil;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

public class CardLabelAdapter extends RecyclerView.Adapter<CardLabelAdapter.ViewHolder> {

	/**
	 * Duration in milliseconds of each translation animation.
	 */
	private static final long ANIMA_TIME = 500l; 
	private int selectedPosition = 0;
	private BaseActivity mActivity = null;
	/**
	 * Each entry is a drawable resource id passed to setImageResource; the array length is the
	 * item count.
	 */
	private int[] mData = null;
	private OnItemClickListener listener = null;
	private boolean isHide = false;
	
	public CardLabelAdapter(BaseActivity activity, int[] data) {
		mActivity = activity;
		mData = data;
	}
	
	/**
	 * The programmatic form of a click: it sets the selection, notifies the listener, then
	 * redraws.
	 */
	public void setSelectPosition(int position) {
		this.selectedPosition = position;
		listener.onItemClick(position);
		notifyDataSetChanged();
	}
	
	public void setListener(OnItemClickListener listener) {
		this.listener = listener;
	}
	
	public void show() {
		isHide = false;
		notifyDataSetChanged();
	}
	
	public void hide() {
		isHide = true;
		notifyDataSetChanged();
	}
	

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_tabspec_view, null));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		DLog.e("position "+position);
		holder.ivTabspecIcon.setImageResource(mData[position]);
		// Hiding takes priority over selection, so every icon goes to the 87dp offset regardless
		// of selectedPosition.
		if (isHide) {
			hideAnima(holder.ivTabspecIcon);
		} else {
			if (selectedPosition == position) {
				selectAnima(holder.ivTabspecIcon);
			} else {
				unselectAnima(holder.ivTabspecIcon);
			}
		}
		
		holder.ivTabspecIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position captured at bind time becomes the selection, then the listener and
				// the redraw follow in the same order as in setSelectPosition.
				selectedPosition = position;
				listener.onItemClick(position);
				notifyDataSetChanged();
			}
		});
	}
	
	private void selectAnima(View view) {
		// Every bind starts a fresh AnimatorSet, so each redraw restarts the movement toward the
		// target offset.
		AnimatorSet animatorSet = new AnimatorSet();
		// Offset 0 is the raised resting place of the selected tab.
		ValueAnimator selectTranY = AnimatorUtil.getTranslationY(view, 0);
		animatorSet.setDuration(ANIMA_TIME);
		animatorSet.play(selectTranY);
		animatorSet.start();
	}
	
	private void unselectAnima(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		// 32dp, converted to pixels with the activity as context, lowers unselected tabs below the
		// selected one.
		ValueAnimator selectTranY = AnimatorUtil.getTranslationY(view, WidgetUtil.dp2px(mActivity, 32));
		animatorSet.setDuration(ANIMA_TIME);
		animatorSet.play(selectTranY);
		animatorSet.start();
	}
	
	private void hideAnima(View view) {
		AnimatorSet animatorSet = new AnimatorSet();
		// 87dp is deeper than the 32dp unselected offset and is applied to every tab while hidden.
		ValueAnimator selectTranY = AnimatorUtil.getTranslationY(view, WidgetUtil.dp2px(mActivity, 87));
		animatorSet.setDuration(ANIMA_TIME);
		animatorSet.play(selectTranY);
		animatorSet.start();
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.length;
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_tabspec_icon)
		ImageView ivTabspecIcon;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
}
