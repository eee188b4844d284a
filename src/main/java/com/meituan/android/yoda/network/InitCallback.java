/*
 * Links plugin-manager initialization to the network service: when the listener fires, it attaches
 * the owner using the application context of the stored context.
 */
package com.meituan.android.yoda.network;

import android.content.Context;

import com.meituan.android.yoda.interfaces.InitListener;

final class InitCallback implements InitListener {

    private final NetworkServiceImpl owner;
    private final Context context;

    private InitCallback(NetworkServiceImpl owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public static InitListener create(NetworkServiceImpl owner, Context context) {
        return new InitCallback(owner, context);
    }

    @Override
    public void onInit() {
        owner.attach(context.getApplicationContext());
    }
}
