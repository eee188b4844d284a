package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A filter label of the dish filter page, with the code it filters by.
 */
public class FilterOption extends LabelItem {

    private final int code;

    public FilterOption(int code, String name, int textColor, Drawable background) {
        super(name, textColor, background);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
