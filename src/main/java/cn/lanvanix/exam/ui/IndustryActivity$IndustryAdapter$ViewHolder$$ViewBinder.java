/*
 * Fills one industry row's holder. bind finds the selection icon, row container, name text and
 * divider in the row view and stores them in the holder, and unbind sets all four back to null.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class IndustryActivity$IndustryAdapter$ViewHolder$$ViewBinder<T extends IndustryActivity.IndustryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated row layout; a missing one makes the bind fail.
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.lay_industry_item, "field 'layIndustryItem'");
    target.layIndustryItem = finder.castView(view, R.id.lay_industry_item, "field 'layIndustryItem'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    // The divider is kept as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_dirver, "field 'vDirver'");
    target.vDirver = view;
  }

  @Override public void unbind(T target) {
    target.ivSelected = null;
    target.layIndustryItem = null;
    target.tvIndustry = null;
    target.vDirver = null;
  }
}
