package com.meituan.msi.api.diskinfo;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getDiskInfo; the host's adapter fills it.
 */
@MsiSupport
public class DiskInfoResponse {
}
