/*
 * Connects the settings screen's layout to the activity's fields and click handler. For each id,
 * bind looks up the view in the source, casts it to the field's widget type and stores it on the
 * target. Seven of the views (the back icon, five rows and the logout button) also get a click
 * listener, and each listener forwards to the target's single onClick. unbind clears the same
 * twelve fields, so bind must run before the activity touches them, and nothing may use them after
 * unbind.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import cn.lanvanix.exam.R;

public class SettingActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and the quoted
        // text names the field and method in that error. castView then checks that the view is an
        // ImageView before the assignment.
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
        target.ivLeft = (android.widget.ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        // ButterKnife's debouncing listener ignores a further click that arrives before the
        // pending one has been handled, so a double tap does not open two screens.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                // Every listener here passes the tapped view to the same target.onClick, so that
                // method has to switch on view.getId() to tell the rows apart.
                target.onClick(p0);
            }
        });
        // iv_right and the text views below are bound as fields only, with no listener.
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (android.widget.ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (android.widget.TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = (android.widget.TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = (View) finder.findRequiredView(source, R.id.lay_phone_item, "field 'layPhoneItem' and method 'onClick'");
        target.layPhoneItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_phone_item, "field 'layPhoneItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_weixin_number, "field 'tvWeixinNumber'");
        target.tvWeixinNumber = (android.widget.TextView) finder.castView(view, R.id.tv_weixin_number, "field 'tvWeixinNumber'");
        view = (View) finder.findRequiredView(source, R.id.lay_weixin_item, "field 'layWeixinItem' and method 'onClick'");
        target.layWeixinItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_weixin_item, "field 'layWeixinItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lay_system_setting_item, "field 'laySystemSettingItem' and method 'onClick'");
        target.laySystemSettingItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_system_setting_item, "field 'laySystemSettingItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lay_about_item, "field 'layAboutItem' and method 'onClick'");
        target.layAboutItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_about_item, "field 'layAboutItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lay_feelback_item, "field 'layFeelbackItem' and method 'onClick'");
        target.layFeelbackItem = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_feelback_item, "field 'layFeelbackItem'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
        target.btnLogout = (android.widget.Button) finder.castView(view, R.id.btn_logout, "field 'btnLogout'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            public void doClick(
final android.view.View p0
) {
                target.onClick(p0);
            }
        });
        // The custom title bar is bound last and has no click handling.
        view = (View) finder.findRequiredView(source, R.id.lay_custom_title, "field 'layCustomTitle'");
        target.layCustomTitle = (android.widget.RelativeLayout) finder.castView(view, R.id.lay_custom_title, "field 'layCustomTitle'");
    }

    /**
     * Only the field references are cleared here; the listeners set in bind stay attached to the
     * views themselves.
     */
    public void unbind(T target) {
        target.ivLeft = null;
        target.ivRight = null;
        target.tvTitle = null;
        target.tvPhone = null;
        target.layPhoneItem = null;
        target.tvWeixinNumber = null;
        target.layWeixinItem = null;
        target.laySystemSettingItem = null;
        target.layAboutItem = null;
        target.layFeelbackItem = null;
        target.btnLogout = null;
        target.layCustomTitle = null;
    }
}
