/*
 * Callback interface that is handed a Dialog through its single onDialog method.
 */
package unnamed;

import android.app.Dialog;

public interface DialogCallback {
    void onDialog(Dialog dialog);
}
