package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class TakePhotoParam {
    @MsiSupport
    public static class MtParam {
        // 拍摄方向
        public String orientation;

        // 拍照后是否暂停预览，默认为 false
        public boolean pauseAfterCapture = false;

        // 拍照后是否旋转图片至正确方向，默认为 true
        public boolean fixOrientation = true;

        // 返回的图片数据中是否包含 exif 信息
        public boolean exif;

        // 返回的图片宽度
        public int width;

        /**
         * A float, separate from the String quality on the outer class. It is 0 when unset.
         */
        public float quality;

        // 快速拍摄模式，默认为 false
        public boolean fastMode = false;

    }

    /**
     * Null when no _mt block is given, so none of its defaults are available.
     */
    public MtParam _mt;

    // 拍照时的画质
    public String quality;

    // 自拍镜像，默认为 true
    public boolean selfieMirror = true;
}
