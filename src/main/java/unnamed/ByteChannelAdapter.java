/*
 * Abstract base on BaseEventSource for subclasses that write byte arrays, flush, and receive a
 * BleException through attach.
 */
package unnamed;

public abstract class ByteChannelAdapter extends BaseEventSource {
    public abstract void writeBytes(byte[] data);

    public abstract void attach(BleException error);

    public abstract void flush();
}
