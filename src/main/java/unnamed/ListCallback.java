/*
 * Receives one thread's id, name, state and stack snapshots per call.
 */
package unnamed;

import java.util.List;

public interface ListCallback {

    public void onData(long id, String threadName, String threadState, List<ThreadStackSnapshot> threadStack);

}
