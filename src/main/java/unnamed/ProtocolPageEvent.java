package unnamed;

/**
 * Posted on the app event bus when a protocol page opens or closes. The home page skips its next
 * refresh while such a page is still open.
 */
public class ProtocolPageEvent {

    private final boolean finished;

    public ProtocolPageEvent(boolean finished) {
        this.finished = finished;
    }

    /**
     * True once the protocol page has closed.
     */
    public boolean isFinished() {
        return finished;
    }
}
