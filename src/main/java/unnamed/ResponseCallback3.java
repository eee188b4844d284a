/*
 * Callback pair for a request: success receives a Publisher of T, and failure an IndexedMapper of
 * T.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface ResponseCallback3<T> {
    void onSuccess(@NonNull Publisher<T> observable);
    /**
     * 请求失败数据回调
     */
    void onFailure(@NonNull IndexedMapper<T> publisher);
}
