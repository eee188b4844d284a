package unnamed;

/**
 * Kind of a table picture resource, with the code sent as the resource type of the table
 * requests and carried in {@link ImageEvent}.
 */
public enum TableResourceType {
    MAIN_PIC(1),
    SUB_PIC(2);

    private final int type;

    TableResourceType(int type) {
        this.type = type;
    }

    /**
     * Returns the resource type code.
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the resource type code (same as {@link #getType()}).
     */
    public int getCode() {
        return type;
    }

    /**
     * Returns the resource type code (same as {@link #getType()}).
     */
    public int getValue() {
        return type;
    }
}
