package unnamed;

/**
 * The log-out event (a web page's log-out, a 401 answer, the 退出 of a log-in error dialog): a token-invalid event,
 * so the started page opens the log-in page as it does for 7004.
 */
public class NamedItem6 extends TokenInvalidEvent {

    private String name;

    /**
     * The no-argument constructor leaves name null.
     */
    public NamedItem6() {}

    public NamedItem6(String name) {
        this.name = name;
    }
}
