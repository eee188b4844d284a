package com.meituan.msi.api.file;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of getHash: the hash as lowercase hex.
 */
@MsiSupport
public class GetHashResponse {
    public String hash;
}
