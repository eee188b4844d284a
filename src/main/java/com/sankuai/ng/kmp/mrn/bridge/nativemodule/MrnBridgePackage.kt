/*
 * Gives React Native one native module and no view managers. Each call to createNativeModules
 * builds a new MRNMsiBridge bound to the given context.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * MRN Bridge Package
 * 用于注册 MRNMsiBridge
 *
 * @Package com.sankuai.ng.kmp.mrn.bridge.nativemodule
 */
class MrnBridgePackage : ReactPackage {

    /**
     * No custom views are exposed, so an empty list is returned.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): MutableList<ViewManager<View, ReactShadowNode<*>>> {
        return mutableListOf()
    }

    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = mutableListOf<NativeModule>()
        // 注册 MRN Bridge NativeModule
        modules.add(MRNMsiBridge(reactContext))
        // The returned list always holds exactly one module.
        return modules
    }
}
