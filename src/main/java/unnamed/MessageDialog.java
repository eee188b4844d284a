/*
 * DialogInterface with a settable message and dismiss listener; both accept null, and dismiss is
 * redeclared from the parent.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.annotation.Nullable;

public interface MessageDialog extends DialogInterface {

    void setMessage(@Nullable CharSequence message);

    @Override
    void dismiss();

    void setOnDismissListener(@Nullable OnDismissListener listener);
}
