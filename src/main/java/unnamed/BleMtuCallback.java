package unnamed;

/**
 * Hears how an MTU request goes: the MTU the device agreed to, or the failure.
 */
public interface BleMtuCallback {

    void onFailure(BleException exception);

    void onMtuChanged(int mtu);
}
