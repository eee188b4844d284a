/*
 * Single-callback contract that receives a non-null CompletableObserver.
 */
package unnamed;

import io.reactivex.annotations.NonNull;

public interface ResultListener6 {

    /**
     * 处理结果回调
     */
    void onResult(@NonNull CompletableObserver observer);
}
