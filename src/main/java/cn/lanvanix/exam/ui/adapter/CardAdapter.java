/*
 * Lists CardInfo entries as cards in a RecyclerView. Each card's frame background is chosen by the
 * item's tid (1 to 4), and its title background by its position (only the first four positions).
 * Clicking a card first reports the position to OnItemClickListener, then marks that card selected
 * and redraws. showDetailView or hideDetailView is called for the selected card and for the others
 * respectively, and both only log. setOnItemClickListener has to be called before any click,
 * because onClick calls the listener without a null check.
 */
package cn.lanvanix.exam.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.CardInfo;
import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.framework.tools.DLog;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> {

	private int selectedPosition = 0;
	private BaseActivity mActivity = null;
	private List<CardInfo> mData = null;
	private OnItemClickListener onItemClickListener;
	private boolean isShow = true; //是否显示
	private String typeName;
	
	public CardAdapter(BaseActivity activity, List<CardInfo> data) {
		mActivity = activity;
		mData = data;
	}
	
	/**
	 * Moves the selection without calling the listener, unlike a click.
	 */
	public void updatePosition(int position) {
		this.selectedPosition = position;
		notifyDataSetChanged();
	}
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.onItemClickListener = onItemClickListener;
	}
	
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(
				LayoutInflater.from(parent.getContext())
					.inflate(R.layout.layout_card_item, null));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final CardInfo item = mData.get(position);
		if (item != null) {
			//处理卡片标题
			holder.tvCardProfile.setText(item.title);
			//处理卡片背景色
			switch (item.tid) {
			case 1:
				holder.layCard.setBackgroundResource(R.drawable.selector_card_green_bg);
				break;
			case 2:
				holder.layCard.setBackgroundResource(R.drawable.selector_card_red_bg);
				break;
			case 3:
				holder.layCard.setBackgroundResource(R.drawable.selector_card_yellow_bg);
				break;
			case 4:
				holder.layCard.setBackgroundResource(R.drawable.selector_card_blue_bg);
				break;
			}

			// Position 0 maps to v3_card1, position 3 to v3_card4, and positions from 4 on keep
			// whatever title background the recycled view had.
			switch (position+1) {
			case 1:
				holder.tvCardProfile.setBackgroundResource(R.mipmap.v3_card1);
				break;
			case 2:
				holder.tvCardProfile.setBackgroundResource(R.mipmap.v3_card2);
				break;
			case 3:
				holder.tvCardProfile.setBackgroundResource(R.mipmap.v3_card3);
				break;
			case 4:
				holder.tvCardProfile.setBackgroundResource(R.mipmap.v3_card4);
				break;
			default:
				break;
			}
			//是否显示卡片详情
			if (selectedPosition == position) {
				showDetailView(holder.layCard);
			} else {
				hideDetailView(holder.layCard);
			}
			//点击事件
			holder.layCard.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener runs before selectedPosition changes, so inside the callback
					// the adapter still reports the old selection.
					onItemClickListener.onItemClick(position);
					selectedPosition = position; 
					notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * 显示卡片详情
	 */
	private void showDetailView(View cardInfoLayourt) {
		DLog.e("showDetailView");
	}

	/**
	 * 隐藏卡片详情
	 */
	private void hideDetailView(View cardInfoLayourt) {
		DLog.e("hideDetailView");
	}

	@Override
	public int getItemCount() {
		return mData == null ? 0 : mData.size();
	}
	public static class ViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.tv_card_profile)
		public TextView tvCardProfile;
		@Bind(R.id.lay_card)
		public FrameLayout layCard;
		ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
		/**
		 * Returns the card frame rather than the holder's itemView.
		 */
		public View getItemView() {
			return layCard;
		}
	}
	public interface OnItemClickListener{
		void onItemClick(int position);
	}
}
