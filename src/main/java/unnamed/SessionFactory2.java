/*
 * Static factory that returns a CameraFrameProcessor for the given context and transfer callback.
 */
package unnamed;

import android.content.Context;

public class SessionFactory2 {
    public static FrameProcessor2 create(Context context, TransferCallback callback) {
        return new CameraFrameProcessor(context,callback);
    }
}
