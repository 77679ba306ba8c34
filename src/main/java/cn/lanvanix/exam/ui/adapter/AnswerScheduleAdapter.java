/*
 * Drives a RecyclerView of answer-progress markers, one per AnswerResultInfo. Each row shows
 * exactly one of three icons: selected for selectedPosition, answered for any position up to
 * maxPosition, and unanswered beyond that. updatePosition moves the selection, raises maxPosition
 * to the furthest position reached, and then redraws every row.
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
import cn.lanvanix.exam.bean.AnswerResultInfo;
import cn.lanvanix.exam.ui.BaseActivity;

import java.util.List;

public class AnswerScheduleAdapter extends RecyclerView.Adapter<AnswerScheduleAdapter.ViewHolder> {

	private int selectedPosition = 0;
	private BaseActivity mActivity = null;
	private List<AnswerResultInfo> mData = null;
	/**
	 * Only ever grows; for example, updating to 5 and then to 2 leaves it at 5, so rows 0 to 5
	 * show answered except the selected row 2.
	 */
	private int maxPosition = 0;	// 答题游标
	
	public AnswerScheduleAdapter(BaseActivity activity, List<AnswerResultInfo> data) {
		mActivity = activity;
		mData = data;
	}
	
	/**
	 * 更新游标
	 */
	public void updatePosition(int position) {
		// Going back to an earlier question keeps the furthest position reached.
		if (maxPosition <= position) {
			maxPosition = position;
		}
		selectedPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_answer_schedule_item, null));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		AnswerResultInfo item = mData.get(position);
		// For a null item the holder is left untouched, so a recycled row keeps the icons from its
		// last bind.
		if (item != null) {
			// Selection is checked first, so the current row shows the selected icon even when it
			// is within maxPosition.
			if (selectedPosition == position) {
				holder.ivSelected.setVisibility(View.VISIBLE);
				holder.ivUnanswered.setVisibility(View.GONE);
				holder.ivAnswered.setVisibility(View.GONE);
			} else if (position<=maxPosition) {
				holder.ivAnswered.setVisibility(View.VISIBLE);
				holder.ivUnanswered.setVisibility(View.GONE);
				holder.ivSelected.setVisibility(View.GONE);
			} else {
				holder.ivUnanswered.setVisibility(View.VISIBLE);
				holder.ivSelected.setVisibility(View.GONE);
				holder.ivAnswered.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.iv_answered)
		ImageView ivAnswered;
		@Bind(R.id.iv_unanswered)
		ImageView ivUnanswered;
		@Bind(R.id.iv_selected)
		ImageView ivSelected;

		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
