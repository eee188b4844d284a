/*
 * Turns Android BLE scan callbacks into messages posted to one Handler, each carrying in arg1 the
 * request id given at construction. A single result becomes a BleDevice message with what 0, a
 * batch is forwarded as its list with what 16, and a failure carries its error code in arg2 with
 * what 1. The receiving Handler tells the three kinds apart by msg.what.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BleScanCallback3 extends ScanCallback {
    private final Handler handler;
    private final int requestId;
    /**
     * Last batch forwarded; it is kept only to skip a later batch that looks like a repeat of it.
     */
    private List<ScanResult> lastResults;

    public BleScanCallback3(int requestId, Handler handler) {
        this.requestId = requestId;
        this.handler = handler;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        if (results != null && !results.isEmpty()) {
            // A batch counts as a repeat when it has the same size and the same first-result
            // timestamp as the previous one. For example, two 3-element batches whose first
            // entries share a timestamp send only one message. The null check short-circuits
            // before get(0), and a stored batch is never empty.
            if (this.lastResults == null || this.lastResults.size() != results.size() || this.lastResults.get(0).getTimestampNanos() != results.get(0).getTimestampNanos()) {
                this.lastResults = results;
                Message msg = this.handler.obtainMessage();
                msg.what = 16;
                msg.obj = results;
                msg.arg1 = this.requestId;
                this.handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        Message msg = this.handler.obtainMessage();
        msg.what = 1;
        msg.arg2 = errorCode;
        msg.arg1 = this.requestId;
        this.handler.sendMessage(msg);
    }

    @Override
    public void onScanResult(int callbackType, @Nullable ScanResult result) {
        if (result != null) {
            ScanRecord scanRecord = result.getScanRecord();
            if (scanRecord != null) {
                int advertiseFlags = scanRecord.getAdvertiseFlags();
                // Only results whose advertise flags have the bit with value 2 set are reported.
                // These, and results without a scan record, are dropped without any message.
                if ((advertiseFlags & 2) != 0) {
                    Message msg = this.handler.obtainMessage();
                    msg.what = 0;
                    byte[] data = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
                    BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), data, result.getTimestampNanos());
                    if (result.getScanRecord() != null) {
                        device.setServiceUuids(result.getScanRecord().getServiceUuids());
                    }

                    device.setAdvertiseFlags(advertiseFlags);
                    // These ScanResult fields exist only from API 26, so on older devices the
                    // three setters are not called.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        device.setLegacy(result.isLegacy());
                        device.setSecondaryPhy(result.getSecondaryPhy());
                        device.setConnectable(result.isConnectable());
                    }

                    msg.obj = device;
                    msg.arg1 = this.requestId;
                    this.handler.sendMessage(msg);
                }
            }
        }
    }
}
