/*
 * Binds the icon, name and frame views of one personality tile into its holder, using the same
 * iv_icon and tv_name ids as the star-card row but lay_personality as the container; a missing id
 * fails the bind, and unbind nulls all three.
 */
package cn.lanvanix.exam.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class MainFragment$PersonalityAdapter$ViewHolder$$ViewBinder<T extends MainFragment.PersonalityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lay_personality, "field 'layPersonality'");
    target.layPersonality = finder.castView(view, R.id.lay_personality, "field 'layPersonality'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.layPersonality = null;
  }
}
