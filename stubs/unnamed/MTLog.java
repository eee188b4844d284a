// Stand-in for the web engine's log (the web engine is not in this build): writes to the Android log.
package unnamed;

import android.util.Log;

public final class MTLog {

    private MTLog() {
    }

    public static void log(String tag, String content, Throwable e) {
        Log.i(tag, content, e);
    }
}
