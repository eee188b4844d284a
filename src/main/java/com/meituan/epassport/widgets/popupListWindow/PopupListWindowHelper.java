package com.meituan.epassport.widgets.popupListWindow;

/**
 * Helpers of the epassport pop-up list: the entries a pop-up list shows.
 */
public class PopupListWindowHelper {

    private PopupListWindowHelper() {
    }

    /**
     * One entry of a pop-up list: the label shown in the list and the value it stands for.
     */
    public static class PopupItem<T> {

        private final String label;

        private final T value;

        public PopupItem(String label, T value) {
            this.label = label;
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public T getValue() {
            return value;
        }
    }
}
