/*
 * Adds message updates and dismiss-listener registration to the dialog interface.
 */
package com.sankuai.mtrasdk;

import android.content.DialogInterface;

public interface MessageDialog extends DialogInterface {
    void setMessage(CharSequence message);
    @Override
    void dismiss();
    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
