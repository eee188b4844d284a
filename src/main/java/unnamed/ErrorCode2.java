/*
 * Pairs a numeric code and message with an index passed to IndexedBase; getName renders them as
 * code(message), for example 5(timeout).
 */
package unnamed;

public class ErrorCode2 extends IndexedBase {
    private int code;
    private String message;

    public ErrorCode2(int code, String message, int index) {
        super(index);
        this.code = code;
        this.message = message;
    }

    @Override
    public String getName() {
        return code + "(" + message + ")";
    }

    public int getCode() {
        return code;
    }

}
