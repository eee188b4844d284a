package unnamed;

/**
 * Whether a second tap on the assistant's (Dora's) entrance takes the page back to its top, as the RN page sets it.
 */
public final class DoraClickState {
    public static boolean isEnableDoubleClickReturnTop;

    private DoraClickState() {
    }
}
