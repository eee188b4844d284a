/*
 * Registers a BroadcastReceiver for a single action. Any Throwable from registration is logged and
 * swallowed, so callers get no failure signal beyond the log.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meituan.mars.android.libmain.utils.LogUtils;

/**
 * 广播接收器注册工具类
 */
public class ReceiverRegistrar {

    /**
     * 注册监听指定action的广播接收器
     */
    public static void registerActionReceiver(Context context, String action, BroadcastReceiver receiver) {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(receiver, filter);
            // Logged only when registerReceiver returned without throwing.
            LogUtils.d("registerReceiver " + action + " OK");
        } catch (Throwable e) {
            LogUtils.log(ReceiverRegistrar.class, e);
        }
    }
}
