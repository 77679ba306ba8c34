/*
 * Connects an AnswerActivity to its layout. bind looks up each required view by id in the source
 * and casts it into the matching field of the target. The close, previous, next and don't-know
 * views also get click listeners, and all four forward to the target's single onClick. unbind
 * clears the same eleven fields. bind has to run before the activity touches any of these fields,
 * and ButterKnife.bind in the activity's onCreate does that.
 */
package cn.lanvanix.exam.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lanvanix.exam.R;

public class AnswerActivity$$ViewBinder<T extends AnswerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are bound in a fixed order. The quoted description names the field, and the method where
   * there is one, so a failure message can say which binding had no view for its id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // The wrapper receives the click and calls doClick, which passes the clicked view on so that
    // onClick can switch on its id. The same pattern repeats for the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.recycle_answer_schedule, "field 'recycleAnswerSchedule'");
    target.recycleAnswerSchedule = finder.castView(view, R.id.recycle_answer_schedule, "field 'recycleAnswerSchedule'");
    view = finder.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = finder.castView(view, R.id.iv_last, "field 'ivLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_answer_nav, "field 'layAnswerNav'");
    target.layAnswerNav = finder.castView(view, R.id.lay_answer_nav, "field 'layAnswerNav'");
    view = finder.findRequiredView(source, R.id.activity_answer, "field 'activityAnswer'");
    target.activityAnswer = finder.castView(view, R.id.activity_answer, "field 'activityAnswer'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.lay_answer_no, "field 'layAnswerNo' and method 'onClick'");
    target.layAnswerNo = finder.castView(view, R.id.lay_answer_no, "field 'layAnswerNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_bottom_layout, "field 'cardBottomLayout'");
    target.cardBottomLayout = finder.castView(view, R.id.card_bottom_layout, "field 'cardBottomLayout'");
    view = finder.findRequiredView(source, R.id.tv_answer_no, "field 'tvAnswerNo'");
    target.tvAnswerNo = finder.castView(view, R.id.tv_answer_no, "field 'tvAnswerNo'");
  }

  /**
   * Releases the view references once the layout is no longer used. Only the fields are nulled
   * here; the click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.ivClose = null;
    target.tvNumber = null;
    target.recycleAnswerSchedule = null;
    target.ivLast = null;
    target.ivNext = null;
    target.layAnswerNav = null;
    target.activityAnswer = null;
    target.container = null;
    target.layAnswerNo = null;
    target.cardBottomLayout = null;
    target.tvAnswerNo = null;
  }
}
