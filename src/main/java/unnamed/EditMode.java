/*
 * Lists the editing modes, each with a fixed integer code from 0 through 4 returned by getCode.
 */
package unnamed;

public enum EditMode {
    BROWSE(0),
    ADD(1),
    EDIT(2),
    COPY(3),
    EDIT_PARTLY(4);

    private final int code;

    private EditMode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
