/*
 * An immutable pair of a boolean outcome and a BaseMessage3 payload, built only through create.
 * The field named value holds the flag, and the field named success holds the payload.
 */
package unnamed;

/**
 * Action Result.
 *
 */
public final class ActionResult {
    private final boolean value;
    private final BaseMessage3 success;

    private ActionResult(boolean success, BaseMessage3 value) {
        this.value = success;
        this.success = value;
    }

    public static ActionResult create(boolean success, BaseMessage3 value) {
        return new ActionResult(success, value);
    }

    public BaseMessage3 getValue(){
        return success;
    }

    public boolean isSuccess() {
        return value;
    }

}
