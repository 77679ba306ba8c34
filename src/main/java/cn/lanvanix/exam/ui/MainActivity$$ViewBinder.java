/*
 * Wires MainActivity's layout to its fields. bind looks up each view by id in source, casts it to
 * the field's type, stores it on target, and attaches click forwarding for three of the views.
 * unbind clears the same twelve fields. bind must run after the layout is set, because every
 * lookup uses findRequiredView, which fails when an id is absent. The text passed with each lookup
 * names the field in that failure message.
 */
package cn.lanvanix.exam.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.widget.FlipView;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.back_view_vp, "field 'backViewVp'");
    target.backViewVp = finder.castView(view, R.id.back_view_vp, "field 'backViewVp'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener drops clicks that arrive in quick succession. It then hands the view
    // to target.onClick, which tells the close, left and right buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The listener is attached to the view just looked up. The shared view variable is reassigned
    // before each listener, so each button gets its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The fields after this point are plain lookups with no click handling.
    view = finder.findRequiredView(source, R.id.lay_main_fragment, "field 'layMainFragment'");
    target.layMainFragment = finder.castView(view, R.id.lay_main_fragment, "field 'layMainFragment'");
    view = finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
    target.layCustomTitle = finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    view = finder.findRequiredView(source, R.id.front_view, "field 'frontView'");
    target.frontView = finder.castView(view, R.id.front_view, "field 'frontView'");
    view = finder.findRequiredView(source, R.id.flip_view, "field 'flipView'");
    target.flipView = finder.castView(view, R.id.flip_view, "field 'flipView'");
    view = finder.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.lay_main, "field 'layMain'");
  }

  /**
   * Nulling the fields makes the activity let go of the view hierarchy. Any later use of these
   * fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvRight = null;
    target.backViewVp = null;
    target.ivClose = null;
    target.backView = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.layMainFragment = null;
    target.layCustomTitle = null;
    target.frontView = null;
    target.flipView = null;
    target.layMain = null;
  }
}
