package unnamed;

/**
 * Asks the main screen to hide the smart-question bubble; code names the page that asked.
 */
public class HomeHideSmartTipsEvent {
    private final int code;

    public HomeHideSmartTipsEvent(int code) {
        this.code = code;
    }

    /** Returns the page code of the sender. */
    public int getCode() {
        return code;
    }
}
