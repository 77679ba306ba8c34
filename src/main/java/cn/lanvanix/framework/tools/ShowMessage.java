/*
 * Static helpers for short toasts and alert dialogs. Each dialog is built and shown at once and
 * nothing is returned, so callers react only through the click listener.
 */
package cn.lanvanix.framework.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.lanvanix.exam.R;

/**
 * Toasts and dialogs. The int argument of a dialog is its theme; -1 is the default one.
 */
public class ShowMessage {

    public static void toastMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastMsg(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toastNoanswerMsg(Context context) {
        // Shows the string resource too_much_no_answer.
        toastMsg(context, R.string.too_much_no_answer);
    }

    public static void showDialog(Context context, int theme, String title, String msg,
                                  DialogInterface.OnClickListener listener) {
        // Fills in the platform's own cancel and OK labels.
        showDialog(context, theme, title, msg, context.getString(android.R.string.cancel),
                context.getString(android.R.string.ok), listener);
    }

    public static void showDialog(Context context, int theme, String title, String msg, String negative,
                                  String positive, DialogInterface.OnClickListener listener) {
        // One listener serves both buttons; its which argument is DialogInterface.BUTTON_NEGATIVE
        // or BUTTON_POSITIVE to tell them apart.
        new AlertDialog.Builder(context, theme).setTitle(title).setMessage(msg)
                .setNegativeButton(negative, listener).setPositiveButton(positive, listener).show();
    }

    public static void showDialogOnlyComfirm(Context context, int theme, String title, String msg) {
        // With a null listener, OK only dismisses the dialog.
        new AlertDialog.Builder(context, theme).setTitle(title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
