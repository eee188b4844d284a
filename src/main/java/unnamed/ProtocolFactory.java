/*
 * Builds a new DeviceCallback on each create call, passing the scan callback first and the device
 * address second.
 */
package unnamed;

public class ProtocolFactory implements SessionFactory {

    @Override
    public DelegatingCallback create(String deviceAddress, BleScanCallback bleScanCallback) {
        return new DeviceCallback(bleScanCallback, deviceAddress);
    }
}
