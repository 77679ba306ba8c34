/*
 * Binds AboutActivity's views. It looks up the back icon, the title and the version text by id,
 * stores them in the activity's fields and routes taps on the back icon to onClick. unbind clears
 * the fields again.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import cn.lanvanix.exam.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class AboutActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener ignores a tap that comes before the previous one has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvVersion = null;
  }
}
