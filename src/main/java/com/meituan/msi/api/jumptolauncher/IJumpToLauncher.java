/*
 * Declares the jumpToLauncher bridge method, which takes no request body, is extendable and is
 * dispatched on the UI thread.
 */
package com.meituan.msi.api.jumptolauncher;

import android.support.annotation.NonNull;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.ContainerBridge;

public interface IJumpToLauncher extends IMsiApi {

    @MsiApiMethod(name = "jumpToLauncher", isExtendable = true, onUiThread = true)
    void jumpToLauncher(@NonNull ContainerBridge c);

}
