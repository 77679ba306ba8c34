/*
 * Shows a confirmation dialog for retaking the quiz. The positive button starts AnswerActivity as
 * a retest and adds the current user's gender when one is set. Cancel just dismisses the dialog.
 */
package cn.lanvanix.exam.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanvanix.exam.R;
import cn.lanvanix.exam.bean.UserInfo;
import cn.lanvanix.exam.ui.AnswerActivity;
import cn.lanvanix.exam.ui.BaseActivity;
import cn.lanvanix.exam.ui.ResultActivity;

/**
 * Asks whether to take the quiz again; yes opens a retest with the user's gender.
 */
public class RetestDialog extends AlertDialog {

    public RetestDialog(final Activity activity) {
        super(activity);
        setTitle(activity.getString(R.string.retest));
        setMessage(activity.getString(R.string.confirm_retest));
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), (OnClickListener) null);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(activity, AnswerActivity.class);
                intent.putExtra("data_type", ResultActivity.TYPE_RETEST);
                // The cast needs the given activity to be a BaseActivity; any other Activity fails
                // here when OK is tapped.
                UserInfo user = ((BaseActivity) activity).getCurrentUser();
                // With no user or an empty gender the extra is left out, so AnswerActivity gets
                // only the type. A non-numeric gender makes parseInt throw.
                if (user != null && !TextUtils.isEmpty(user.gender)) {
                    intent.putExtra("data_gender", Integer.parseInt(user.gender));
                }
                activity.startActivity(intent);
            }
        });
    }
}
