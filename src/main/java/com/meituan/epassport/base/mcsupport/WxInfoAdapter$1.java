/*
 * On the owner's ON_DESTROY event, calls onDestroy on the WxLoginContract returned by
 * WxInfoAdapter.access$3700.
 */
package com.meituan.epassport.base.mcsupport;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;

import unnamed.LifecycleWatcher;

class WxInfoAdapter$1 implements LifecycleWatcher {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        WxInfoAdapter.access$3700(null).onDestroy();
    }
}
