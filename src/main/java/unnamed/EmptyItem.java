package unnamed;

/**
 * A list row that only shows a notice text, for lists that have nothing else to show (for
 * example a promotion whose dishes are not yet sent to the store).
 */
public class EmptyItem {

    private final String text;

    public EmptyItem(String text) {
        this.text = text;
    }

    /** Returns the notice text. */
    public String getText() {
        return text;
    }

    /** Returns the notice text, so the row can be shown by a binder that shows strings. */
    @Override
    public String toString() {
        return text;
    }
}
