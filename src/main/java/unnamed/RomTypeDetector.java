package unnamed;

import android.content.Context;
import android.os.Build;

import com.sankuai.meituan.ostoolbox.permission.RomUtils;

/**
 * Tells which status-bar icon helper a device's system fits: 1 for MIUI, 4 for Flyme (Meizu), 6 for
 * stock Android 6.0 and up, 0 for anything else (callers then only tint the bar grey).
 */
public class RomTypeDetector {

    public static int getRomType(Context context) {
        if (RomUtils.isMiui()) {
            return 1;
        }
        if (RomUtils.isFlyme()) {
            return 4;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return 6;
        }
        return 0;
    }

    /** The same check under the name the status-bar helper calls. */
    public static int detectRomType(Context context) {
        return getRomType(context);
    }
}
