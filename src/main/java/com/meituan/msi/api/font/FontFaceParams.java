package com.meituan.msi.api.font;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Arguments of loadFontFace: the font family's name and the font file's source (a URL or a path).
 */
@MsiSupport
public class FontFaceParams {
    public String family;
    public String source;
}
