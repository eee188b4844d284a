/*
 * Whenever a broadcast finds the network connected, posts message 1004 with arg1 0 and arg2 1 to
 * the handler given at construction; a disconnect is only logged.
 */
package com.dianping.sharkpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dianping.networklog.Logan;

import com.sankuai.common.utils.NetWorkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
    private Handler mHandler;

    NetworkChangeReceiver(Handler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = NetWorkUtils.isNetworkConnected(context);
        Logan.w("NetworkChange, is Connected ? " + isConnected, 11);
        if (isConnected) {
            // Dropping any pending 1004 first keeps a burst of broadcasts from queuing several
            // identical messages.
            mHandler.removeMessages(1004);
            mHandler.sendMessage(mHandler.obtainMessage(1004, 0, 1));
        }
    }
}
