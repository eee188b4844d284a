/*
 * Looks up, by a String pid, a last access time and a PermissionInfo2 record with name, package,
 * first and last times, count and extra.
 */
package com.meituan.android.privacy.interfaces;

public interface PermissionInfoProvider {
    long getLastAccessTime(String pid);

    PermissionInfo2 getPermissionInfo(String pid);

    public static interface PermissionInfo2 {

        String getPermissionName();

        String getPackageName();

        long getFirstTime();

        long getLastTime();

        int getCount();

        public String getExtra();
    }
}
