/*
 * Callback taking a result code with message id, plus optional string extras.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Map;

public interface ResultCallback2 {
    void onResult(int resultCode, String msgId);

    void onExtras(@Nullable Map<String, String> extras);
}
