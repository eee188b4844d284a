/*
 * Notified with the context and the dialog info when a dialog is shown.
 */
package unnamed;

import android.content.Context;

public interface ShowListener {
    void onShow(Context context, DialogInfo dialog);
}
