/*
 * Binds eight views of a CardItemView by resource id into its fields and routes clicks on the two
 * answer rows to target.onClick. findRequiredView fails when an id is absent from source, and the
 * quoted description names the field for that error. Both click listeners are
 * DebouncingOnClickListener instances, which ignore repeated clicks fired in quick succession.
 * unbind clears the same eight fields but leaves the click listeners on the views.
 */
package cn.lanvanix.exam.ui.cardslidepanel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.widget.RoundImageView;

public class CardItemView$$ViewBinder<T extends CardItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id: find the view in source, cast it to the field's declared type, assign it to
   * target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_question_icon, "field 'ivQuestionIcon'");
    target.ivQuestionIcon = finder.castView(view, R.id.iv_question_icon, "field 'ivQuestionIcon'");
    view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tv_question_content, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.lay_question_item, "field 'layQuestionItem'");
    target.layQuestionItem = finder.castView(view, R.id.lay_question_item, "field 'layQuestionItem'");
    view = finder.findRequiredView(source, R.id.tv_answer_first, "field 'tvAnswerFirst'");
    target.tvAnswerFirst = finder.castView(view, R.id.tv_answer_first, "field 'tvAnswerFirst'");
    // The description also names onClick because this view gets a click listener right below.
    view = finder.findRequiredView(source, R.id.lay_answen_item_first, "field 'layAnswenItemFirst' and method 'onClick'");
    target.layAnswenItemFirst = finder.castView(view, R.id.lay_answen_item_first, "field 'layAnswenItemFirst'");
    // Both answer rows share target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_answer_second, "field 'tvAnswerSecond'");
    target.tvAnswerSecond = finder.castView(view, R.id.tv_answer_second, "field 'tvAnswerSecond'");
    view = finder.findRequiredView(source, R.id.lay_answen_item_second, "field 'layAnswenItemSecond' and method 'onClick'");
    target.layAnswenItemSecond = finder.castView(view, R.id.lay_answen_item_second, "field 'layAnswenItemSecond'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_answer_item, "field 'layAnswerItem'");
    target.layAnswerItem = finder.castView(view, R.id.lay_answer_item, "field 'layAnswerItem'");
  }

  /**
   * Drops the references to the bound views.
   */
  @Override public void unbind(T target) {
    target.ivQuestionIcon = null;
    target.tvQuestionContent = null;
    target.layQuestionItem = null;
    target.tvAnswerFirst = null;
    target.layAnswenItemFirst = null;
    target.tvAnswerSecond = null;
    target.layAnswenItemSecond = null;
    target.layAnswerItem = null;
  }
}
