/*
 * Wires a ResultActivity's layout views into its fields and click handling. bind looks up each id
 * in source through the Finder, casts it to the field's declared type and stores it on the target.
 * Five of the views also get a listener that forwards the click to target.onClick, where a switch
 * on the view id picks the action. unbind clears the same thirteen fields so the target stops
 * holding the views. bind must run after the content view is set, because every lookup is
 * required.
 */
package cn.lanvanix.exam.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

import com.google.android.flexbox.FlexboxLayout;

public class ResultActivity$$ViewBinder<T extends ResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener below captures target, not view, so
        // reassigning view later does not change which object handles a click.
        View view;
        // findRequiredView fails if the id is not in the hierarchy. The quoted text names the
        // field and method only so that this failure message says what was being bound.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // The debouncing listener drops further clicks until the main thread has handled the
        // current one, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_unchoose, "field 'btnUnchoose' and method 'onClick'");
        target.btnUnchoose = finder.castView(view, R.id.btn_unchoose, "field 'btnUnchoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onClick'");
        target.btnChoose = finder.castView(view, R.id.btn_choose, "field 'btnChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling are only looked up and cast, which is why their description
        // leaves out the method part.
        view = finder.findRequiredView(source, R.id.lay_choose_result, "field 'layChooseResult'");
        target.layChooseResult = finder.castView(view, R.id.lay_choose_result, "field 'layChooseResult'");
        view = finder.findRequiredView(source, R.id.iv_share_weixin, "field 'ivShareWeixin' and method 'onClick'");
        target.ivShareWeixin = finder.castView(view, R.id.iv_share_weixin, "field 'ivShareWeixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan' and method 'onClick'");
        target.ivSharePengyouquan = finder.castView(view, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_share_item, "field 'layShareItem'");
        target.layShareItem = finder.castView(view, R.id.lay_share_item, "field 'layShareItem'");
        // There is no cast here because vDashLine is declared as a plain View, so the found view
        // is stored directly.
        view = finder.findRequiredView(source, R.id.v_dash_line, "field 'vDashLine'");
        target.vDashLine = view;
        view = finder.findRequiredView(source, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
        target.ivCharacterAvatar = finder.castView(view, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
        view = finder.findRequiredView(source, R.id.lay_character_label, "field 'layCharacterLabel'");
        target.layCharacterLabel = finder.castView(view, R.id.lay_character_label, "field 'layCharacterLabel'");
        view = finder.findRequiredView(source, R.id.tv_character_content, "field 'tvCharacterContent'");
        target.tvCharacterContent = finder.castView(view, R.id.tv_character_content, "field 'tvCharacterContent'");
        view = finder.findRequiredView(source, R.id.sv_card_content, "field 'svCardContent'");
        target.svCardContent = finder.castView(view, R.id.sv_card_content, "field 'svCardContent'");
        view = finder.findRequiredView(source, R.id.btn_invalid, "field 'btnInvalid'");
        target.btnInvalid = finder.castView(view, R.id.btn_invalid, "field 'btnInvalid'");
    }

    /**
     * Clearing the fields releases the views from the target. The listeners set in bind stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivClose = null;
        target.btnUnchoose = null;
        target.btnChoose = null;
        target.layChooseResult = null;
        target.ivShareWeixin = null;
        target.ivSharePengyouquan = null;
        target.layShareItem = null;
        target.vDashLine = null;
        target.ivCharacterAvatar = null;
        target.layCharacterLabel = null;
        target.tvCharacterContent = null;
        target.svCardContent = null;
        target.btnInvalid = null;
    }
}
