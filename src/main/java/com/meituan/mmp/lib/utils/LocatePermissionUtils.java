/*
 * Checks location scopes. One method detects whether a scope list names either of the two location
 * scopes; the other asks PermissionChecker3 whether either of them is granted for a given scope.
 */
package com.meituan.mmp.lib.utils;

import android.content.Context;

import unnamed.PermissionChecker3;

public class LocatePermissionUtils {

    public static boolean containsLocateScope(String[] scopes) {
        // Null entries are skipped, but a null array throws NullPointerException.
        for (String scope : scopes) {
            if (scope != null && (scope.equals("Locate.once") || scope.equals("Locate.continuous"))) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasLocatePermission(Context context, String scope) {
        return PermissionChecker3.isPermissionGranted(context, "Locate.once", scope) || PermissionChecker3.isPermissionGranted(context, "Locate.continuous", scope);
    }

}
