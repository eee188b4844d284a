/*
 * Looks up which activity an Intent would start. resolveActivity first tries MATCH_DEFAULT_ONLY
 * and falls back to flags 0 when that throws or yields no activityInfo. It logs each
 * RuntimeException under logTag instead of passing it on. canResolveActivity uses only
 * MATCH_DEFAULT_ONLY and has no catch.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public class ActivityResolver {
    public static ResolveInfo resolveActivity(PackageManager pm,
                                              Intent intent,
                                              String logTag) {
        ResolveInfo resolveInfo = null;
        if (pm == null || intent == null) {
            return resolveInfo;
        }

        try {
            resolveInfo = pm.resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException e) {
            LogUtil.warn(logTag + " resolveActivity(MATCH_DEFAULT_ONLY) RuntimeException");
        }

        // Also reached after the first call threw, since resolveInfo is still null then; the
        // second attempt's result is returned even if it is null.
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            try {
                resolveInfo = pm.resolveActivity(intent, 0);
            } catch (RuntimeException e) {
                LogUtil.warn(logTag + " resolveActivity RuntimeException");
            }
        }
        return resolveInfo;
    }

    public static boolean canResolveActivity(PackageManager pm, Intent intent) {
        // Only pm is checked; intent is passed to resolveActivity as given.
        if (pm == null) return false;
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo != null && resolveInfo.activityInfo != null;
    }
}
