// Stand-in for the web engine's message reporter (the web engine is not in this build): writes to
// the Android log.
package unnamed;

import android.util.Log;

public final class MessageReporter {

    private MessageReporter() {
    }

    public static void report(String info, String detail, String extra) {
        Log.i("MTWebViewMessage", info + " " + detail + " " + extra);
    }
}
