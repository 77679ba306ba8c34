/*
 * Copies the profile text and card frame of an inflated CardItemView layout into its fields,
 * failing with the quoted description if either id is missing. unbind nulls both fields. No click
 * handlers are attached here.
 */
package cn.lanvanix.exam.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class CardItemView$$ViewBinder<T extends CardItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_card_profile, "field 'tvCardProfile'");
    target.tvCardProfile = (TextView) finder.castView(view, R.id.tv_card_profile, "field 'tvCardProfile'");
    view = (View) finder.findRequiredView(source, R.id.lay_card, "field 'layCard'");
    target.layCard = (FrameLayout) finder.castView(view, R.id.lay_card, "field 'layCard'");
  }

  @Override
  public void unbind(T target) {
    target.tvCardProfile = null;
    target.layCard = null;
  }
}
