/*
 * Contract for checking permissions per API name and for receiving integer permission results.
 */
package com.meituan.msi.privacy.permission;

public interface PermissionChecker3 {
    boolean hasPermissions(String[] permissions, String apiName);
    void onPermissionsResult(String apiName, String[] permissions, int[] result);
}
