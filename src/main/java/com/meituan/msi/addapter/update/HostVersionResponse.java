package com.meituan.msi.addapter.update;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getHostAppVersion; the host's adapter fills it.
 */
@MsiSupport
public class HostVersionResponse {
    /** Whether the host app runs its newest version (no update was found). */
    public boolean isNewVersion;
}
