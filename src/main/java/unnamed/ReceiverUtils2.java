/*
 * Registers and unregisters a BroadcastReceiver for a single action. Success is logged, and any
 * Throwable is caught and written to the log, so callers never see a registration or
 * unregistration failure.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.meituan.mars.android.libmain.utils.LogUtils;

public class ReceiverUtils2 {

  /**
   * @param ctx context
   * @param action 广播字段
   * @param br 广播接收者
   */
  public static void installReceiver(Context ctx, String action, BroadcastReceiver br) {
    try {
      IntentFilter filter = new IntentFilter();
      filter.addAction(action);
      ctx.registerReceiver(br, filter);
      LogUtils.d("installReceiver " + action + " ok");
    } catch (Throwable e) {
      LogUtils.log(ReceiverUtils2.class, e);
    }
  }

  /**
   * 反注册广播接收者
   */
  public static void uninstallReceiver(Context ctx, BroadcastReceiver br) {
    try {
      // Unregistering a receiver that is not registered throws IllegalArgumentException, which the
      // catch below logs.
      ctx.unregisterReceiver(br);
      LogUtils.d("uninstall Receiver " + " ok");
    } catch (Throwable e) {
      LogUtils.log(ReceiverUtils2.class, e);
    }
  }
}
