/*
 * Base for the request parameters, carrying an _mt object that holds a sceneToken string.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class MtPrivacyParam {
    @MsiSupport
    public static class MtParam {
        public String sceneToken;
    }

    public MtParam _mt;
}
