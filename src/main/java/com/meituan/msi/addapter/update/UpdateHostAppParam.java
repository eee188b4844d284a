package com.meituan.msi.addapter.update;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of updateHostApp: whether the user asked for the check (a manual check).
 */
@MsiSupport
public class UpdateHostAppParam {
    public boolean isManual;
}
