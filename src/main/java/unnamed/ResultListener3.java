/*
 * Receives either a nullable result with its CallResponse, or a nullable failure value.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ResultListener3 {

    void onResult(@Nullable Object result, CallResponse response);

    void onFailure(@Nullable Object error);

}
