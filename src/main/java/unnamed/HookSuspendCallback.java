/*
 * Callback for the thread-suspend helper that logs each reported error under the thread name given
 * at construction.
 */
package unnamed;

import cn.zenverex.threadshield.SuspendThreadSafeHelper;

public final class HookSuspendCallback implements SuspendThreadSafeHelper.SuspendThreadCallback {
    final String threadName;

    HookSuspendCallback(String str) {
        this.threadName = str;
    }

    @Override
    public void onError(String s) {
        LogUtils4.error(this.threadName, "SuspendThreadSafeHelper get error: " + s);
    }
}
