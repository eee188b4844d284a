/*
 * Turns scan events into calls on an optional BleScanCallback and keeps a bounded buffer of found
 * devices. That buffer can suppress repeats and is handed over as a list when the scan finishes.
 * Errors and selection notices go through the timeout handler's post, while each found device
 * reaches the listener directly on the calling thread.
 */
package unnamed;

import android.bluetooth.le.ScanResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BleScanCallback2 implements BleScanListener {
  // 蓝牙扫描的回调

  @Nullable
  private final BleScanCallback listener;

  @NonNull
  private final BleScanManager2.ScanTimeoutHandler handler;

  private final ScanSetting.c setting;

  private final DedupBuffer<BleDevice> devices;

  public BleScanCallback2(@Nullable BleScanCallback listener, @NonNull BleScanManager2.ScanTimeoutHandler handler, ScanSetting.c setting) {
    this.listener = listener;
    this.handler = handler;
    this.setting = setting;
    // Capacity comes from setting.c(): zero or below falls back to 50 and anything above 200 is
    // capped, so 0 gives 50, 120 stays 120 and 500 gives 200.
    int size = setting.c();
    if (size <= 0) size = 50;
    size = Math.min(200, size);
    this.devices = new DedupBuffer<BleDevice>(size);
  }

  @Override
  public void onScanResults(List<ScanResult> list) {
  }

  @Override
  public void onError(final Exception e) {
    if (this.listener != null) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (BleScanCallback2.this.listener != null) {
            BleScanCallback2.this.listener.onFailed(e);
          }
        }
      });
    }
  }

  @Override
  public void onDeviceFound(final BleDevice device) {
    if (device == null) return;
    // With setting.e() true, a device already in the buffer is dropped here, before it is added or
    // reported.
    if (setting.e()) {
      AtomicBoolean containItem = new AtomicBoolean(false);
      boolean b = devices.contains(device);
      containItem.getAndSet(b);
      if (containItem.get()) {
        return;
      }
    }
    // Each device that gets this far goes into the buffer that onFinish hands over, repeats
    // included when setting.e() is false.
    devices.add(device);
    if (this.listener != null) {
      this.listener.onDeviceFound(device);
      // Selection is reported only when setting.d() is true, and it is posted, so it runs after
      // the direct onDeviceFound call for the same device.
      if (setting.d()) {
        handler.post(new Runnable() {
          @Override
          public void run() {
            if (BleScanCallback2.this.listener != null) {
              BleScanCallback2.this.listener.onDeviceSelected(device);
            }
          }
        });

      }
    }
  }

  @Override
  public void onFinish() {
    if (listener != null) {
      listener.onDevicesFound(devices.toList());
    }
  }
}
