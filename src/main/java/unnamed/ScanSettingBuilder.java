package unnamed;

import android.os.ParcelUuid;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;
import java.util.UUID;

/**
 * The options of one scan: the service UUIDs to filter on and the time after which the scan ends.
 */
public class ScanSettingBuilder {
    private final UUID[] serviceUuids;
    private final long timeout;

    private ScanSettingBuilder(Builder builder) {
        this.serviceUuids = builder.serviceUuids;
        this.timeout = builder.timeout;
    }

    public UUID[] getServiceUuids() {
        return this.serviceUuids;
    }

    /** the scan time in ms; zero or less means no timeout is scheduled */
    public long getTimeout() {
        return this.timeout;
    }

    /**
     * Passes a device when no service UUID is asked for or when it advertises one of them; the
     * scan is never marked complete by it.
     */
    public BleDeviceFilter getFilter() {
        return new BleDeviceFilter() {
            @Override
            public FilterResult<BleDevice> accept(BleDevice device) {
                if (serviceUuids == null || serviceUuids.length == 0) {
                    return new FilterResult<>(device, false);
                }
                List<ParcelUuid> advertised = device.getServiceUuids();
                if (advertised != null) {
                    for (UUID uuid : serviceUuids) {
                        if (advertised.contains(new ParcelUuid(uuid))) {
                            return new FilterResult<>(device, false);
                        }
                    }
                }
                return null;
            }
        };
    }

    public static class Builder {
        private UUID[] serviceUuids;
        private long timeout;

        public Builder setServiceUuids(UUID[] serviceUuids) {
            this.serviceUuids = serviceUuids;
            return this;
        }

        public Builder setScanTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public ScanSettingBuilder build() {
            return new ScanSettingBuilder(this);
        }
    }
}
