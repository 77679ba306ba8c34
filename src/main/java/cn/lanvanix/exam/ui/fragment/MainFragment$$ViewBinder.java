/*
 * Binds the fifteen views of the main fragment layout onto the fragment's fields and connects four
 * of them to the fragment's single onClick handler. bind looks up each id under source through the
 * finder, casts the view to its field's type and stores it. unbind clears the same fields. The
 * fragment binds in onCreateView and unbinds in onDestroyView, so the two stay paired, and bind
 * runs again each time the fragment's view is shown.
 */
package cn.lanvanix.exam.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails the
   * whole bind with the quoted description instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every id, so a setOnClickListener call applies to the view
    // found just before it and must stay directly after that view's lookup.
    view = finder.findRequiredView(source, R.id.iv_person_avatar, "field 'ivPersonAvatar' and method 'onClick'");
    target.ivPersonAvatar = finder.castView(view, R.id.iv_person_avatar, "field 'ivPersonAvatar'");
    // The debouncing listener ignores a click that arrives while an earlier click is still
    // pending, then passes the clicked view to target.onClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName'");
    target.tvPersonName = finder.castView(view, R.id.tv_person_name, "field 'tvPersonName'");
    view = finder.findRequiredView(source, R.id.tv_person_location, "field 'tvPersonLocation'");
    target.tvPersonLocation = finder.castView(view, R.id.tv_person_location, "field 'tvPersonLocation'");
    view = finder.findRequiredView(source, R.id.tv_person_age, "field 'tvPersonAge'");
    target.tvPersonAge = finder.castView(view, R.id.tv_person_age, "field 'tvPersonAge'");
    view = finder.findRequiredView(source, R.id.lay_person, "field 'layPerson' and method 'onClick'");
    target.layPerson = finder.castView(view, R.id.lay_person, "field 'layPerson'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_character_share, "field 'ivCharacterShare' and method 'onClick'");
    target.ivCharacterShare = finder.castView(view, R.id.iv_character_share, "field 'ivCharacterShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
    target.ivCharacterAvatar = finder.castView(view, R.id.iv_character_avatar, "field 'ivCharacterAvatar'");
    view = finder.findRequiredView(source, R.id.tv_character_content, "field 'tvCharacterContent'");
    target.tvCharacterContent = finder.castView(view, R.id.tv_character_content, "field 'tvCharacterContent'");
    view = finder.findRequiredView(source, R.id.lay_character, "field 'layCharacter' and method 'onClick'");
    target.layCharacter = finder.castView(view, R.id.lay_character, "field 'layCharacter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_card, "field 'layCard'");
    target.layCard = finder.castView(view, R.id.lay_card, "field 'layCard'");
    view = finder.findRequiredView(source, R.id.rv_star_list, "field 'rvStarList'");
    target.rvStarList = finder.castView(view, R.id.rv_star_list, "field 'rvStarList'");
    view = finder.findRequiredView(source, R.id.lay_star, "field 'layStar'");
    target.layStar = finder.castView(view, R.id.lay_star, "field 'layStar'");
    view = finder.findRequiredView(source, R.id.rv_card_list, "field 'rvCardList'");
    target.rvCardList = finder.castView(view, R.id.rv_card_list, "field 'rvCardList'");
    view = finder.findRequiredView(source, R.id.sv_main_content, "field 'svMainContent'");
    target.svMainContent = finder.castView(view, R.id.sv_main_content, "field 'svMainContent'");
    view = finder.findRequiredView(source, R.id.lay_character_label, "field 'layCharacterLabel'");
    target.layCharacterLabel = finder.castView(view, R.id.lay_character_label, "field 'layCharacterLabel'");
  }

  /**
   * Clears every field that bind sets. A field added to bind must be nulled here as well, or the
   * fragment keeps a reference to a view that has been destroyed.
   */
  @Override public void unbind(T target) {
    target.ivPersonAvatar = null;
    target.tvPersonName = null;
    target.tvPersonLocation = null;
    target.tvPersonAge = null;
    target.layPerson = null;
    target.ivCharacterShare = null;
    target.ivCharacterAvatar = null;
    target.tvCharacterContent = null;
    target.layCharacter = null;
    target.layCard = null;
    target.rvStarList = null;
    target.layStar = null;
    target.rvCardList = null;
    target.svMainContent = null;
    target.layCharacterLabel = null;
  }
}
