/*
 * Builds and shows the app's dialogs through two helpers. confirm makes a two-button dialog whose
 * positive button runs a Runnable. message makes a one-button dialog that may post an EventBean
 * over EventBus. The Runnables come from openingLogin, starting and posting. The first two look
 * for an Activity behind the context, and when none is found they add FLAG_ACTIVITY_NEW_TASK so
 * the screen can still start. loadingDialog and showUploadDialog only build their dialog, leaving
 * showing and dismissing to the caller.
 */
package com.jalvevex.ant_nest_machinery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jalvevex.ant_nest_machinery.R;
import com.jalvevex.ant_nest_machinery.activity.mine.CertificationActivity;
import com.jalvevex.ant_nest_machinery.activity.user.LoginActivity;
import com.jalvevex.ant_nest_machinery.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * The app's dialogs. Those given an action post EventBean(action) when confirmed; a message
 * dialog given an action closes only through its button.
 */
public class DialogUtil {

    /**
     * Request code of the login screen opened from the login dialog; MineFragment redraws the user
     * when that screen answers 136 to it.
     */
    public static final int REQUEST_LOGIN = 133;

    /**
     * A spinner that the caller shows and dismisses.
     */
    public static Dialog loadingDialog(Context context) {
        // The same dialog as showUploadDialog, with the fixed loading text.
        return showUploadDialog(context, "加载中...");
    }

    /**
     * A spinner with msg that the caller shows and dismisses.
     */
    public static Dialog showUploadDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.dialog_loading_tv)).setText(msg);
        // Back can cancel the spinner, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Asks the user to log in; confirming opens LoginActivity.
     */
    public static void showLoginDialog(Context context) {
        confirm(context, "提示", "您还没有登录,是否立即登录?", "去登录", openingLogin(context));
    }

    /**
     * The login has run out; confirming opens LoginActivity.
     */
    public static void showLoginDialog2(Context context) {
        confirm(context, "提示", "登录已失效,请重新登录", "去登录", openingLogin(context));
    }

    /**
     * Confirming logs the user out (EVENT_EXIT_ACCOUNT).
     */
    public static void exitAccountDialog(Context context) {
        confirm(context, "退出账户", "确定要退出当前账户吗?", "退出", posting("EVENT_EXIT_ACCOUNT"));
    }

    /**
     * Any action can be passed here; confirming posts EventBean(action).
     */
    public static void showDeleteDialog(Context context, String title, String msg, String action) {
        confirm(context, title, msg, "确定", posting(action));
    }

    public static void showSuccessDialog(Context context, String msg) {
        message(context, "成功", msg, null);
    }

    /**
     * Pressing the button posts action, and until then back cannot close the dialog.
     */
    public static void showSuccessDialog(Context context, String msg, String action) {
        message(context, "成功", msg, action);
    }

    public static void showFailureDialog(Context context, String msg) {
        message(context, "失败", msg, null);
    }

    public static void showFailureDialog(Context context, String msg, String action) {
        message(context, "失败", msg, action);
    }

    public static void showWaitDialog(Context context, String msg) {
        message(context, "提示", msg, null);
    }

    public static void showCertificationSuccessDialog(Context context, String msg) {
        message(context, "实名认证", msg, null);
    }

    /**
     * Confirming opens CertificationActivity.
     */
    public static void showCertificationFailDialog(Context context, String title, String msg) {
        confirm(context, title, msg, "去认证", starting(context, new Intent(context, CertificationActivity.class)));
    }

    /**
     * Confirming posts EVENT_CONFIRM_GO_UPGRADE, on which the mine tab opens the upgrade.
     */
    public static void showMemberFailDialog(Context context, String title, String msg) {
        confirm(context, title, msg, "去升级", posting("EVENT_CONFIRM_GO_UPGRADE"));
    }

    /**
     * Confirming opens the dialer with phone.
     */
    public static void showDialDialog(Context context, String phone) {
        // ACTION_DIAL only puts the number in the dialer, and the user places the call.
        confirm(context, "拨打电话", phone, "拨打",
                starting(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }

    private static Runnable openingLogin(final Context context) {
        return new Runnable() {
            @Override
            public void run() {
                // With an Activity, the login result returns to it under REQUEST_LOGIN. Without
                // one there is nowhere to deliver a result, so the screen is just started in a new
                // task.
                Activity activity = activityOf(context);
                if (activity != null) {
                    activity.startActivityForResult(new Intent(activity, LoginActivity.class), REQUEST_LOGIN);
                } else {
                    context.startActivity(withTask(context, new Intent(context, LoginActivity.class)));
                }
            }
        };
    }

    /**
     * The intent is built when the dialog opens, but its flag is added only when the user
     * confirms.
     */
    private static Runnable starting(final Context context, final Intent intent) {
        return new Runnable() {
            @Override
            public void run() {
                context.startActivity(withTask(context, intent));
            }
        };
    }

    private static Runnable posting(final String action) {
        return new Runnable() {
            @Override
            public void run() {
                post(action);
            }
        };
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an Activity; from an Activity
     * the flag stays off, so the screen joins the current task.
     */
    private static Intent withTask(Context context, Intent intent) {
        if (activityOf(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Unwraps ContextWrapper layers until an Activity turns up, so a theme wrapper around an
     * Activity yields that Activity. Reaching a context that is not a wrapper, such as the
     * application's base context, gives null.
     */
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void post(String action) {
        EventBus.getDefault().post(new EventBean(action));
    }

    private static void message(Context context, String title, String msg, final String action) {
        // With an action, back and outside touches cannot close the dialog, so the only way out is
        // the button that posts the event. Without an action, any way of closing works.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the event goes out.
                        if (action != null) {
                            post(action);
                        }
                    }
                })
                .setCancelable(action == null)
                .show();
    }

    /**
     * Cancel has no listener and just closes the dialog. onConfirm runs only from the positive
     * button, after dismissal.
     */
    private static void confirm(Context context, String title, String msg, String ok, final Runnable onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onConfirm.run();
                    }
                })
                .show();
    }
}
