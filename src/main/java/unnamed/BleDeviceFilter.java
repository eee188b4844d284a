package unnamed;

import com.android.scancenter.scan.data.BleDevice;

/**
 * Decides whether a found device goes to a scan's listener: null drops it.
 */
public interface BleDeviceFilter {
    FilterResult<BleDevice> accept(BleDevice device);
}
