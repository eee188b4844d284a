package unnamed;

/**
 * Subclasses receive payload bytes in onData and BLE errors in onFrame.
 */
public abstract class BinaryFrameHandler extends BaseEventSource {

    /**
     * 数据回调
     *
     * @param data 数据
     */
    public abstract void onData(byte[] data);

    /**
     * 异常回调
     *
     * @param exception 异常
     */
    public abstract void onFrame(BleException exception);
}
