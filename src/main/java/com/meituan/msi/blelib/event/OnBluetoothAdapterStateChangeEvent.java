/*
 * Listens for the system's Bluetooth adapter state broadcasts and republishes finished on/off
 * transitions as "onBluetoothAdapterStateChange" events through the dispatcher given to
 * initialize. initialize gets an adapter from the privacy layer, stores the dispatcher and
 * registers the receiver, and release unregisters it. The volatile registered flag is shared by
 * the receiver, notifyStateChanged and both lifecycle methods, so events are published only
 * between a successful initialize and release.
 */
package com.meituan.msi.blelib.event;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.blelib.bluetooth.BluetoothAdapterStateChangeEvent;
import com.meituan.msi.module.ApiModule;

import unnamed.BleConnectionManager;
import unnamed.EventDispatcher5;
import unnamed.LogUtil;
import unnamed.MsiApiContext;

@TargetApi(18)
public class OnBluetoothAdapterStateChangeEvent implements ApiModule {
    private MsiApiContext apiContext;

    /**
     * Read on the broadcast thread and written by initialize and release; notifyStateChanged
     * returns early while it is false.
     */
    private volatile boolean registered = false;
    private EventDispatcher5 callback;

    @NonNull
    private String requestTag;

    private MtBluetoothAdapter adapter;

    public OnBluetoothAdapterStateChangeEvent(MsiApiContext apiContext, @NonNull String requestTag) {
        this.apiContext = apiContext;
        // Null or empty input becomes "", keeping the field non-null as annotated.
        this.requestTag = TextUtils.isEmpty(requestTag) ? "" : requestTag;
    }

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (adapter == null) {
                return;
            }
            // A missing extra yields -1, and the intermediate turning-on and turning-off states
            // are skipped as well, so one event follows each finished transition.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                notifyStateChanged();
            }
        }
    };

    @Override
    public void initialize(Context context, EventDispatcher5 eventDispatcher) {
        // A repeat call while registered does nothing, so the receiver is never registered twice
        // and the first dispatcher is kept.
        if (registered) {
            return;
        }

        adapter = createAdapter(requestTag);
        if (adapter == null) {
            return;
        }

        callback = eventDispatcher;

        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        try {
            context.registerReceiver(stateReceiver, intent);
            // Set only after registration returns; if registerReceiver throws, the flag stays
            // false and later notifications are dropped.
            registered = true;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void release(Context context) {
        if (registered) {
            // Cleared before unregistering, so a broadcast racing with release is skipped, and it
            // stays cleared even if unregistering throws.
            registered = false;
            try {
                context.unregisterReceiver(stateReceiver);
            } catch (Exception e) {
                LogUtil.error("e =" + e.getMessage() + " thread = " + Thread.currentThread().getName());
            }
        }
    }

    public void notifyStateChanged() {
        if (!registered) {
            return;
        }
        // The state is re-read from the adapter rather than taken from the broadcast, so the event
        // reflects the adapter at publish time.
        int state = adapter.getState();
        BluetoothAdapterStateChangeEvent stateChangeEvent = new BluetoothAdapterStateChangeEvent();
        stateChangeEvent.available = (state == BluetoothAdapter.STATE_ON);
        // Discovery status comes from the shared connection manager for this context's BLE scope,
        // not from the adapter.
        stateChangeEvent.discovering = BleConnectionManager.getInstance().isDiscovering(apiContext.getBleScope().scope);
        callback.publishData("onBluetoothAdapterStateChange", stateChangeEvent);
    }

    @Nullable
    private MtBluetoothAdapter createAdapter(String requestTag) {
        return Privacy.createBluetoothAdapter(requestTag);
    }


    public boolean isRegistered() {
        return registered;
    }


    @Override
    public void setContainer(MsiApiContext container) {

    }
}
