/*
 * Binds MineActivity's profile screen. It stores the back icon, the title, the avatar and the four
 * value texts in the activity's fields. Taps on the back icon and on the name, location, industry
 * and education rows all go to the one onClick. The rows are wired but not stored. unbind clears
 * the seven stored fields so the activity no longer holds the views.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import cn.lanvanix.exam.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MineActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.MineActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The back icon is both a field and a click target, so the same looked-up view is first cast
    // and stored, then given a listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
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
    // The avatar is cast to the field's type, CircleImageView, so the layout view with this id
    // must be of that type or binding fails.
    view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'ivMineAvatar'");
    target.ivMineAvatar = finder.castView(view, R.id.iv_mine_avatar, "field 'ivMineAvatar'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    view = finder.findRequiredView(source, R.id.tv_mine_location, "field 'tvMineLocation'");
    target.tvMineLocation = finder.castView(view, R.id.tv_mine_location, "field 'tvMineLocation'");
    view = finder.findRequiredView(source, R.id.tv_mine_industry, "field 'tvMineIndustry'");
    target.tvMineIndustry = finder.castView(view, R.id.tv_mine_industry, "field 'tvMineIndustry'");
    view = finder.findRequiredView(source, R.id.tv_mine_education, "field 'tvMineEducation'");
    target.tvMineEducation = finder.castView(view, R.id.tv_mine_education, "field 'tvMineEducation'");
    // Each of the four rows gets its own debouncing listener, but all of them call the same
    // onClick, which branches on the view id.
    view = finder.findRequiredView(source, R.id.lay_mine_name, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_mine_location, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_mine_industry, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_mine_education, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the seven fields set in bind are cleared; the row listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivMineAvatar = null;
    target.tvMineName = null;
    target.tvMineLocation = null;
    target.tvMineIndustry = null;
    target.tvMineEducation = null;
  }
}
