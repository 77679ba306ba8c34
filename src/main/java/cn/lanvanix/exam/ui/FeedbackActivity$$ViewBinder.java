/*
 * Butter Knife binder for FeedbackActivity. bind resolves six required views into the activity's
 * fields and attaches debounced listeners to the back icon and the right-hand text action. Both
 * listeners forward to onClick, which tells the two apart by view id. unbind sets the same six
 * fields back to null.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
    target.layCustomTitle = finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    // This is the text box that commitFeedback reads when the user submits.
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
    // The right-hand text view serves as the submit button, so it is the second view routed to
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // The debounce keeps a quick double tap from reaching onClick twice, so feedback is not
    // submitted twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.layCustomTitle = null;
    target.etFeedbackContent = null;
    target.tvRight = null;
  }
}
