package unnamed;

/**
 * Fixed defaults: every item is supported, enabled and visible, with an empty label and hint. The
 * argument is never read.
 */
public final class SelectableItemUtilsKt {
    public static boolean isSupported(SelectableItem4 selectableItem) {
        return true;
    }

    public static boolean isEnabled(SelectableItem4 selectableItem) {
        return true;
    }

    public static String getLabel(SelectableItem4 selectableItem) {
        return "";
    }

    public static String getHint(SelectableItem4 selectableItem) {
        return "";
    }

    public static boolean isHidden(SelectableItem4 selectableItem) {
        return false;
    }
}
