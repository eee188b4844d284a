/*
 * Gives three category group constants the fixed integer codes 100, 201 and 202, which getCode
 * returns.
 */
package unnamed;

public enum CategoryGroupCode {
    CATEGORY_GROUP_CODE_BASE(100),
    CATEGORY_GROUP_CODE_A(201),
    CATEGORY_GROUP_CODE_B(202);

    private int code;

    CategoryGroupCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
