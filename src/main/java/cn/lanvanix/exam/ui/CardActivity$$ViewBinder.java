/*
 * Connects CardActivity to its inflated layout. bind finds each view by id in the source and casts
 * it into the matching field of the target. It also gives the close, left and right image views
 * click listeners that forward to target.onClick. unbind sets every field that bind filled back to
 * null. bind has to run before the activity touches any of these fields.
 */
package cn.lanvanix.exam.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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

/**
 * Typed by the activity so each cast lands in a field of the right view type; the fields are
 * package-private, so they are reachable from this class in the same package.
 */
public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so a missing view stops binding instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.front_view, "field 'frontView'");
    target.frontView = finder.castView(view, R.id.front_view, "field 'frontView'");
    view = finder.findRequiredView(source, R.id.back_view, "field 'backView'");
    target.backView = finder.castView(view, R.id.back_view, "field 'backView'");
    view = finder.findRequiredView(source, R.id.lay_main, "field 'layMain'");
    target.layMain = finder.castView(view, R.id.lay_main, "field 'layMain'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.back_view_vp, "field 'backViewVp'");
    target.backViewVp = finder.castView(view, R.id.back_view_vp, "field 'backViewVp'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener lets a burst of taps reach onClick once. The same form repeats for
    // iv_left and iv_right, and onClick tells the three apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
    view = finder.findRequiredView(source, R.id.vp_card_list, "field 'vpCardList'");
    target.vpCardList = finder.castView(view, R.id.vp_card_list, "field 'vpCardList'");
    view = finder.findRequiredView(source, R.id.recycle_card_label, "field 'recycleCardLabel'");
    target.recycleCardLabel = finder.castView(view, R.id.recycle_card_label, "field 'recycleCardLabel'");
    view = finder.findRequiredView(source, R.id.activity_card, "field 'activityCard'");
    target.activityCard = finder.castView(view, R.id.activity_card, "field 'activityCard'");
    view = finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
    target.layCustomTitle = finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    view = finder.findRequiredView(source, R.id.flip_view, "field 'flipView'");
    target.flipView = finder.castView(view, R.id.flip_view, "field 'flipView'");
  }

  /**
   * Drops every view reference that bind assigned, so the target holds no views once unbound.
   */
  @Override public void unbind(T target) {
    target.frontView = null;
    target.backView = null;
    target.layMain = null;
    target.tvRight = null;
    target.backViewVp = null;
    target.ivClose = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.vpCardList = null;
    target.recycleCardLabel = null;
    target.activityCard = null;
    target.layCustomTitle = null;
    target.flipView = null;
  }
}
