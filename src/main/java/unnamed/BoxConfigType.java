package unnamed;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * How a combo's lunch box is set: DEFAULT counts the boxes of the dishes in the combo, CUSTOM
 * sets one box for the whole combo. The code is the box's boxConfigType, the index its row in the
 * box setting dialog, the text what that row and the edit page show.
 */
public enum BoxConfigType implements ContentSource {
    DEFAULT(1, 0, R.string.ng_dish_combo_box_setting_default),
    CUSTOM(2, 1, R.string.ng_dish_combo_box_setting_custom);

    private final int code;
    private final int index;
    private final int textRes;

    BoxConfigType(int code, int index, int textRes) {
        this.code = code;
        this.index = index;
        this.textRes = textRes;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    /** The text shown for this setting. */
    public String getText() {
        return ResourceUtils.getString(textRes);
    }

    /** The wheel text: same as {@link #getText()}. */
    @Override
    public String getContent() {
        return getText();
    }

    /** Same as {@link #getText()}. */
    public String getDescription() {
        return getText();
    }

    /** The setting whose text is {@code text}; DEFAULT for any other text. */
    public static BoxConfigType fromName(CharSequence text) {
        return CUSTOM.getText().contentEquals(text == null ? "" : text) ? CUSTOM : DEFAULT;
    }

    /** The setting with {@code code}; DEFAULT for any other code. */
    public static BoxConfigType fromCode(int code) {
        return code == CUSTOM.code ? CUSTOM : DEFAULT;
    }
}
