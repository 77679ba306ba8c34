/*
 * Wires both gender rows of GenderChoiceActivity to its onClick through debouncing listeners. No
 * fields are bound, so unbind has nothing to clear.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import cn.lanvanix.exam.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class GenderChoiceActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.GenderChoiceActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both rows share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.lay_gender_male, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // If the layout lacks this id, binding fails instead of leaving the row without a listener.
    view = finder.findRequiredView(source, R.id.lay_gender_female, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
