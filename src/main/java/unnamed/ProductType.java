/*
 * Product categories, each carrying the fixed integer code that getCode returns.
 */
package unnamed;

public enum ProductType {
    SPU_AND_COMBO(1), // 单品&套餐
    SIDE(2), // 配菜
    BOX(3),
    BANQUET(4); // 宴席品类

    private final int code;

    ProductType(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
