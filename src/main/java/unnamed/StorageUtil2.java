package unnamed;

import android.content.Context;
import android.os.Environment;

/**
 * Storage and share-channel checks of the share code.
 */
public class StorageUtil2 {

    /**
     * Whether sharing to QQ is switched on. The tree holds no switch for the share channels, so
     * every channel is on: this build's choice.
     */
    public static boolean isQqShareEnabled(Context context) {
        return true;
    }

    /**
     * Whether sharing to WeChat is switched on; on, as for QQ (this build's choice).
     */
    public static boolean isWeChatShareEnabled(Context context) {
        return true;
    }

    /**
     * Whether the external storage is mounted and writable, so that a shared image can be saved
     * there first.
     */
    public static boolean isAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
