/*
 * Shows a permission prompt over an activity that cannot be dismissed without choosing a button.
 * The positive button opens the settings page. The negative button finishes the activity and, if
 * exitOnDeny is set, ends the process. The most recently created dialog is kept so isDialogShowing
 * can report whether it is visible.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class PermissionDialog {
    private final Activity activity;
    private AlertDialog dialog;
    private boolean exitOnDeny;

    public PermissionDialog(Activity activity, boolean exitOnDeny) {
        this.activity = activity;
        this.exitOnDeny = exitOnDeny;
    }

    public boolean isDialogShowing() {
        AlertDialog alertDialog = this.dialog;
        if (alertDialog == null) {
            return false;
        }
        return alertDialog.isShowing();
    }

    public void showDialog(String str, String str2) {
        // A null or empty message falls back to a built-in Chinese text about storage permission.
        // A null or empty button label falls back to a default Chinese label.
        if (TextUtils.isEmpty(str)) {
            str = "存储权限为必选项，全部开通才可正常使用APP，请到设置中开启";
        }
        String str3 = str;
        if (TextUtils.isEmpty(str2)) {
            str2 = "设置";
        }
        // Because setCancelable is false, the back key and touches outside the dialog do not
        // dismiss it; only the two buttons close it.
        AlertDialog create = new AlertDialog.Builder(this.activity).setTitle("权限申请").setMessage(str3).setPositiveButton(str2, new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                new SettingsPageLauncher(PermissionDialog.this.activity).open(0);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialogInterface, int i) {
                PermissionDialog.this.activity.finish();
                // System.exit runs after finish, so the whole process stops, not just this
                // activity.
                if (PermissionDialog.this.exitOnDeny) {
                    System.exit(0);
                }
            }
        }).setCancelable(false).create();
        // Each call builds a new dialog and replaces the stored reference. The earlier dialog is
        // not dismissed here.
        this.dialog = create;
        create.show();
    }
}
