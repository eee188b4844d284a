package unnamed;

import android.view.View;

/**
 * Hears a log-in page's agreement check box: a tap on it (or on its row), and the ticked state the
 * tap leaves.
 */
public interface CheckBoxClickListener extends View.OnClickListener {

    /**
     * The check box is now ticked (true) or not.
     */
    void onCheckedChange(boolean isChecked);
}
