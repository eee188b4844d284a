package unnamed;

import android.support.annotation.NonNull;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

/**
 * BleScanCallback wrapper that passes each scan event it implements unchanged to the wrapped
 * delegate. Subclasses override single events to add behaviour and call super to keep the
 * forwarding. The tag is stored for subclass use.
 */
public abstract class DelegatingCallback implements BleScanCallback {

    @NonNull
    protected final BleScanCallback delegate;

    @NonNull
    protected final String tag;

    public DelegatingCallback(@NonNull BleScanCallback delegate, @NonNull String tag) {
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public void onDevicesFound(List<BleDevice> devices) {
        delegate.onDevicesFound(devices);
    }

    @Override
    public void onDeviceFound(@NonNull BleDevice device) {
        delegate.onDeviceFound(device);
    }

    @Override
    public void onDeviceSelected(@NonNull BleDevice deviceInfo) {
        delegate.onDeviceSelected(deviceInfo);
    }

    /**
     * Exposes the wrapped callback, so nested wrappers can be unwrapped one level at a time.
     */
    @NonNull
    public BleScanCallback getDelegate() {
        return delegate;
    }

    @Override
    public void onFailed(Exception exception) {
        delegate.onFailed(exception);
    }

    @Override
    public void onStart(boolean startScanSuccess) {
        delegate.onStart(startScanSuccess);
    }

}
