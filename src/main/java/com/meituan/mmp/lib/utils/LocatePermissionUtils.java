package com.meituan.mmp.lib.utils;

import android.content.Context;

import com.meituan.msi.privacy.permission.PermissionChecker;

public class LocatePermissionUtils {

    /**
     * True if any non-null entry is a locate scope. Null entries are skipped, but a null array
     * throws.
     */
    public static boolean containsLocateScope(String[] scopes) {
        for (String scope : scopes) {
            if (scope != null && (scope.equals("Locate.once") || scope.equals("Locate.continuous"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Either locate permission, once or continuous, is enough.
     */
    public static boolean hasLocatePermission(Context context, String scope) {
        return PermissionChecker.hasPermission(context, "Locate.once", scope) || PermissionChecker.hasPermission(context, "Locate.continuous", scope);
    }

}
