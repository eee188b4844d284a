/*
 * Plain data holder marked @MsiSupport for system setting states.
 */
package com.meituan.msi.api.systeminfo;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class SystemSettingResponse {

    boolean locationEnabled;

    boolean bluetoothEnabled;

    boolean wifiEnabled;

    String muteState;

}
