/*
 * Two purchase-limit options, no limit (code 0) and limited (code 1), each pairing an int code
 * with its display label; getContent returns the label so the enum serves as a ContentSource.
 */
package unnamed;

public enum LimitType implements ContentSource {

    NO_LIMIT_TYPE(0, "不限购"),

    LIMIT_TYPE(1, "限购");

    private String label;

    private int code;

    LimitType(int code, String label) {

        this.code = code;

        this.label = label;
    }

    public String getLabel() {

        return this.label;
    }

    public int getCode() {

        return this.code;
    }


    @Override
    public String getContent() {
        return getLabel();
    }
}
