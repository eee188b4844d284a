/*
 * Callback for an action on the item at a position, with its checked state and view.
 */
package unnamed;

import android.view.View;

public interface InputActionListener {
    void onItemAction(int position, boolean isCheck, View v);
}
