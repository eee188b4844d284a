/*
 * Answers the "getHeadsetStatus" API with whether a headset is connected and its name. deviceType
 * 2 checks only the wired headset through AudioManager, 1 checks only Bluetooth, and any other
 * value prefers a connected wired headset and otherwise falls back to Bluetooth. The Bluetooth
 * path reads HEADSET and A2DP connection states from a privacy-wrapped adapter, requests a profile
 * proxy, and reports the active device from the asynchronous proxy callback. A main-thread timeout
 * races that callback, and a shared AtomicBoolean decides which of the two answers.
 */
package com.meituan.msi.api.audio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.ApiError;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MsiApiContext;

public class HeadsetApi implements IMsiApi {
    @MsiApiMethod(name = "getHeadsetStatus", request = GetHeadsetRequest.class, response = GetHeadsetResponse.class)
    public void getHeadsetStatus(GetHeadsetRequest request, MsiApiContext msiContext) {
        // A null request is reported as an internal error, while a missing activity is reported as
        // an invalid parameter.
        if (request == null) {
            msiContext.onError("param is null", ApiError.internalError(29999));
            return;
        }
        Activity activity = msiContext.getActivity();
        if (activity == null) {
            msiContext.onError("activity is null", ApiError.invalidParam(58999));
            return;
        }
        //如果需要获取有线耳机状态
        if (request.deviceType == 2) {
            boolean isConnected = hasWiredHeadset(activity);
            respondWiredStatus(msiContext, isConnected);
            return;
        }

        String sceneToken = "";
        // The scene token for Privacy.createBluetoothAdapter defaults to an empty string when the
        // request carries no _mt block or no token.
        if (request._mt != null && request._mt.sceneToken != null) {
            sceneToken = request._mt.sceneToken;
        }
        final MtBluetoothAdapter bluetoothAdapter = Privacy.createBluetoothAdapter(sceneToken);
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            // With no usable adapter, deviceType 1 always errors, but other types still succeed if
            // a wired headset is plugged in.
            if (request.deviceType != 1 && hasWiredHeadset(activity)) {
                respondWiredStatus(msiContext, true);
                return;
            }
            msiContext.onError("bluetooth adapter is not available", ApiError.invalidParam(59995));
            return;
        }

        // 设置蓝牙超时时间，默认5秒
        int bluetoothTimeout = request.bluetoothTimeout <= 0 ? 5000 : request.bluetoothTimeout * 1000;
        
