/*
 * Broadcast receiver tied to a SystemServiceInstaller: for a package event about the system
 * service package, it starts a new AssetApkInstaller install when that installer reports an update
 * is needed.
 */
package com.sankuai.meituan.ostoolbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLogger6;

class RemoteServiceInstaller$3 extends BroadcastReceiver {
    final SystemServiceInstaller this$0;
    
    RemoteServiceInstaller$3(final SystemServiceInstaller this$0) {
        this.this$0 = this$0;
    }
    
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Intents without data carry no package name and are ignored.
        if (intent != null && intent.getData() != null) {
            AppLogger6.info("onReceive app uninstall: " + intent.getData());
            if ("com.sankuai.hardware.mtsystemservice".equals(intent.getData().getSchemeSpecificPart()) && this.this$0.isServiceUpdateNeeded()) {
                new SystemServiceInstaller.AssetApkInstaller(null).install();
            }
        }
    }
}
