/*
 * Makes sure the user back-press broadcast is dispatched in the main process. A singleton
 * overrides dispatchBroadcast; outside the main process it forwards the call over IPC to a handler
 * there, which re-enters that process's singleton, where the inherited dispatch runs.
 */
package unnamed;

import android.content.Intent;

import com.meituan.mmp.lib.mp.MPProcess;
import com.meituan.mmp.lib.mp.ipc.IPCInvoke;

public class MPBackPressCallback extends MPLifecycleCallbacks.Dispatcher {

    private interface BackPressHandler {
        void handle(String broadCastKey, Intent intent);
    }

    private static class RemoteBackPressHandler implements BackPressHandler {

        @Override
        public void handle(String broadCastKey, Intent intent) {
            // This runs in the main process through the IPC proxy, so the call takes the super
            // branch of dispatchBroadcast.
            MPBackPressCallback.getInstance().dispatchBroadcast(broadCastKey, intent);
        }
    }

    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile MPBackPressCallback sMPBackPressCallback;

    public static MPBackPressCallback getInstance() {
        if (sMPBackPressCallback == null) {
            synchronized (MPBackPressCallback.class) {
                if (sMPBackPressCallback == null) {
                    sMPBackPressCallback = new MPBackPressCallback();
                }
            }
        }
        return sMPBackPressCallback;
    }

    @Override
    public void dispatchBroadcast(String broadCastKey, Intent intent) {
        Logger.d("MMPLifecycleCallback", MPProcess.getCurrentProcess(), "onMPBackPressedByUser", broadCastKey);
        if (!MPProcess.isMainProcess()) {
            // 多进程之后此方法会在多进程运行，需要在brodcast前进行转发
            ((BackPressHandler) IPCInvoke.createProxy(RemoteBackPressHandler.class, MPProcess.MAIN)).handle(broadCastKey, intent);
        } else {
            super.dispatchBroadcast(broadCastKey, intent);
        }
    }
}
