/*
 * Response listing camera devices, each an id string paired with an integer type.
 */
package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class GetCameraIdsResponse {

    @MsiSupport
    public static class CameraIdInfo {

        public String id;
        public int type;

    }
    public List<CameraIdInfo> devices;
}
