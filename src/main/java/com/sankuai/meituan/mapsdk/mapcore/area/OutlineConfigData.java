package com.sankuai.meituan.mapsdk.mapcore.area;

/**
 * Description:
 * outline config model
 */
class OutlineConfigData {

    /**
     * outline 版本号
     */
    private String outlineVersion;

    /**
     * outline 下载地址
     */
    private String outlineUrl;



    /**
     * Nothing here assigns these fields, so both getters return null unless deserialization set
     * them.
     */
    public String getOutlineUrl() {
        return outlineUrl;
    }

    public String getOutlineVersion() {
        return outlineVersion;
    }
}
