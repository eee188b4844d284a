package unnamed;

/**
 * Hears how switching a characteristic's notifications goes, and the values it then notifies.
 */
public interface BleNotifyCallback {

    void onSuccess();

    void onFailure(BleException exception);

    void onChanged(byte[] data);
}
