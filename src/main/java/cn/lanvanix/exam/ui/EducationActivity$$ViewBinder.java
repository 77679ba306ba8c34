/*
 * Butter Knife binder for EducationActivity. bind finds each required view in source, casts it
 * into the matching activity field, and wires the back icon and the title to onClick through
 * debounced listeners. unbind clears the same five fields. findRequiredView fails if an id is
 * missing from the inflated layout.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class EducationActivity$$ViewBinder<T extends EducationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The listener is debounced, so rapid repeated taps do not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right icon and the title layout only get fields; no click listener is attached to them.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
    target.layCustomTitle = finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    view = finder.findRequiredView(source, R.id.recycle_education, "field 'recycleEducation'");
    target.recycleEducation = finder.castView(view, R.id.recycle_education, "field 'recycleEducation'");
  }

  @Override public void unbind(T target) {
    // Clearing these fields releases the activity's view references; listeners set in bind are not
    // removed here.
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.layCustomTitle = null;
    target.recycleEducation = null;
  }
}
