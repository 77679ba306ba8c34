/*
 * Finds the list, the three text views and the profile layout of the card list fragment by id,
 * casts them and stores them on the target. unbind clears the same five fields. Every id is
 * required, so the bound layout must contain all five.
 */
package cn.lanvanix.exam.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class CardListFragment$$ViewBinder<T extends CardListFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Called again on each onCreateView, including for a reused view, so the fields always point
   * into the current view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_card_list, "field 'recycleCardList'");
    target.recycleCardList = finder.castView(view, R.id.recycle_card_list, "field 'recycleCardList'");
    view = finder.findRequiredView(source, R.id.tv_card_title, "field 'tvCardTitle'");
    target.tvCardTitle = finder.castView(view, R.id.tv_card_title, "field 'tvCardTitle'");
    view = finder.findRequiredView(source, R.id.tv_card_profile, "field 'tvCardProfile'");
    target.tvCardProfile = finder.castView(view, R.id.tv_card_profile, "field 'tvCardProfile'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.lay_card_profile, "field 'layCardProfile'");
    target.layCardProfile = finder.castView(view, R.id.lay_card_profile, "field 'layCardProfile'");
  }

  /**
   * Only nulls the fields; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.recycleCardList = null;
    target.tvCardTitle = null;
    target.tvCardProfile = null;
    target.tvCardNum = null;
    target.layCardProfile = null;
  }
}
