/*
 * Binds the icon, name and container views of one star-card row into its holder; the holder calls
 * bind from its constructor, a row layout missing any of the three ids fails the bind, and unbind
 * nulls the same fields.
 */
package cn.lanvanix.exam.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.lanvanix.exam.R;

public class MainFragment$CelCardAdapter$ViewHolder$$ViewBinder<T extends MainFragment.CelCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.lay_cel, "field 'layCel'");
    target.layCel = finder.castView(view, R.id.lay_cel, "field 'layCel'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.layCel = null;
  }
}
