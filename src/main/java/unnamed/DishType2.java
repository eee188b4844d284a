/*
 * Maps each dish type to a fixed int code, read back through getCode.
 */
package unnamed;

/**
 * 菜品类型：
 *    0-POI菜品
 *    1-HQ菜品
 */
public enum DishType2 {
    POI_DISH(0),
    HQ_DISH(1),
    ;
    private int code;

    DishType2(int code) {
        this.code = code;
    }
    public int getCode() {
        return code;
    }
}
