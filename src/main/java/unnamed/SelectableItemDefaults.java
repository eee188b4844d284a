package unnamed;

import com.sankuai.ngboss.ui.select.SelectItem;

/**
 * The default answers of {@link SelectItem} for items that override a method only to keep it:
 * selectable, enabled, not too old, with no note and no attribute.
 */
public final class SelectableItemDefaults {

    private SelectableItemDefaults() {
    }

    /** Default of {@link SelectItem#canSelect()}. */
    public static boolean canSelect(SelectItem item) {
        return true;
    }

    /** Same as {@link #canSelect(SelectItem)}. */
    public static boolean isSupported(SelectItem item) {
        return canSelect(item);
    }

    /** Default of {@link SelectItem#enable()}. */
    public static boolean enable(SelectItem item) {
        return true;
    }

    /** Same as {@link #enable(SelectItem)}. */
    public static boolean isEnabled(SelectItem item) {
        return enable(item);
    }

    /** Default of {@link SelectItem#isLowVersion()}. */
    public static boolean isLowVersion(SelectItem item) {
        return false;
    }

    /** Same as {@link #isLowVersion(SelectItem)}. */
    public static boolean isHidden(SelectItem item) {
        return isLowVersion(item);
    }

    /** Default of {@link SelectItem#getNoteName()}. */
    public static String getNoteName(SelectItem item) {
        return "";
    }

    /** Same as {@link #getNoteName(SelectItem)}. */
    public static String getHint(SelectItem item) {
        return getNoteName(item);
    }

    /** Default of {@link SelectItem#getAttribute()}. */
    public static String getAttribute(SelectItem item) {
        return "";
    }

    /** Same as {@link #getAttribute(SelectItem)}. */
    public static String getLabel(SelectItem item) {
        return getAttribute(item);
    }
}
