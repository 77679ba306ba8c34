/*
 * Binds the title text and the card frame of a CardAdapter row to its holder fields, and nulls
 * them in unbind.
 */
package cn.lanvanix.exam.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class CardAdapter$ViewHolder$$ViewBinder<T extends CardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each view is required and type-checked, and any failure message names the quoted field.
		view = finder.findRequiredView(source, R.id.tv_card_profile, "field 'tvCardProfile'");
		target.tvCardProfile = (TextView) finder.castView(view, R.id.tv_card_profile, "field 'tvCardProfile'");
		view = finder.findRequiredView(source, R.id.lay_card, "field 'layCard'");
		target.layCard = (FrameLayout) finder.castView(view, R.id.lay_card, "field 'layCard'");
	}

	@Override public void unbind(T target) {
		target.tvCardProfile = null;
		target.layCard = null;
	}
}