        // 如果需要获取蓝牙耳机状态
        if (request.deviceType == 1) {
            connectBluetoothHeadset(msiContext, activity, bluetoothAdapter, bluetoothTimeout);
        } else {
            // 其他 deviceType，优先判断是否连接了有线耳机
            if (hasWiredHeadset(activity)) {
                respondWiredStatus(msiContext, true);
            } else {
                connectBluetoothHeadset(msiContext, activity, bluetoothAdapter, bluetoothTimeout);
            }
        }
    }
    
    private void connectBluetoothHeadset(final MsiApiContext msiContext, final Context context, 
                                        final MtBluetoothAdapter bluetoothAdapter, int bluetoothTimeout) {
        // Both states are read synchronously up front; HEADSET wins when both are connected, so
        // the A2DP proxy is requested only when the headset profile is not connected.
        boolean isConnected = isHeadsetConnected(bluetoothAdapter);
        boolean isA2DPConnected = isA2dpConnected(bluetoothAdapter);
        // Posting to the main looper makes the timeout run on the main thread whatever thread this
        // API is called on.
        final Handler handler = new Handler(Looper.getMainLooper());
        final AtomicBoolean answered = new AtomicBoolean(false);
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The flag is shared with onServiceConnected: whichever side flips it first
                // answers, and the other side's result is dropped.
                if (answered.compareAndSet(false, true)) {
                    msiContext.onError("connected bluetooth service timeout", ApiError.invalidParam(10002));
                }
            }
        };
        
        BluetoothProfile.ServiceListener bluetoothServiceListener = new BluetoothProfile.ServiceListener() {
            @SuppressLint("MissingPermission")
            @Override
            public void onServiceConnected(int profileType, BluetoothProfile proxy) {
                if (profileType == BluetoothProfile.HEADSET || profileType == BluetoothProfile.A2DP ) {
                    // Cancels the pending timeout once the proxy arrives; if the timeout already
                    // fired, the success below is dropped by the flag.
                    handler.removeCallbacks(runnable);
                    List<BluetoothDevice> deviceList = proxy.getConnectedDevices();
                    BluetoothDevice defaultDevice = null;
                    if (deviceList != null && deviceList.size() > 0) {
                        try {
                            Class<?> clazz = null;
                            if (profileType == BluetoothProfile.HEADSET) {
                                clazz = Class.forName("android.bluetooth.BluetoothHeadset");
                            }
                            if (profileType == BluetoothProfile.A2DP) {
                                clazz = Class.forName("android.bluetooth.BluetoothA2dp");
                            }
                            if (clazz != null) {
                                // getActiveDevice is looked up by reflection on the profile class;
                                // if lookup or invocation throws, the first connected device is
                                // used instead.
                                Method getActiveDeviceMethod = clazz.getMethod("getActiveDevice");
                                defaultDevice = (BluetoothDevice) getActiveDeviceMethod.invoke(proxy);
                            }
                        } catch (Exception e) {
                            defaultDevice = deviceList.get(0);
                        }
                    }
                    GetHeadsetResponse response = new GetHeadsetResponse();
                    // This branch is also taken when the connected list is non-empty but
                    // getActiveDevice returned null.
                    if (defaultDevice == null) {
                        response.isConnected = false;
                        response.deviceName = "";
                    } else {
                        response.isConnected = true;
                        response.deviceName = defaultDevice.getName();
                    }
                    if (answered.compareAndSet(false, true)) {
                        msiContext.onSuccess(response);
                    }
                    // The proxy is closed after every HEADSET or A2DP callback, even when the
                    // timeout had already answered.
                    bluetoothAdapter.closeProfileProxy(profileType, proxy);
                }
            }
            
            @Override
            public void onServiceDisconnected(int profileType) {
                if (profileType == BluetoothProfile.HEADSET || profileType == BluetoothProfile.A2DP) {
                    handler.removeCallbacks(runnable);
                    // Cancels the timeout and reports an error, without consulting the answered
                    // flag.
                    msiContext.onError("bluetooth service disconnected", ApiError.invalidParam(10003));
                }
            }
        };
        
        if (isConnected) {
            // The timeout is posted before the proxy request so that it covers the whole wait for
            // the callback.
            handler.postDelayed(runnable, bluetoothTimeout);
            bluetoothAdapter.getProfileProxy(context, bluetoothServiceListener, BluetoothProfile.HEADSET);
        } else if (isA2DPConnected) {
            handler.postDelayed(runnable, bluetoothTimeout);
            bluetoothAdapter.getProfileProxy(context, bluetoothServiceListener, BluetoothProfile.A2DP);
        } else {
            // With neither profile connected, the answer is immediate and no proxy is requested.
            GetHeadsetResponse response = new GetHeadsetResponse();
            response.isConnected = false;
            response.deviceName = "";
            msiContext.onSuccess(response);
        }
    }
    
    private void respondWiredStatus(MsiApiContext msiContext, boolean isConnected) {
        GetHeadsetResponse response = new GetHeadsetResponse();
        response.isConnected = isConnected;
        // The name is fixed even when isConnected is false, as with deviceType 2 and nothing
        // plugged in.
        response.deviceName = "Wired Headset";
        msiContext.onSuccess(response);
    }

    // 判断有线耳机是否连接
    private boolean hasWiredHeadset(Context context) {

        // Reports not connected when the audio service is unavailable.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            return audioManager.isWiredHeadsetOn();
        }
        return false;
    }

    private boolean isA2dpConnected(MtBluetoothAdapter mBluetoothAdapter) {
        // Only STATE_CONNECTED counts, so a profile that is still connecting is treated as not
        // connected.
        int a2dpState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        return a2dpState == BluetoothProfile.STATE_CONNECTED;
    }

    private boolean isHeadsetConnected(MtBluetoothAdapter mBluetoothAdapter) {
        int headsetState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        return headsetState == BluetoothProfile.STATE_CONNECTED;
    }
}
