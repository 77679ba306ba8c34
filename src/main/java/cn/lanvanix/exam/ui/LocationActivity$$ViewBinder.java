/*
 * Connects LocationActivity's layout to its fields. bind looks up and casts the back icon, right
 * icon, title, title bar and location list into the target, and gives both icons a debouncing
 * click listener that calls target.onClick. unbind sets the five fields back to null.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class LocationActivity$$ViewBinder<T extends LocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail; the description names the field and, for the
    // icons, the onClick method.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, title bar and list are only stored; none of them gets a listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
    target.layCustomTitle = finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    view = finder.findRequiredView(source, R.id.lv_location, "field 'lvLocation'");
    target.lvLocation = finder.castView(view, R.id.lv_location, "field 'lvLocation'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.layCustomTitle = null;
    target.lvLocation = null;
  }
}
