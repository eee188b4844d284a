package unnamed;

import android.app.Dialog;

/**
 * Dialog helpers of the image picker.
 */
public class DialogUtils2 {

    /**
     * Dismisses the dialog when it is given and still showing.
     */
    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
