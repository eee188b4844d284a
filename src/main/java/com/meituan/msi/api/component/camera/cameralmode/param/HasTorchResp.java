/*
 * Response with a single flag telling whether a torch is available.
 */
package com.meituan.msi.api.component.camera.cameralmode.param;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class HasTorchResp {
    public boolean hasTorch;
}
