/*
 * Looks up each view of the personality dialog by id in the given source, casts it to its field
 * type and stores it on the target. For the close, both share and btn_invalid views it also
 * installs a click listener that forwards to the target's onClick. unbind nulls the same ten
 * fields so the target no longer holds the views. bind must run before any of these fields is
 * read.
 */
package cn.lanvanix.exam.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

import com.google.android.flexbox.FlexboxLayout;

public class PersonalityDialog$$ViewBinder<T extends PersonalityDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method for that error, so every one of these views must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The debouncing listener drops rapid repeat clicks before calling doClick, and each listener
    // here funnels into the single target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_weixin, "field 'ivShareWeixin' and method 'onClick'");
    target.ivShareWeixin = finder.castView(view, R.id.iv_share_weixin, "field 'ivShareWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan' and method 'onClick'");
    target.ivSharePengyouquan = finder.castView(view, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_share_item, "field 'layShareItem'");
    target.layShareItem = finder.castView(view, R.id.lay_share_item, "field 'layShareItem'");
    view = finder.findRequiredView(source, R.id.v_dash_line, "field 'vDashLine'");
    // vDashLine is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    target.vDashLine = view;
    view = finder.findRequiredView(source, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
    target.ivCharacterAvatar = finder.castView(view, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
    view = finder.findRequiredView(source, R.id.lay_character_label, "field 'layCharacterLabel'");
    target.layCharacterLabel = finder.castView(view, R.id.lay_character_label, "field 'layCharacterLabel'");
    view = finder.findRequiredView(source, R.id.tv_character_content, "field 'tvCharacterContent'");
    target.tvCharacterContent = finder.castView(view, R.id.tv_character_content, "field 'tvCharacterContent'");
    view = finder.findRequiredView(source, R.id.sv_card_content, "field 'svCardContent'");
    target.svCardContent = finder.castView(view, R.id.sv_card_content, "field 'svCardContent'");
    view = finder.findRequiredView(source, R.id.btn_invalid, "field 'btnInvalid' and method 'onClick'");
    target.btnInvalid = finder.castView(view, R.id.btn_invalid, "field 'btnInvalid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set. Listeners stay on the views, but the target stops
   * referencing them.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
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
