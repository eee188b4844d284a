// Stand-in for the IM SDK core's connection controller (the IM SDK is not in this build): it hands
// out the IM client's long connection.
package unnamed;

import com.sankuai.xm.im.IMClient;

/**
 * The IM core's controller of the long connection.
 */
public final class Controller {
    private static final Controller INSTANCE = new Controller();

    private Controller() {
    }

    public static Controller getInstance() {
        return INSTANCE;
    }

    private volatile String swimLane;

    /** The long connection object. */
    public IMClient.ConnectionClient getConnection() {
        return IMClient.getInstance().getConnectionClient();
    }

    /** Sets the swim lane (test lane) the requests are routed to; empty for none. */
    public void setSwimLane(String swimLane) {
        this.swimLane = swimLane;
    }

    /** The swim lane set (null when none was). */
    public String getSwimLane() {
        return swimLane;
    }
}
