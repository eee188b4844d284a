/*
 * Two SDK kinds, each carrying a fixed integer code returned by getSdkType.
 */
package com.meituan.msc.common.lib;

public enum SDKType {
    MMP(1),
    MSC(2);

    int sdkType;

    SDKType(int sdkType){
        this.sdkType = sdkType;
    }

    public int getSdkType(){
        return this.sdkType;
    }
}
