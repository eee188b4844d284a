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

    /** The long connection object. */
    public Object getConnection() {
        return IMClient.getInstance().getConnectionClient();
    }
}
