package unnamed;

/**
 * Maps each platform to a numeric code, 1 for MTWM and 4 for ELEME, read through getCode.
 */
public enum Platform2 {
    MTWM(1,"示例平台"),
    ELEME(4,"饿了么");

    private final int code;

    Platform2(final int code, final String s) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
