/*
 * Copies the views of an inflated CardDetailView layout into the target's fields, casting each to
 * its field type. It also routes taps on the close and two share icons to the target's single
 * onClick. bind must run before any field is read, and it runs with the layout root as source.
 * unbind nulls the same fifteen fields so the target no longer holds the hierarchy.
 */
package cn.lanvanix.exam.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class CardDetailView$$ViewBinder<T extends CardDetailView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned straight after its own lookup.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // renaming an id or a field means updating this string too.
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    // castView fails if the view in the layout is not an ImageView.
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onClick, which tells the icons apart by view id.
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share_weixin, "field 'ivShareWeixin' and method 'onClick'");
    target.ivShareWeixin = (ImageView) finder.castView(view, R.id.iv_share_weixin, "field 'ivShareWeixin'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan' and method 'onClick'");
    target.ivSharePengyouquan = (ImageView) finder.castView(view, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_page_num, "field 'ivPageNum'");
    target.ivPageNum = (ImageView) finder.castView(view, R.id.iv_page_num, "field 'ivPageNum'");
    view = (View) finder.findRequiredView(source, R.id.lay_share_item, "field 'layShareItem'");
    target.layShareItem = (FrameLayout) finder.castView(view, R.id.lay_share_item, "field 'layShareItem'");
    view = (View) finder.findRequiredView(source, R.id.v_dash_line, "field 'vDashLine'");
    // The field is a plain View, so no cast is needed.
    target.vDashLine = view;
    view = (View) finder.findRequiredView(source, R.id.tv_card_title, "field 'tvCardTitle'");
    target.tvCardTitle = (TextView) finder.castView(view, R.id.tv_card_title, "field 'tvCardTitle'");
    view = (View) finder.findRequiredView(source, R.id.iv_card_img, "field 'ivCardImg'");
    // RoundImageView is a custom type; the layout must declare this exact class or the cast fails.
    target.ivCardImg = (RoundImageView) finder.castView(view, R.id.iv_card_img, "field 'ivCardImg'");
    view = (View) finder.findRequiredView(source, R.id.lay_card_img, "field 'layCardImg'");
    target.layCardImg = (FrameLayout) finder.castView(view, R.id.lay_card_img, "field 'layCardImg'");
    view = (View) finder.findRequiredView(source, R.id.tv_card_content, "field 'tvCardContent'");
    // The field is declared as a WebView, so the layout element under this id must be one.
    target.tvCardContent = (WebView) finder.castView(view, R.id.tv_card_content, "field 'tvCardContent'");
    view = (View) finder.findRequiredView(source, R.id.lay_card_detail, "field 'layCardDetail'");
    target.layCardDetail = (RelativeLayout) finder.castView(view, R.id.lay_card_detail, "field 'layCardDetail'");
    view = (View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = (View) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = (AppBarLayout) finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = (View) finder.findRequiredView(source, R.id.sv_card_content, "field 'svCardContent'");
    target.svCardContent = (NestedScrollView) finder.castView(view, R.id.sv_card_content, "field 'svCardContent'");
    view = (View) finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = (CoordinatorLayout) finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.ivClose = null;
    target.ivShareWeixin = null;
    target.ivSharePengyouquan = null;
    target.ivPageNum = null;
    target.layShareItem = null;
    target.vDashLine = null;
    target.tvCardTitle = null;
    target.ivCardImg = null;
    target.layCardImg = null;
    target.tvCardContent = null;
    target.layCardDetail = null;
    target.collapsingToolbar = null;
    target.appbarLayout = null;
    target.svCardContent = null;
    target.coordinatorLayout = null;
  }
}
