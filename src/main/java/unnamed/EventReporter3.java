package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Step log of one operator one-key log-in run (init, preverify or verify): each report adds one
 * step with its result codes; finish writes the run to Logcat. Stand-in for the SDK's event
 * upload, which has no server in this build.
 */
public class EventReporter3 {

    private final String name;
    private final List<String> steps = new ArrayList<>();

    public EventReporter3(String name) {
        this.name = name;
    }

    public synchronized void report(String step, String clientId, boolean failed, int code, String message,
                                    int innerCode, String innerMessage, boolean flag) {
        steps.add(step + " clientId=" + clientId + " failed=" + failed + " code=" + code + " msg=" + message
                + " innerCode=" + innerCode + " innerMsg=" + innerMessage + " flag=" + flag);
    }

    public synchronized void finish() {
        Log.d("OneKeyLogin", name + ": " + steps);
        steps.clear();
    }
}
