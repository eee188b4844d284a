/*
 * Buffers BLE devices from onDeviceFound and hands them to the subclass in batches of 100 through
 * onDevicesBatch. flushDevices delivers the remainder, then posts onDevicesFound with an empty
 * list to the main thread. Each batch is the shared buffer itself and is cleared right after the
 * callback returns, so a subclass must copy it to keep it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.android.scancenter.scan.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备批量收集器：扫描到的设备按批收集，满 100 台时通过 {@link #onDevicesBatch(List)} 回调并清空；
 * {@link #flushDevices()} 回调剩余设备后，在主线程以空列表回调 onDevicesFound。
 */
public abstract class DeviceBatchCollector implements BleScanCallback {

  private final List<BleDevice> pendingDevices = new ArrayList<>();

  @Override
  public final void onDeviceFound(@NonNull BleDevice device) {
    // The check runs before adding, so the 101st device sends the full 100 and then starts the
    // next batch.
    if (pendingDevices.size() >= 100) {
      onDevicesBatch(pendingDevices);
      pendingDevices.clear();
    }
    pendingDevices.add(device);
  }

  @Override
  public final void onDeviceSelected(@NonNull BleDevice selectedDevice) {
    // 不处理
  }

  @WorkerThread
  public abstract void onDevicesBatch(@NonNull List<BleDevice> batch);

  @WorkerThread
  public final void flushDevices() {
    // 非空检测
    if (pendingDevices != null && !pendingDevices.isEmpty()) {
      // 回调设备列表
      onDevicesBatch(pendingDevices);
      // 清空设备列表
      pendingDevices.clear();
    }
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        onDevicesFound(new ArrayList<>());
      }
    });
  }
}
