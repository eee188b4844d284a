package com.meituan.msi.addapter.storage;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of clearAppAllStorage, read by the host's adapter.
 */
@MsiSupport
public class ClearAppAllStorageParam {
}
