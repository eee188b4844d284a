/*
 * Response holding the available picture sizes as a list of strings.
 */
package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;

@MsiSupport
public class GetAvailablePictureSizeeResponse {
    public List<String> pictureSizes;
}
