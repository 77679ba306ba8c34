/*
 * Binds the tab icon of a CardLabelAdapter row to ivTabspecIcon and clears it in unbind; the
 * lookup fails with the quoted field name if the view is missing.
 */
package cn.lanvanix.exam.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class CardLabelAdapter$ViewHolder$$ViewBinder<T extends CardLabelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_tabspec_icon, "field 'ivTabspecIcon'");
		target.ivTabspecIcon = (ImageView) finder.castView(view, R.id.iv_tabspec_icon, "field 'ivTabspecIcon'");
	}

	@Override public void unbind(T target) {
		target.ivTabspecIcon = null;
	}
}
