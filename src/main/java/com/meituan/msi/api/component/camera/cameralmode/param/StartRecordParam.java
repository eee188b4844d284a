/*
 * Parameters for starting a recording: a timeout, a mirror flag and an _mt block of extra options.
 */
package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;
import com.meituan.msi.blelib.bluetooth.MtPrivacyParam;

@MsiSupport
public class StartRecordParam {
    @MsiSupport
    public static class MtParam extends MtPrivacyParam.MtParam {
        // 录制画质
        public Integer quality = null;

        // 是否静音，默认关闭静音
        public boolean mute = false;

        // 拍摄方向
        public int orientation = 0;
    }

    /**
     * Null unless set. Inside it, quality defaults to null, unlike the primitive mute and
     * orientation.
     */
    public MtParam _mt;

    // 录制超时时间
    public int timeout;

    // 是否开启水平镜像效果
    public boolean selfieMirror;
}
