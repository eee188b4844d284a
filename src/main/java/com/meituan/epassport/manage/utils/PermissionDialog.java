/*
 * Shows a permission alert the user can only leave through one of its two buttons. The positive
 * button opens the app's settings page through SettingsNavigator. The negative button finishes the
 * activity and, when exitOnCancel is set, also ends the process. An empty message or empty button
 * text falls back to built-in default text.
 */
package com.meituan.epassport.manage.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class PermissionDialog {
    private AlertDialog dialog;
    private final Activity activity;
    private boolean exitOnCancel;

    public PermissionDialog(Activity activity, boolean exitOnCancel) {
        this.activity = activity;
        this.exitOnCancel = exitOnCancel;
    }

    public void showDialog(String message, String btnText) {
        if (TextUtils.isEmpty(message)) {
            message = "存储权限为必选项，全部开通才可正常使用APP，请到设置中开启";
        }

        if (TextUtils.isEmpty(btnText)) {
            btnText = "设置";
        }

        // Each call builds and shows a new dialog and overwrites the stored reference, so
        // isShowing reflects only the most recent one.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new SettingsNavigator(activity).openAppSettings(0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                        // System.exit(0) runs after finish() and terminates the whole process, not
                        // just this activity.
                        if (exitOnCancel) {
                            // 取消时按需结束进程
                            System.exit(0);
                        }
                    }
                })
                .setCancelable(false)
                .create();

        dialog.show();
    }


    public boolean isShowing() {
        // The dialog stays null until showDialog has run once, so this reports false before that.
        if (null == dialog) {
            return false;
        }
        return dialog.isShowing();
    }
}
