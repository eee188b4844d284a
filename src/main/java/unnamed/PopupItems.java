package unnamed;

/**
 * Entries of a {@link CountryCodePopup}.
 */
public final class PopupItems {

    private PopupItems() {
    }

    /**
     * One row of the list: the text it shows and the value it stands for.
     */
    public static class Item<T> {
        private final String text;
        private final T value;

        public Item(String text, T value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public T getValue() {
            return value;
        }
    }
}
