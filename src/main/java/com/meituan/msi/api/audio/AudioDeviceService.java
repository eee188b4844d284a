/*
 * Listens for system broadcasts about Bluetooth headset and A2DP changes and wired headset
 * plugging, and forwards each one as an "onAudioDeviceChange" event through the dispatcher given
 * to the constructor. The constructor registers both receivers on the application context right
 * away, so unregisterReceivers must be called to stop delivery. Bluetooth broadcasts are filtered,
 * checked against a per-address map of the last state, and reduced to a 0/1 status before
 * publishing. Wired broadcasts pass their raw plug state straight through.
 */
package com.meituan.msi.api.audio;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AppContextHolder;
import unnamed.EventDispatcher5;
import unnamed.LogUtil;

public class AudioDeviceService {

    private final EventDispatcher5 listener;
    private final Context context;
    private BroadcastReceiver bluetoothReceiver;
    private BroadcastReceiver headsetPlugReceiver;
    /**
     * Last accepted Bluetooth state for each device address, used only to drop repeated identical
     * broadcasts; entries are never removed, so they live as long as the service.
     */
    private final Map<String, Integer> connectionStates = new ConcurrentHashMap<>();

    public AudioDeviceService(EventDispatcher5 listener) {
        this.listener = listener;
        // If the holder yields no context, neither receiver is registered and unregistering does
        // nothing, so the service stays silent instead of failing.
        this.context = AppContextHolder.getContext();
        registerReceivers();
    }

    private class HeadSetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.info("HeadSetPlugReceiver action = " + intent.getAction() + " state = " + intent.getIntExtra("state", -1));
            if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                int state = intent.getIntExtra("state", -1);
                // The plug "state" extra is published unchanged as the status (0 unplugged, 1
                // plugged, -1 when the extra is absent), with empty name and id because a wired
                // device has neither.
                notifyDeviceChange("cable", "", "", state);
            }
        }
    }

    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.info("BluetoothReceiver action = " + intent.getAction() + " state = " + intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1));
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // Broadcasts without a device extra are dropped, since its address is the key for
            // de-duplication.
            if (device != null) {
                // ACTION_AUDIO_STATE_CHANGED passes the intent filter but is not accepted here, so
                // those broadcasts are only logged.
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action) ||
                    BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED.equals(action) ||
                    BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED.equals(action)) {
                    handleBluetoothState(intent, device);
                }
            }
        }
    }

    private void handleBluetoothState(Intent intent, BluetoothDevice device) {
        // Playing-state broadcasts also carry their state in EXTRA_STATE, which is how
        // STATE_PLAYING reaches this check alongside connect and disconnect.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        String deviceKey = device.getAddress();

        // 过滤无效的状态
        if (state != BluetoothProfile.STATE_DISCONNECTED &&
            state != BluetoothProfile.STATE_CONNECTED &&
            state != BluetoothA2dp.STATE_PLAYING) {
            // Connecting, disconnecting and not-playing states leave without touching the map, so
            // they never reset de-duplication.
            return;
        }

        // 去重处理
        Integer lastState = connectionStates.get(deviceKey);
        // Raw states are compared, not the published status: for one address CONNECTED then
        // PLAYING both pass and both publish status 1, while a second CONNECTED in a row is
        // dropped.
        if (lastState != null && lastState == state) {
            return;
        }
        connectionStates.put(deviceKey, state);

        // 转换状态码：断开 -> 0 (未连接)，其余 -> 1 (已连接)
        int msiStatus = state == BluetoothProfile.STATE_DISCONNECTED ? 0 : 1;
        // device.getName() can be null, and that value is passed into the event unchanged.
        notifyDeviceChange("bluetooth", device.getName(), deviceKey, msiStatus);
    }

    private void registerReceivers() {
        // 注册蓝牙广播接收器
        bluetoothReceiver = new BluetoothReceiver();
        IntentFilter btFilter = new IntentFilter();
        btFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        btFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        btFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        btFilter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
        if (context != null) {
            context.registerReceiver(bluetoothReceiver, btFilter);
        }

        // 注册有线耳机广播接收器
        headsetPlugReceiver = new HeadSetPlugReceiver();
        IntentFilter wiredFilter = new IntentFilter();
        wiredFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        if (context != null) {
            context.registerReceiver(headsetPlugReceiver, wiredFilter);
        }
    }

    /**
     * Does nothing when there is no dispatcher; otherwise each call builds a fresh
     * AudioDeviceEvent under the single event name used by both receivers.
     */
    private void notifyDeviceChange(String type, String deviceName, String deviceId, int status) {
        if (listener != null) {
            AudioDeviceEvent event = new AudioDeviceEvent();
            event.type = type;
            event.deviceName = deviceName;
            event.deviceId = deviceId;
            event.status = status;

            listener.publishData("onAudioDeviceChange", event);
        }
    }

    /**
     * Undoes the constructor's registrations on the same context; each receiver is skipped when it
     * or the context is null.
     */
    public void unregisterReceivers() {
        if (bluetoothReceiver != null) {
            if (context != null) {
                context.unregisterReceiver(bluetoothReceiver);
            }
        }
        if (headsetPlugReceiver != null) {
            if (context != null) {
                context.unregisterReceiver(headsetPlugReceiver);
            }
        }
    }
}
