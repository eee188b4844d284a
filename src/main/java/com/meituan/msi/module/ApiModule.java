package com.meituan.msi.module;

import android.content.Context;

import unnamed.EventDispatcher5;
import unnamed.MsiApiContext;

/**
 * A module gets initialize, then setContainer for the current container; release undoes what
 * initialize registered.
 */
public interface ApiModule {

    /**
     * Sets up the module with the app context and the dispatcher that receives its events.
     * 典型做法是注册一些receiver监听
     *
     * @param context    APP环境
     * @param dispatcher event dispatcher
     */
    void initialize(Context context, EventDispatcher5 dispatcher);

    /**
     * set current container
     */
    void setContainer(MsiApiContext container);

    /**
     * Releases what initialize set up.
     */
    void release(Context context);

    /**
     * Sets the module up for the call that the tag names ({@link MsiApiContext#getTag}): its events
     * go out through that call's dispatcher.
     */
    default void register(Context context, String tag) {
        MsiApiContext apiContext = MsiApiContext.findByTag(tag);
        if (apiContext != null) {
            setContainer(apiContext);
            initialize(context, apiContext.getEventDispatcher());
        }
    }
}
