/*
 * Interface for an object that exposes its state as a ReadableNativeMap and takes replacement
 * state as a WritableMap.
 */
package unnamed;

import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableMap;

/**
 * 状态持有者
 */
public interface StateHolder {
    ReadableNativeMap getState();

    void updateState(WritableMap state);
}
