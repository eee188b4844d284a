/*
 * Contract for a value that converts to and from a byte array and exposes its typed value.
 */
package unnamed;

public interface BytesHolder<T> {
    
    byte[] toBytes();
    
    void setBytes(byte[] value);
    
    T getValue();
}
