// Stand-in for the upgrade SDK's version info (com.meituan.android.uptodate.model.VersionInfo):
// the result of a version check as the app reads it.
package com.meituan.android.uptodate.model;

/**
 * The result of a version check: isUpdated is true when a newer version is offered.
 */
public class VersionInfo {
    /** True when the upgrade service offers a newer version. */
    public boolean isUpdated;
}
