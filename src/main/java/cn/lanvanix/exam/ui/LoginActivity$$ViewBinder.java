/*
 * Connects LoginActivity's @Bind fields and @OnClick handler to views in the inflated layout. bind
 * finds each required id through the Finder, casts the view to the field's type and stores it on
 * the target. It also attaches click listeners that pass clicks on to target.onClick. unbind
 * clears the same eight fields so the target no longer holds these views.
 */
package cn.lanvanix.exam.ui;

import android.view.View;

import butterknife.ButterKnife;

public class LoginActivity$$ViewBinder<T extends cn.lanvanix.exam.ui.LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when source lacks the id, and the description string names the
        // field and method in that error. A layout missing any of these ids therefore fails here
        // at bind time instead of leaving a null field for later.
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.btn_wxlogin, "field 'btnWxlogin' and method 'onClick'");
        target.btnWxlogin = finder.castView(view, cn.lanvanix.exam.R.id.btn_wxlogin, "field 'btnWxlogin'");
        // ButterKnife's debouncing listener ignores further clicks until the main thread
        // re-enables it after handling one, so a fast double tap calls onClick once; the login
        // text further down shares the same handler.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = finder.castView(view, cn.lanvanix.exam.R.id.iv_logo, "field 'ivLogo'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.iv_appname, "field 'ivAppname'");
        target.ivAppname = finder.castView(view, cn.lanvanix.exam.R.id.iv_appname, "field 'ivAppname'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.tv_first, "field 'tvFirst'");
        target.tvFirst = finder.castView(view, cn.lanvanix.exam.R.id.tv_first, "field 'tvFirst'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, cn.lanvanix.exam.R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.lay_bottom, "field 'layBottom'");
        target.layBottom = finder.castView(view, cn.lanvanix.exam.R.id.lay_bottom, "field 'layBottom'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.lay_login, "field 'layLogin'");
        target.layLogin = finder.castView(view, cn.lanvanix.exam.R.id.lay_login, "field 'layLogin'");
        view = finder.findRequiredView(source, cn.lanvanix.exam.R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = finder.castView(view, cn.lanvanix.exam.R.id.tv_login, "field 'tvLogin'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay on the views and still refer
        // to target.
        target.btnWxlogin = null;
        target.ivLogo = null;
        target.ivAppname = null;
        target.tvFirst = null;
        target.tvSecond = null;
        target.layBottom = null;
        target.layLogin = null;
        target.tvLogin = null;
    }
}
