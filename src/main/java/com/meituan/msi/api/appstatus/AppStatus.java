package com.meituan.msi.api.appstatus;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Payload of onAppStatusChange: 1 when the app went to the background, 0 when it came to the
 * foreground.
 */
@MsiSupport
public class AppStatus {
    public int appStatus;
}
