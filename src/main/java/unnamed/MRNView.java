/*
 * A ReactNativeHostDelegate that can be released, exposes its MRNDelegate, and dispatches typed
 * events with array parameters to containers.
 */
package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.meituan.android.mrn.container.MRNDelegate;

import java.util.Set;

public interface MRNView extends ReactNativeHostDelegate {
    void release();

    MRNDelegate getMRNDelegate();

    boolean dispatchEvent(Set<ReactNativeHostDelegate> mrnContainers, String eventType, ReadableArray params);
}
