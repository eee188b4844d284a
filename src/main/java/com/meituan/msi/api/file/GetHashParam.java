package com.meituan.msi.api.file;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of getHash: data is a file path (dataType 0) or the text itself (any other dataType);
 * offset bytes from the "head" or the tail (direct) are hashed, or all of it; hashType "md5"
 * (default) or "sha256".
 */
@MsiSupport
public class GetHashParam {
    public int dataType;
    public String data;
    public int offset;
    public String direct;
    public String hashType;
}
