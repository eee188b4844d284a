/*
 * A singleton locator that does nothing when started or stopped: onStart only returns type 7, and
 * the context passed in is not kept.
 */
package com.meituan.android.common.locate.locator;

import android.annotation.SuppressLint;
import android.content.Context;

public class GmsLocator extends AbstractLocator {
    private static volatile GmsLocator instance;

    /**
     * Lazy creation locks on SystemLocator.class, the same lock that NLPLocator.getInstance uses.
     */
    public static GmsLocator getInstance(Context context){
        if (instance == null) {
            synchronized (SystemLocator.class) {
                if (instance == null) {
                    instance = new GmsLocator(context);
                }
            }
        }
        return instance;
    }

    private GmsLocator(Context context) {

    }
    @Override
    @SuppressLint("MissingPermission")
    protected int onStart() {
        // 定位器类型标识
        return 7;
    }

    @Override
    protected void onStop() {

    }

    @Override
    public void forceRequest() {

    }
}
