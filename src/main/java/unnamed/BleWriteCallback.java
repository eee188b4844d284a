package unnamed;

/**
 * Hears how a characteristic write goes; a long value is written in chunks, each reported as
 * current of total. A write without response may only be queued. The engine reports a failure
 * through onWriteFailure, which passes it to onFailure unless overridden.
 */
public interface BleWriteCallback {

    void onWriteSuccess(int current, int total, byte[] justWrite);

    default void onWriteQueued() {
    }

    default void onWriteFailure(BleException exception) {
        onFailure(exception);
    }

    default void onFailure(BleException exception) {
    }
}
