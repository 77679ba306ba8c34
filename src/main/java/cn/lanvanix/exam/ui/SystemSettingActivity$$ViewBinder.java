/*
 * Connects the system-settings layout to the activity's fields. bind looks up each required id,
 * casts it to the field's widget type and stores it on the target. The back icon, the cache row
 * and the reopen row also get debounced click listeners that forward to the activity's onClick.
 * unbind nulls the six fields again.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import cn.lanvanix.exam.R;

public class SystemSettingActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.SystemSettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this field and method text, and castView
        // checks the widget type before the field is assigned.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (android.widget.ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                // All three listeners call the same onClick, which tells the rows apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (android.widget.ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
        target.tvCache = (android.widget.TextView) finder.castView(view, R.id.tv_cache, "field 'tvCache'");
        view = (View) finder.findRequiredView(source, R.id.lay_cache_item, "field 'layCacheItem' and method 'onClick'");
        target.layCacheItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_cache_item, "field 'layCacheItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lay_reopen_item, "field 'layReopenItem' and method 'onClick'");
        target.layReopenItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_reopen_item, "field 'layReopenItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the references are cleared; the click listeners stay on the views.
     */
    public void unbind(T target) {
        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.tvCache = null;
        target.layCacheItem = null;
        target.layReopenItem = null;
    }
}
