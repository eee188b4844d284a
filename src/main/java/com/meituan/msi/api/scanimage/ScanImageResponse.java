package com.meituan.msi.api.scanimage;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

/**
 * Answer of scanCodeWithImage: the codes found, each with its text and code type.
 */
@MsiSupport
public class ScanImageResponse {
    public List<Item> result;

    /**
     * One code found in the image.
     */
    @MsiSupport
    public static class Item {
        public String result;
        public String scanType;
    }
}
