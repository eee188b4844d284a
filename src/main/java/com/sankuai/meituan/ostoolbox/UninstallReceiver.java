package com.sankuai.meituan.ostoolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sankuai.hardware.logger.Logger;

class UninstallReceiver extends BroadcastReceiver {

    final ServiceInstaller serviceInstaller;

    UninstallReceiver(ServiceInstaller serviceInstaller) {
        this.serviceInstaller = serviceInstaller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getData() != null) {
            Logger.info("onReceive app uninstall: " + intent.getData());
            if ("com.sankuai.hardware.mtsystemservice".equals(intent.getData().getSchemeSpecificPart())) {
                if(serviceInstaller.needsUpdate()) {
                    new ServiceInstaller.ApkInstaller(null).install();
                }
            }
        }
    }

}
