/*
 * Adapts a WebPageController to Android's DialogInterface.OnCancelListener: the listener returned
 * by create holds the controller and forwards each cancel event, with its dialog, to the
 * controller's onCancel.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelListenerAdapter implements DialogInterface.OnCancelListener {

    private final WebPageController dialogHelper;

    private CancelListenerAdapter(WebPageController dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public static DialogInterface.OnCancelListener create(WebPageController dialogHelper) {
        return new CancelListenerAdapter(dialogHelper);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.dialogHelper.onCancel(dialog);
    }
}
