/*
 * Pairs a text label with a click listener; both are set only by the constructor and read through
 * getters.
 */
package unnamed;

import android.view.View;

public class ClickableItem {
    private String label;
    private View.OnClickListener listener;

    public ClickableItem(View.OnClickListener listener, String label) {
        this.label = label;
        this.listener = listener;
    }

    public String getLabel() {
        return label;
    }

    public View.OnClickListener getListener() {
        return listener;
    }
}
