/*
 * Converts an array of RemoteInputs into a platform RemoteInput array on API 20 and up, one
 * element at a time through toPlatform. A null array gives null, an empty array gives an empty
 * result, and element order is kept.
 */
package unnamed;

import android.app.RemoteInput;
import android.support.annotation.RequiresApi;

public final class RemoteInputs {

    @RequiresApi(20)
    static RemoteInput[] toPlatformArray(RemoteInputs[] remoteInputs) {
        if (remoteInputs == null) {
            return null;
        }
        RemoteInput[] result = new RemoteInput[remoteInputs.length];
        for (int i = 0; i < remoteInputs.length; ++i) {
            RemoteInputs remoteInput = remoteInputs[i];
            result[i] = toPlatform(remoteInput);
        }
        return result;
    }

    @RequiresApi(20)
    static RemoteInput toPlatform(RemoteInputs remoteInput) {
        throw null;
    }
}
