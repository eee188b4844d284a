/*
 * Maps shop kinds to numeric codes and display labels; getLabelByCode looks up a label by its
 * code.
 */
package unnamed;

public enum ShopType {
    POI(1, "门店"),
    HEAD_QUARTERS(2, "集团");

    private int code;

    private String label;

    ShopType(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return this.code;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Linear scan over values(): getLabelByCode(2) returns the HEAD_QUARTERS label, and an unknown
     * code such as 3 returns "".
     */
    public static String getLabelByCode(int code) {
        ShopType[] values = ShopType.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].getCode() == code) {
                return values[i].getLabel();
            }
        }
        return "";
    }
}
