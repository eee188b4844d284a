/*
 * Picks the scan listener for a Bluetooth LE scan from setting.c(). Any value except 3 gets a
 * BleScanCallback2, and 3 takes the batch path after one DelegatingCallback layer is unwrapped.
 * The batch path needs a DeviceBatchCollector; any other callback gets onStart(false) and
 * onFailed, and null is returned.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.setting.ScanSetting;

public class ScanTaskFactory {
   @Nullable
   public static BleScanListener createScanTask(ScanSetting setting, BleScanCallback callback, @NonNull BleScanManager2.ScanTimeoutHandler scanTimeoutHandler, BleScanManager2.ScanMessageHandler scanMessageHandler) {
      if (setting.c() != 3) {
         return new BleScanCallback2(callback, scanTimeoutHandler, setting.a());
      } else {
         // Removes only one layer of delegation; a delegate that is itself a DelegatingCallback is
         // checked as it is.
         return callback instanceof DelegatingCallback ? createBatchScanTask(setting, ((DelegatingCallback)callback).getDelegate(), scanTimeoutHandler, scanMessageHandler) : createBatchScanTask(setting, callback, scanTimeoutHandler, scanMessageHandler);
      }
   }

   @Nullable
   private static BleScanListener createBatchScanTask(ScanSetting setting, BleScanCallback callback, @NonNull BleScanManager2.ScanTimeoutHandler scanTimeoutHandler, BleScanManager2.ScanMessageHandler scanMessageHandler) {
      if (callback instanceof DeviceBatchCollector) {
         return new BatchBleScanTask((DeviceBatchCollector)callback, scanTimeoutHandler, setting.a(), scanMessageHandler);
      } else {
         callback.onStart(false);
         callback.onFailed(new ScanError(" batch scan callback ,please use AbsBleBatchScanCallBack "));
         return null;
      }
   }
}
