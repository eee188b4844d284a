package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.sankuai.ng.common.utils.AppContext;

/**
 * The environment the web view's update tasks run in: the application context and the process
 * bitness.
 */
public final class AppEnv {

    private AppEnv() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** Whether this process runs 64-bit code, which picks the 64- or 32-bit package. */
    public static boolean is64Bit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Process.is64Bit();
        }
        return false;
    }
}
