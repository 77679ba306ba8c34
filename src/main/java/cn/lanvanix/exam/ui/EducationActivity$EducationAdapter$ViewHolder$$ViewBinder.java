/*
 * Butter Knife binder for one row of the education list. bind fills the four row-view fields from
 * the inflated item view, and unbind sets them back to null. No listeners are attached here; the
 * adapter sets the row's click handler itself.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class EducationActivity$EducationAdapter$ViewHolder$$ViewBinder<T extends EducationActivity.EducationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'ivSelected'");
    target.ivSelected = finder.castView(view, R.id.iv_selected, "field 'ivSelected'");
    view = finder.findRequiredView(source, R.id.lay_industry_item, "field 'layIndustryItem'");
    target.layIndustryItem = finder.castView(view, R.id.lay_industry_item, "field 'layIndustryItem'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view = finder.findRequiredView(source, R.id.v_dirver, "field 'vDirver'");
    // vDirver is declared as a plain View, so no cast is needed.
    target.vDirver = view;
  }

  @Override public void unbind(T target) {
    target.ivSelected = null;
    target.layIndustryItem = null;
    target.tvIndustry = null;
    target.vDirver = null;
  }
}
