/*
 * Binds the answered, unanswered and selected icons of an AnswerScheduleAdapter row to its holder
 * fields, and clears them again in unbind.
 */
package cn.lanvanix.exam.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class AnswerScheduleAdapter$ViewHolder$$ViewBinder<T extends AnswerScheduleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if the id is absent, and castView checks the view type; both put
		// the quoted field description in their error message.
		view = finder.findRequiredView(source, R.id.iv_answered, "field 'ivAnswered'");
		target.ivAnswered = (ImageView) finder.castView(view, R.id.iv_answered, "field 'ivAnswered'");
		view = finder.findRequiredView(source, R.id.iv_unanswered, "field 'ivUnanswered'");
		target.ivUnanswered = (ImageView) finder.castView(view, R.id.iv_unanswered, "field 'ivUnanswered'");
		view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
		target.ivSelected = (ImageView) finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
	}

	@Override public void unbind(T target) {
		// Dropping the references lets the row views be collected once the holder is no longer
		// bound.
		target.ivAnswered = null;
		target.ivUnanswered = null;
		target.ivSelected = null;
	}
}
