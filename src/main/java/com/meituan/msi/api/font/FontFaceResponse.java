package com.meituan.msi.api.font;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of loadFontFace: "loaded" or "error".
 */
@MsiSupport
public class FontFaceResponse {
    public String status;
}
