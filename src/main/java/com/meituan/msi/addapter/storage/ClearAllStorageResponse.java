package com.meituan.msi.addapter.storage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of clearAppAllStorage; the host's adapter fills it.
 */
@MsiSupport
public class ClearAllStorageResponse {
}
