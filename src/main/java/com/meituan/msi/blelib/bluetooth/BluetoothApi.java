/*
 * Serves named Bluetooth Low Energy API calls by delegating to the BleConnectionManager singleton.
 * The calls cover adapter open and close, discovery, connections, service and characteristic
 * queries, reads, writes, notifications, RSSI and MTU. Each call is answered through its
 * MsiApiContext with a success object or an ErrorTips-based failure. openBluetoothAdapter sets the
 * adapter field, and checkAvailable makes most other calls fail until that has happened or while
 * the scene reports no availability. Scan callbacks cache device details per MAC and push them to
 * a device-found event, and connection callbacks track connected MACs per page id and publish
 * connection-state and characteristic-value events. Characteristic writes and notification changes
 * run one at a time through a shared queue whose head is the job in flight.
 */
package com.meituan.msi.blelib.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.os.ParcelUuid;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.scancenter.scan.data.BleDevice;
import com.android.scancenter.scan.setting.ScanSetting;
import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.BluetoothConnectionSource;
import com.meituan.mobike.ble.bluetooth.BleBluetooth;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.blelib.event.OnBluetoothAdapterStateChangeEvent;
import com.meituan.msi.constants.ErrorTips;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.AbstractEventListener;
import unnamed.BleConnectCallback;
import unnamed.BleConnectionManager;
import unnamed.BleConnectionModule;
import unnamed.BleDebugLog;
import unnamed.BleMtuCallback;
import unnamed.BleNotifyCallback;
import unnamed.BleScanCallback;
import unnamed.BleWriteCallback;
import unnamed.CharacteristicChangeEvent;
import unnamed.DeviceFoundEvent;
import unnamed.AppContextHolder2;
import unnamed.BleException;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiBleLifecycle;
import unnamed.MsiPermissionProvider;
import unnamed.NoCharacteristicException;
import unnamed.NoCharacteristicException2;
import unnamed.PropertyNotSupportedException;
import unnamed.ScanRecordData;
import unnamed.ScanRecordParser;
import unnamed.ScanSettingBuilder;

/**
 * Besides the API methods, it answers permission lookups and lifecycle hooks. onDestroy stops
 * every scan recorded as started and disconnects every tracked device of all pages, while
 * closeBluetoothAdapter only stops the calling page's scan and disconnects that page's devices.
 */
@TargetApi(18)
public class BluetoothApi implements MsiBleLifecycle, IMsiApi, MsiPermissionProvider {

    /**
     * Maps a page id to the MACs connected from that page. onConnectSuccess adds entries, refusing
     * a MAC the page already lists, while onDisconnected and closeBLEConnection remove them.
     * disconnectPageDevices and disconnectAllDevices read it, and onDestroy clears it.
     */
    private final HashMap<String, List<String>> connectedDeviceIds = new HashMap<>();
    /**
     * Page ids whose scan reported a successful start; onDestroy stops a scan for each. A
     * copy-on-write set lets that loop iterate a snapshot while scan callbacks add or remove ids
     * without a ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<String> discoveringApiIds = new CopyOnWriteArraySet<>();
    /**
     * One shared result object returned for every plain success, so callers must not modify it.
     */
    private final BaseBlueToothApiResult successResult = new BaseBlueToothApiResult();
    /**
     * Scan results keyed by MAC. Only the first detail seen for a MAC is stored, because later
     * sightings are skipped by the containsKey check. getBluetoothDevices therefore reports the
     * RSSI and advertisement of the first sighting, and the map is emptied only in onDestroy.
     */
    private final HashMap<String, BluetoothDeviceDetail> deviceDetails = new HashMap<>();
    /**
     * Latest RSSI per device id, written by RssiRecorder once a connection succeeds and removed
     * for a device in closeBLEConnection.
     */
    private final HashMap<String, Integer> rssiByDevice = new HashMap<>();
    /**
     * Created and registered by openBluetoothAdapter, and released and set back to null by reset
     * so the next open builds a new one.
     */
    private OnBluetoothAdapterStateChangeEvent adapterStateListener = null;
    /**
     * Created on the first discovery start and registered again on every later start; reset
     * releases it but keeps the object.
     */
    private DeviceFoundEvent deviceFoundListener = null;
    /**
     * Created on the first connect and re-registered on every connect; the connection callback
     * publishes value changes through it.
     */
    private CharacteristicChangeEvent characteristicChangeListener = null;
    /**
     * Must be non-null before notifyConnectionState runs; createConnectCallback creates it before
     * any connection callback can exist.
     */
    private BleConnectionModule connectionStateListener = null;
    /**
     * FIFO of pending write and notify jobs. The head is the job currently running and stays in
     * the queue until its completion callback polls it off and starts the next head. A new job
     * starts immediately only when adding it makes the size 1, that is, when nothing was in
     * flight.
     */
    private final LinkedBlockingQueue<Runnable> pendingTasks = new LinkedBlockingQueue<>();
    /**
     * Null until openBluetoothAdapter and set back to null by closeBluetoothAdapter;
     * checkAvailable treats null as not initialised.
     */
    private MtBluetoothAdapter adapter;

    /**
     * Runs as the queue head. It decodes the Base64 value and hands it to the manager's write,
     * then answers from the write callback. Every exit path calls runNextTask, because a head that
     * is never polled would keep every later write and notify job waiting.
     */
    private void writeCharacteristic(BleDevice bleDevice, final WriteBLECharacteristicParam param, final MsiApiContext context) {
        BleDebugLog.log("writeBLECharacteristicValue", "value =" + param.value + "thread = " + Thread.currentThread().getName());
        final String characteristicId = param.characteristicId;
        // Reduces to "writeType is not exactly writeNoResponse". Null, empty, "write" or any
        // unknown string such as "foo" request a response, and only "writeNoResponse" turns it
        // off.
        boolean needResp = (TextUtils.isEmpty(param.writeType) || "write".equals(param.writeType) || !"writeNoResponse".equals(param.writeType));
        byte[] value;
        try {
            // NO_WRAP decoding of input that is not valid Base64 throws IllegalArgumentException,
            // which is reported as invalid data.
            value = Base64.decode(param.value, android.util.Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            failWithTip(context, ErrorTips.BLUETOOTH_INVALID_DATA);
            // The failed job is still the head, so it must be removed here or the queue would
            // stall.
            runNextTask();
            return;
        }
        BleConnectionManager.getInstance().writeCharacteristic(bleDevice, param.serviceId, characteristicId, value, needResp,
                new BleWriteCallback() {

                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        LogUtil.info("writeBLECharacteristicValue onWriteSuccess current  " + current + " total = " + total);
                        // The callback reports current and total. The reply and the queue advance
                        // happen only when they are equal: with total 3, the calls for 1 and 2 are
                        // only logged and the call for 3 answers and starts the next job.
                        if (total == current) {
                            context.onSuccess(successResult);
                            runNextTask();
                        }

                    }

                    @Override
                    public void onFailure(BleException exception) {
                        LogUtil.info("writeBLECharacteristicValue Failure code  " + exception.getCode() + " description = " + exception.getDescription());
                        // Maps the failure type to a tip. NoCharacteristicException2 becomes
                        // BLUETOOTH_NO_CHARACTERISTIC, PropertyNotSupportedException becomes
                        // PROPERTY_NOT_SUPPORT, NoCharacteristicException becomes
                        // BLUETOOTH_NO_SERVICE, and anything else becomes SYSTEM_ERROR.
                        if (exception instanceof NoCharacteristicException2) {
                            failWithTip(context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                        } else if (exception instanceof PropertyNotSupportedException) {

                            failWithTip(context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                        } else if (exception instanceof NoCharacteristicException) {
                            failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
                        } else {
                            failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);

                        }
                        // Runs after every failure branch so the next queued job starts.
                        runNextTask();
                    }
                });
    }

    /**
     * Shared by createBLEConnection and the retry in onConnectFailure. When
     * connectToProtectedDevice is true, one failed attempt on Android 6.0 or later is followed by
     * a single retry with the flag false. It checks availability, handles an existing link,
     * validates the address and then starts the connection with a timeout.
     */
    private void connect(final BLEConnectionParam param, final MsiApiContext context, final boolean connectToProtectedDevice) {
        String authorization = getSceneToken(param);
        if (checkAvailable(context, authorization)) {
            return;
        }
        String deviceId = param.deviceId;
        // Already connected: a fresh callback, which also registers this context's listeners, is
        // handed to the existing connection object. The call then fails with "already connected"
        // and code -1 instead of reconnecting.
        if (BleConnectionManager.getInstance().isConnected(deviceId)) {
            BleConnectionManager.getInstance()
                    .getBleBluetooth(BleConnectionManager.getInstance().findDevice(deviceId)).x(createConnectCallback(param, context, connectToProtectedDevice));
            BaseBlueToothApiResult blueToothApiResult = new BaseBlueToothApiResult("already connected", -1);
            context.failWithResult(blueToothApiResult.getErrCode(), blueToothApiResult.getErrMsg(), blueToothApiResult);
            return;
        }
        BluetoothDevice remoteDevice;
        try {
            // The platform getRemoteDevice throws IllegalArgumentException for a malformed
            // address, and that is reported as invalid data.
            remoteDevice = adapter.getRemoteDevice(deviceId);
        } catch (IllegalArgumentException e) {
            failWithTip(context, ErrorTips.BLUETOOTH_INVALID_DATA);
            return;
        }

        if (remoteDevice == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
            return;
        }
        int timeout = param.timeout;
        // A missing or non-positive timeout becomes 20000 ms. For example, 0 or -5 become 20000,
        // while 5000 is kept.
        if (timeout <= 0) {
            timeout = 20 * 1000;
        }
        // The reply is sent later from the connect callback, not from this method.
        BleConnectionManager.getInstance().connectDevice(deviceId, getSceneToken(param), createConnectCallback(param, context, connectToProtectedDevice), timeout);
    }

    /**
     * Queue job that sets notification state param.state on the characteristic and answers from
     * the callback. Both outcomes call removeNotify and then advance the queue. Incoming values
     * are not handled in onChanged; they are published by the connection callback's
     * onCharacteristicChanged.
     */
    private void doNotifyCharacteristic(final NotifyBLECharacteristicParam param,
                                        final MsiApiContext context,
                                        final BleDevice device) {
        BleDebugLog.log("doCharacteristicNotifyWork ", "doCharacteristicNotifyWork  " + Thread.currentThread().getName());
        BleConnectionManager.getInstance().setNotify(device, param.serviceId, param.characteristicId, false, param.state, new BleNotifyCallback() {
            @Override
            public void onSuccess() {
                BleDebugLog.log("onNotifySuccess ", "characteristicId = " + param.characteristicId);
                BleConnectionManager.getInstance().removeNotify(device, param.characteristicId);
                context.onSuccess(successResult);
                runNextTaskIfAny();

            }

            @Override
            public void onFailure(BleException exception) {
                BleDebugLog.log("onNotifyFailure ", "notifyBLECharacteristicValueChange failure code = " + exception.getCode() + " desc = " + exception.getDescription());
                LogUtil.info("notifyBLECharacteristicValueChange failure code = " + exception.getCode() + " desc = " + exception.getDescription());
                BleConnectionManager.getInstance().removeNotify(device, param.characteristicId);
                // Uses the same failure-to-tip mapping as the write path, so both APIs report
                // identical errors for the same cause.
                if (exception instanceof NoCharacteristicException2) {
                    failWithTip(context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                } else if (exception instanceof PropertyNotSupportedException) {

                    failWithTip(context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                } else if (exception instanceof NoCharacteristicException) {
                    failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
                } else {
                    failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);

                }
                runNextTaskIfAny();
            }

            @Override
            public void onChanged(byte[] data) {

            }
        });
    }

    /**
     * Removes the finished head and runs the new head, if there is one, on the calling thread. For
     * example, with [A, B, C] queued, A's callback leaves [B, C] and runs B. It is synchronized on
     * the same monitor as the public write and notify methods, so enqueueing and advancing cannot
     * interleave.
     */
    private synchronized void runNextTask() {
        pendingTasks.poll();
        if (pendingTasks.size() > 0) {
            Runnable task = pendingTasks.peek();
            if (task != null) {
                task.run();
            }
        }
    }


    @NonNull
    private String getDeviceName(@NonNull final BleDevice bleDevice) {
        String deviceName = "unknown";
        try {
            deviceName = bleDevice.getName();
        } catch (Exception e) {
            ScanRecordParser parser = ScanRecordParser.parse(bleDevice.getScanRecord());
            if (parser != null && parser.getDeviceName() != null) {
                deviceName = parser.getDeviceName();
            }
        }
        if (deviceName == null) {
            deviceName = "unknown";
        }

        return deviceName;

    }


    /**
     * Returns the scene token from the privacy section of the request, or an empty string when the
     * request, the section or the token is null.
     */
    private String getSceneToken(@Nullable MtPrivacyParam param) {
        return param != null && param._mt != null && param._mt.sceneToken != null ? param._mt.sceneToken : "";
    }

    /**
     * Each call initialises the manager with the application context and scene again and then
     * fetches that scene's adapter. The result may be null, which openBluetoothAdapter checks
     * afterwards.
     */
    private void initAdapter(@NonNull String scene) {
        BleConnectionManager.getInstance().initialize(AppContextHolder2.getContext(), scene);
        adapter = BleConnectionManager.getInstance().getAdapter(scene);
    }

    /**
     * Returns true if any requested service id matches either a UUID the device advertises or a
     * GATT service already discovered on it. Null inputs give false, and so does an empty list,
     * because the loop never runs. BleUuidUtils.toUuid may throw IllegalArgumentException for a
     * bad id, which getConnectedBluetoothDevices catches.
     */
    private boolean hasMatchingService(BleDevice device, List<String> queryServices) {
        if (queryServices == null || device == null) {
            return false;
        }
        List<BluetoothGattService> gattServices = BleConnectionManager.getInstance().getGattServices(device);
        for (int i = 0; i < queryServices.size(); i++) {
            String serviceId = queryServices.get(i);
            String serviceUUID = BleUuidUtils.toUuid(serviceId).toString();
            List<ParcelUuid> serviceUUIDs = device.getServiceUuids();
            if (serviceUUIDs != null) {
                for (ParcelUuid uuid : serviceUUIDs) {
                    // Both sides come from UUID.toString, so an exact comparison is enough here.
                    // The GATT check below ignores case.
                    if (uuid.getUuid().toString().equals(serviceUUID)) {
                        return true;
                    }
                }
            }

            if (gattServices == null) {
                continue;
            }
            for (BluetoothGattService service : gattServices) {
                if (serviceUUID.equalsIgnoreCase(service.getUuid().toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Works like runNextTask: it removes the finished head and synchronously runs the next one.
     * The notify callbacks use it.
     */
    private synchronized void runNextTaskIfAny() {
        pendingTasks.poll();
        if (!pendingTasks.isEmpty()) {
            Runnable task = pendingTasks.peek();
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * Builds the failure result from the tip and passes its code, its message and the result
     * object itself to the context.
     */
    private void failWithTip(MsiApiContext context, ErrorTips tip) {
        BaseBlueToothApiResult apiResult = BaseBlueToothApiResult.parseErrorTip(tip);
        context.failWithResult(apiResult.getErrCode(), apiResult.getErrMsg(), apiResult);
    }

    /**
     * Releases the registered listeners, but only while an adapter exists, so nothing is released
     * if the adapter was already cleared. Only adapterStateListener is set to null. The other
     * three objects stay allocated and are registered again on their next use.
     */
    private void reset() {
        LogUtil.info("reset");
        if (adapter != null) {
            if (adapterStateListener != null) {
                adapterStateListener.release(AppContextHolder2.getContext());
                adapterStateListener = null;
            }
            if (deviceFoundListener != null) {
                deviceFoundListener.release(AppContextHolder2.getContext());
            }
            if (characteristicChangeListener != null) {
                characteristicChangeListener.release(AppContextHolder2.getContext());
            }
            if (connectionStateListener != null) {
                connectionStateListener.release(AppContextHolder2.getContext());
            }
        }
    }

    /**
     * Publishes a connection-state event for the given id. It needs connectionStateListener to be
     * non-null, which connection callbacks guarantee and closeBLEConnection checks.
     */
    private void notifyConnectionState(String deviceId, boolean connected) {
        BLEConnectionStateChangeEvent event = new BLEConnectionStateChangeEvent();
        event.deviceId = deviceId;
        event.connected = connected;
        connectionStateListener.onConnectionStateChanged(event);
    }

    /**
     * Stops the scan keyed by this page id, and does nothing before the adapter is initialised.
     */
    private void stopDiscoveryForApi(MsiApiContext context) {
        if (adapter == null) {
            return;
        }
        BleConnectionManager.getInstance().stopScan(context.getApiContext().pageId);
    }

    /**
     * Looks up the connection by device id. When it or its GATT handle is missing, the call fails
     * with NO_CONNECTION here and returns null, so callers just return without replying again.
     */
    private BluetoothGatt getGatt(MsiApiContext context, String deviceId) {
        BleBluetooth bleBluetooth = BleConnectionManager.getInstance().getBleBluetoothById(deviceId);
        if (bleBluetooth == null || bleBluetooth.K() == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_CONNECTION);
            return null;
        }
        return bleBluetooth.K();
    }

    /**
     * Fails with NO_DEVICE and returns null when the manager has no record of the id, so callers
     * return without a second reply.
     */
    private BleDevice getDevice(MsiApiContext context, String deviceId) {
        BleDevice bleDevice = BleConnectionManager.getInstance().findDevice(deviceId);
        if (bleDevice == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return null;
        }
        return bleDevice;

    }

    /**
     * Returns true when the call must stop, having already sent the failure. The check for a
     * missing adapter (NOT_INIT) comes before the availability check (NOT_AVAILABLE).
     */
    private boolean checkAvailable(MsiApiContext context, String authorization) {
        if (adapter == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_INIT);
            return true;
        }
        if (!isAvailable(authorization)) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return true;
        }

        return false;
    }

    /**
     * Creates the listeners if needed and registers both with this context's tag on every call,
     * including the retry path. It then returns a callback that turns connection and GATT events
     * into replies and published events for this param and context.
     */
    private BleConnectCallback createConnectCallback(final BLEConnectionParam param, final MsiApiContext context, final boolean connectToProtectedDevice) {
        if (connectionStateListener == null) {
            connectionStateListener = new BleConnectionModule();
        }
        connectionStateListener.register(AppContextHolder2.getContext(), context.getTag());
        if (characteristicChangeListener == null) {
            characteristicChangeListener = new CharacteristicChangeEvent();
        }
        characteristicChangeListener.register(AppContextHolder2.getContext(), context.getTag());

        return new BleConnectCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onConnectFailure(BleDevice bleDevice, BleException exception) {
                LogUtil.info("ConnectFail code " + exception.getCode() + " ConnectFail desc " + exception.getDescription());

                // Failure code 100 is reported at once without a retry. Any other code goes to the
                // retry-or-fail branch, and a retried attempt carries the flag false, so its own
                // failure is reported.
                if (100 == exception.getCode()) {
                    failWithTip(context, ErrorTips.BLUETOOTH_NO_CONNECTION_FAIL);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && connectToProtectedDevice) {
                        // retry once, without allowing a further retry
                        connect(param, context, false);
                    } else {
                        failWithTip(context, ErrorTips.BLUETOOTH_NO_CONNECTION_FAIL);
                    }
                }
            }


            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // The connected event is published before the duplicate check, so it fires even
                // when this call then answers "already connected" with code -1.
                notifyConnectionState(param.deviceId, true);
                if (connectedDeviceIds.get(context.getApiContext().pageId) != null && bleDevice != null && connectedDeviceIds.get(context.getApiContext().pageId).contains(bleDevice.getMac())) {
                    BaseBlueToothApiResult apiResult = new BaseBlueToothApiResult("already connected", -1);
                    context.failWithResult(apiResult.getErrCode(), apiResult.getErrMsg(), apiResult);
                    return;
                }
                // A RssiRecorder keyed by the requested device id is passed to the connection
                // object and a remote RSSI read is requested, so rssiByDevice can receive a value
                // for this device.
                if (gatt != null) {
                    BleBluetooth bleBluetooth = BleConnectionManager.getInstance().getBleBluetooth(bleDevice);
                    if (bleBluetooth != null)
                        bleBluetooth.A(new RssiRecorder(param.deviceId, rssiByDevice));
                    gatt.readRemoteRssi();
                }
                // Records the MAC under the page id, creating the list on the first connection
                // from that page.
                if (connectedDeviceIds.containsKey(context.getApiContext().pageId)) {
                    connectedDeviceIds.get(context.getApiContext().pageId).add(bleDevice.getMac());
                } else {
                    List<String> ids = new ArrayList<>();
                    ids.add(bleDevice.getMac());
                    connectedDeviceIds.put(context.getApiContext().pageId, ids);
                }
                context.onSuccess(successResult);

            }

            @Override
            public void onDisconnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int state) {
                LogUtil.info("onDisConnected : " + bleDevice.getMac() + "state = " + state);
                // Publishes connected as true only if the reported state is STATE_CONNECTED. The
                // event uses the requested device id, while the page list is cleaned by MAC, and a
                // null MAC skips the cleanup.
                notifyConnectionState(param.deviceId, state == BluetoothGatt.STATE_CONNECTED);
                if (bleDevice.getMac() == null) {
                    return;
                }
                List<String> disconnectedDevices = connectedDeviceIds.get(context.getApiContext().pageId);
                if (disconnectedDevices != null) {
                    disconnectedDevices.remove(bleDevice.getMac());
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Builds a value-change event with uppercase service and characteristic UUIDs and
                // the value Base64-encoded without line breaks (NO_WRAP), then publishes it. Read
                // and write completions call this too, so a read's data and a written value reach
                // the caller as change events.
                super.onCharacteristicChanged(gatt, characteristic);
                BLECharacteristicValueChangeEvent changeEvent = new BLECharacteristicValueChangeEvent();
                changeEvent.deviceId = param.deviceId;
                String serviceUuid = characteristic.getService().getUuid().toString().toUpperCase();
                changeEvent.serviceId = serviceUuid;
                changeEvent.characteristicId = characteristic.getUuid().toString().toUpperCase();
                changeEvent.value = new String(Base64.encode(characteristic.getValue(), android.util.Base64.NO_WRAP));
                BleDebugLog.log("onCharacteristicChanged ", "onCharacteristicChanged  = " + characteristic.getUuid().toString());
                characteristicChangeListener.publish(changeEvent);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicRead(gatt, characteristic, status);
                // readBLECharacteristicValue only confirms that the read started; the value read
                // arrives through this forwarded event.
                onCharacteristicChanged(gatt, characteristic);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                onCharacteristicChanged(gatt, characteristic);
                BleDebugLog.log("onCharacteristicWrite ", "onCharacteristicWrite  = " + characteristic.getUuid().toString() + "status =" + status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                BleDebugLog.log("onDescriptorWrite ", "onDescriptorWrite  =  status = " + status);
            }
        };
    }

    @Nullable
    private List<UUID> parseServiceUuids(DevicesDiscoveryParam param, MsiApiContext context) {
        List<UUID> uuids = new ArrayList<>();
        List<String> serviceUuids = param.services;
        if (serviceUuids != null && !serviceUuids.isEmpty()) {
            try {
                for (String serviceUuid : param.services) {
                    if (!TextUtils.isEmpty(serviceUuid)) {
                        uuids.add(BleUuidUtils.toUuid(serviceUuid));
                    }
                }
            } catch (IllegalArgumentException e) {
                failWithTip(context, ErrorTips.BLUETOOTH_INVALID_DATA);
                return null;
            }
        }
        return uuids;
    }

    /**
     * Disconnects every id in every page's list. The lists are not changed here; onDestroy clears
     * the map afterwards.
     */
    private void disconnectAllDevices() {

        for (List<String> deviceIds : connectedDeviceIds.values()) {
            if (deviceIds != null) {
                for (String deviceId : deviceIds) {
                    BleConnectionManager.getInstance().disconnect(deviceId);
                }
            }
        }
    }

    /**
     * Disconnects only this page's devices, and leaves their ids in the map.
     */
    private void disconnectPageDevices(MsiApiContext context) {
        List<String> deviceIds = connectedDeviceIds.get(context.getApiContext().pageId);
        if (deviceIds != null) {
            for (String deviceId : deviceIds) {
                BleConnectionManager.getInstance().disconnect(deviceId);
            }
        }
    }

    @Override
    public String[] getPermissions(String apiName) {
        // From Android 7.0 (N) on, the two discovery calls also ask for location; on older
        // versions, and for all other calls, only the two Bluetooth permissions are required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (TextUtils.equals("startBluetoothDevicesDiscovery", apiName) || TextUtils.equals("stopBluetoothDevicesDiscovery", apiName)) {
                // discovery additionally needs location permission
                return new String[]{"BlueTooth", "BlueTooth.admin", "Locate.once"};
            }
        }
        return new String[]{"BlueTooth", "BlueTooth.admin"};
    }

    @MsiApiMethod(name = "closeBLEConnection", request = DeviceIdParam.class)
    public void closeBLEConnection(DeviceIdParam params, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        if (!BleConnectionManager.getInstance().isConnected(params.deviceId)) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }
        BleBluetooth bleBluetooth = BleConnectionManager.getInstance()
                .getBleBluetooth(BleConnectionManager.getInstance().findDevice(params.deviceId));
        if (bleBluetooth != null) {
            bleBluetooth.P();
        }
        rssiByDevice.remove(params.deviceId);
        List<String> deviceIds = connectedDeviceIds.get(context.getApiContext().pageId);
        if (deviceIds != null) {
            deviceIds.remove(params.deviceId);
        }
        BleConnectionManager.getInstance().disconnect(params.deviceId);
        context.onSuccess(successResult);
        if (connectionStateListener != null) {
            notifyConnectionState(params.deviceId, false);
        }
    }

    @MsiApiMethod(name = "closeBluetoothAdapter")
    public void closeBluetoothAdapter(MsiApiContext context) {
        LogUtil.info("closeBluetoothAdapter");
        stopDiscoveryForApi(context);
        disconnectPageDevices(context);
        reset();
        adapter = null;
        context.onSuccess(successResult);
    }

    @MsiApiMethod(name = "getBLEDeviceCharacteristics", request = BLEDeviceCharacteristicsParam.class, response = BLEDeviceCharacteristicsResponse.class)
    public void getBLEDeviceCharacteristics(BLEDeviceCharacteristicsParam params, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        String serviceId = params.serviceId;
        if (!BleConnectionManager.getInstance().isConnected(params.deviceId)) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
        } else {
            BluetoothGatt gatt = getGatt(context, params.deviceId);
            if (gatt == null) {
                return;
            }
            for (BluetoothGattService service : gatt.getServices()) {
                if (service.getUuid().toString().equalsIgnoreCase(serviceId)) {

                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    if (characteristics == null) {
                        continue;
                    }
                    BLEDeviceCharacteristicsResponse response = new BLEDeviceCharacteristicsResponse();
                    response.characteristics = new ArrayList<>();
                    for (BluetoothGattCharacteristic characteristic : characteristics) {
                        int property = characteristic.getProperties();
                        Characteristics result = new Characteristics();
                        CharacteristicsProperty charPro = new CharacteristicsProperty();
                        result.properties = charPro;
                        // Property bits follow the platform constants. Properties 0x0A (READ 0x02
                        // | WRITE 0x08) give read and write true and notify and indicate false,
                        // and WRITE_NO_RESPONSE alone (0x04) also sets write to true.
                        charPro.read = (property & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
                        charPro.write = ((property & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) || ((property & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0);
                        charPro.notify = ((property & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0);
                        charPro.indicate = ((property & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0);
                        result.uuid = characteristic.getUuid().toString().toUpperCase();
                        response.characteristics.add(result);
                    }
                    context.onSuccess(response);
                    return;

                }
            }
            failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
        }
    }

    @MsiApiMethod(name = "getBLEDeviceRSSI", request = DeviceIdParam.class, response = BLEDeviceRSSIResponse.class)
    public void getBLEDeviceRSSI(DeviceIdParam params, final MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }

        final BleDevice device = getDevice(context, params.deviceId);
        if (device == null) {
            return;
        }
        final BluetoothGatt gatt = getGatt(context, params.deviceId);
        if (gatt == null) {
            return;
        }
        BleConnectionManager.getInstance().readRssi(device, new AbstractEventListener() {
            @Override
            public void handleEvent(BleException exception) {
                failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
            }

            @Override
            public void setProgress(int progress) {
                BleConnectionManager.getInstance().cancelRssi(device);
                BLEDeviceRSSIResponse response = new BLEDeviceRSSIResponse();
                response.RSSI = progress;
                context.onSuccess(response);
            }
        });
    }

    @MsiApiMethod(name = "getBLEDeviceServices", request = DeviceIdParam.class, response = BLEDeviceServicesResponse.class)
    public void getBLEDeviceServices(DeviceIdParam params, final MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        if (!BleConnectionManager.getInstance().isConnected(params.deviceId)) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
        } else {
            BleBluetooth bleBluetooth = BleConnectionManager.getInstance()
                    .getBleBluetooth(BleConnectionManager.getInstance().findDevice(params.deviceId));
            if (bleBluetooth == null) {
                failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            BluetoothGatt gatt = bleBluetooth.K();
            if (gatt == null) {
                failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            List<BluetoothGattService> services = gatt.getServices();
            if (services == null || services.isEmpty()) {
                failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
            } else {
                BLEDeviceServicesResponse response = new BLEDeviceServicesResponse();
                response.services = new ArrayList<>();
                for (BluetoothGattService service : services) {
                    String uuid = service.getUuid().toString().toUpperCase();
                    boolean primary = service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY;
                    response.services.add(new BLEDeviceServices(uuid, primary));
                }
                context.onSuccess(response);
            }
        }
    }

    @MsiApiMethod(name = "getBluetoothAdapterState", request = MtPrivacyParam.class, response = BluetoothAdapterState.class)
    public void getBluetoothAdapterState(MtPrivacyParam params, MsiApiContext context) {
        if (adapter == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_INIT);
            return;
        }
        BluetoothAdapterState res = new BluetoothAdapterState();
        res.available = isAvailable(getSceneToken(params));
        res.discovering = BleConnectionManager.getInstance().isScanning(context.getApiContext().pageId);
        context.onSuccess(res);
    }

    @MsiApiMethod(name = "getBluetoothDevices", request = MtPrivacyParam.class, response = BluetoothDevices.class)
    public void getBluetoothDevices(MtPrivacyParam params, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        BluetoothConnectionSource scanner = getBleScanner(getSceneToken(params));
        if (scanner != null) {
            final List<BluetoothDevice> systemDetails = scanner.getConnectedDevices(7);
            // devices返回给前端显示
            BluetoothDevices devices = new BluetoothDevices();
            devices.devices = new ArrayList<>();
            devices.devices.addAll(deviceDetails.values());

            // A copy of the cache keys, so adding system devices for de-duplication never changes
            // deviceDetails.
            final HashSet<String> existedDeviceIds = new HashSet<>(deviceDetails.keySet());
            if (systemDetails != null) {
                for (BluetoothDevice systemDetail : systemDetails) {
                    String deviceId = systemDetail.getAddress();
                    if (!existedDeviceIds.contains(deviceId)) {
                        // 添加
                        BluetoothDeviceDetail bluetoothDeviceDetail = new BluetoothDeviceDetail();
                        bluetoothDeviceDetail.deviceId = deviceId;
                        bluetoothDeviceDetail.name = systemDetail.getName();
                        bluetoothDeviceDetail.RSSI = 0;
                        bluetoothDeviceDetail.advertisData = "";
                        bluetoothDeviceDetail.advertisServiceUUIDs = new ArrayList<>();
                        bluetoothDeviceDetail.localName = systemDetail.getName();
                        bluetoothDeviceDetail.serviceData = new HashMap<>();
                        existedDeviceIds.add(deviceId);
                        devices.devices.add(bluetoothDeviceDetail);
                    }
                }
            }
            context.onSuccess(devices);
        } else {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_INIT);
        }
    }

    @MsiApiMethod(name = "getConnectedBluetoothDevices", request = ConnectedBluetoothDevicesParam.class, response = ConnectedBluetoothDevicesRes.class)
    public void getConnectedBluetoothDevices(ConnectedBluetoothDevicesParam param, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(param))) {
            return;
        }
        BluetoothConnectionSource scanner = getBleScanner(getSceneToken(param));
        if (scanner != null) {
            List<BleDevice> devices = BleConnectionManager.getInstance().getConnectedDevices();
            if (devices == null || devices.isEmpty()) {
                failWithTip(context, ErrorTips.BLUETOOTH_NO_DEVICE);
                return;
            }
            ConnectedBluetoothDevicesRes res = new ConnectedBluetoothDevicesRes();
            res.devices = new ArrayList<>();

            final HashSet<String> existDeviceIds = new HashSet<>();
            for (final BleDevice device : devices) {
                boolean hasService;
                try {
                    hasService = hasMatchingService(device, param.services);
                } catch (IllegalArgumentException e) {
                    failWithTip(context, ErrorTips.BLUETOOTH_INVALID_DATA);
                    return;
                }
                // hasMatchingService returns false for a null or empty filter, so the size checks
                // are what make those cases match every device.
                if (hasService || param.services == null || param.services.size() == 0) {
                    String address = device.getMac();
                    if (!existDeviceIds.contains(address)) {
                        existDeviceIds.add(address);
                        res.devices.add(new BluetoothDeviceRes(device.getName(), address));
                    }
                }
            }
            context.onSuccess(res);
        } else {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
        }
    }

    @MsiApiMethod(name = "notifyBLECharacteristicValueChange", request = NotifyBLECharacteristicParam.class)
    public synchronized void notifyBLECharacteristicValueChange(final NotifyBLECharacteristicParam param, final MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(param))) {
            return;
        }
        BleDebugLog.log("notifyBLECharacteristicValueChange ", "The Thread name = " + Thread.currentThread().getName());
        String deviceId = param.deviceId;
        BleBluetooth bleBluetooth = BleConnectionManager.getInstance().getBleBluetoothById(deviceId);
        if (bleBluetooth == null || bleBluetooth.K() == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_CONNECTION);
            return;
        }
        final BleDevice device = bleBluetooth.L();
        if (device == null) {
            context.failWithError(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        Runnable doNotifyRunnable = new Runnable() {
            @Override
            public void run() {
                doNotifyCharacteristic(param, context, device);
            }
        };

        // add on this unbounded queue returns true, so the job is always queued. It may then wait
        // behind writes as well as other notify jobs.
        boolean add = pendingTasks.add(doNotifyRunnable);
        if (add) {
            BleDebugLog.log("notifyQueue add  ", "add notifiy runnable");
            // start right away only if nothing else is pending
            if (pendingTasks.size() == 1) {
                Runnable task = pendingTasks.peek();
                if (task != null) {
                    task.run();
                }
            }
        }

    }

    @Override
    public void onInit() {

    }

    @Override
    public void onDestroy() {
        LogUtil.info("onDestroy");
        for (String scanApiId : discoveringApiIds) {
            BleConnectionManager.getInstance().stopScan(scanApiId);
        }
        disconnectAllDevices();
        reset();
        deviceDetails.clear();
        connectedDeviceIds.clear();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public boolean needAuthorization(MsiApiContext context) {
        return true;
    }

    @MsiApiMethod(name = "openBluetoothAdapter", request = OpenBluetoothAdapterParam.class)
    public void openBluetoothAdapter(OpenBluetoothAdapterParam params, MsiApiContext context) {
        String scene = getSceneToken(params);
        if (adapter != null && !adapter.isEnabled()) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return;
        }
        initAdapter(scene);
        if (!BleConnectionManager.getInstance().isBluetoothSupported()) {
            failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_NOT_SUPPORT);
            return;
        }
        if (adapter == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_INIT);
            return;
        }
        if (!adapter.isEnabled()) {
            failWithTip(context, ErrorTips.BLUETOOTH_NOT_AVAILABLE);
            return;
        }
        if (adapterStateListener == null || !adapterStateListener.isRegistered()) {
            adapterStateListener = new OnBluetoothAdapterStateChangeEvent(context, getSceneToken(params));
            adapterStateListener.register(AppContextHolder2.getContext(), context.getTag());
        }
        context.onSuccess(successResult);

    }

    @MsiApiMethod(name = "readBLECharacteristicValue", request = ReadBLECharacteristicParam.class)
    public void readBLECharacteristicValue(ReadBLECharacteristicParam params, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        BluetoothGatt gatt = getGatt(context, params.deviceId);
        if (gatt == null) {
            return;
        }
        String serviceId = params.serviceId;
        String characteristicId = params.characteristicId;
        for (BluetoothGattService service : gatt.getServices()) {
            if (service.getUuid().toString().equalsIgnoreCase(serviceId)) {
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                // A service without a characteristic list is skipped so that a later service with
                // the same UUID can still match.
                if (characteristics == null) {
                    continue;
                }
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    int property = characteristic.getProperties();
                    if (characteristic.getUuid().toString().equalsIgnoreCase(characteristicId)) {
                        if ((property & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                            failWithTip(context, ErrorTips.BLUETOOTH_PROPERTY_NOT_SUPPORT);
                            return;
                        }
                        if (gatt.readCharacteristic(characteristic)) {
                            context.onSuccess(successResult);
                            return;

                        } else {
                            failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                            return;
                        }

                    }
                }
                failWithTip(context, ErrorTips.BLUETOOTH_NO_CHARACTERISTIC);
                return;
            }
        }
        failWithTip(context, ErrorTips.BLUETOOTH_NO_SERVICE);
    }

    @MsiApiMethod(name = "setBLEMTU", request = SetBLEMTUParam.class, response =
            BLEMTUResponse.class)
    public void setBleMtu(final SetBLEMTUParam param, final MsiApiContext context) {

        if (checkAvailable(context, getSceneToken(param))) {
            return;
        }

        // Both bounds are inclusive: 22 and 512 are accepted, while 21 or 513 fail with -1 before
        // any device lookup.
        if (param.mtu < 22 || param.mtu > 512) {
            context.onError(-1, "mtu value needs to be between 22 and 512");
            return;
        }

        final BleDevice device = getDevice(context, param.deviceId);
        if (device == null) {
            return;
        }

        BleConnectionManager.getInstance().setMtu(BleConnectionManager.getInstance().findDevice(param.deviceId), param.mtu,
                new BleMtuCallback() {
                    @Override
                    public void onFailure(BleException exception) {
                        BleConnectionManager.getInstance().releaseDevice(device);
                        failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                    }

                    // Releases the device on both outcomes. A negotiated value other than the
                    // requested one fails with the SYSTEM_ERROR code but still carries the actual
                    // value; for example, asking for 247 and getting 185 fails with mtu 185.
                    @Override
                    public void onMtuChanged(int mtu) {
                        BleConnectionManager.getInstance().releaseDevice(device);
                        if (mtu != param.mtu) {
                            Map<String, Integer> data = new HashMap<>();
                            data.put("value", mtu);
                            BLEMTUResponse result = new BLEMTUResponse(ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorMsg,
                                    ErrorTips.BLUETOOTH_SYSTEM_ERROR.errorCode, mtu);
                            context.failWithResult(result.getErrCode(), result.getErrMsg(), result);
                            return;
                        }
                        context.onSuccess(new BLEMTUResponse(mtu));
                    }
                });
    }

    @MsiApiMethod(name = "startBluetoothDevicesDiscovery", request = DevicesDiscoveryParam.class)
    public void startBluetoothDevicesDiscovery(final DevicesDiscoveryParam param, final MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(param))) {
            return;
        }
        List<UUID> serviceUUIDs = parseServiceUuids(param, context);
        if (serviceUUIDs == null) {
            // error already handled
            return;
        }
        if (deviceFoundListener == null) {
            deviceFoundListener = new DeviceFoundEvent();
        }
        deviceFoundListener.register(AppContextHolder2.getContext(), context.getTag());
        ScanSettingBuilder.Builder builder = new ScanSettingBuilder.Builder();
        // Service filters are set only when at least one UUID was parsed, so an empty list scans
        // without a service filter.
        if (serviceUUIDs.size() > 0) {
            builder.setServiceUuids(serviceUUIDs.toArray(new UUID[serviceUUIDs.size()]));

        }

        // The largest int is passed, so the scan is not bounded by a short timeout; it runs until
        // one of the stop paths ends it.
        builder.setScanTimeout(Integer.MAX_VALUE);

        ScanSetting.c configuration = new ScanSetting.c.a()
                .b(false)
                .c(!param.allowDuplicatesKey)
                .a();
        ScanSetting scanSetting =
                new ScanSetting.b(builder.build()).c(configuration).d(context.getApiContext().pageId).b(param.getPowerLevel()).a();
        BleConnectionManager.getInstance().startScan(scanSetting, getSceneToken(param), createScanCallback(param, context));
    }

    @MsiApiMethod(name = "stopBluetoothDevicesDiscovery", request = MtPrivacyParam.class)
    public void stopBluetoothDevicesDiscovery(MtPrivacyParam params, MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(params))) {
            return;
        }
        BleConnectionManager.getInstance().stopScan(context.getApiContext().pageId);
        context.onSuccess(successResult);
    }

    @MsiApiMethod(name = "writeBLECharacteristicValue", request = WriteBLECharacteristicParam.class)
    public synchronized void writeBLECharacteristicValue(final WriteBLECharacteristicParam param, final MsiApiContext context) {
        if (checkAvailable(context, getSceneToken(param))) {
            return;
        }
        String deviceId = param.deviceId;
        BleBluetooth bleBluetooth = BleConnectionManager.getInstance().getBleBluetoothById(deviceId);
        if (bleBluetooth == null || bleBluetooth.K() == null) {
            failWithTip(context, ErrorTips.BLUETOOTH_NO_CONNECTION);
            return;
        }
        final BleDevice device = bleBluetooth.L();
        if (device == null) {
            context.failWithError(ErrorTips.BLUETOOTH_NO_DEVICE);
            return;
        }

        pendingTasks.add(new Runnable() {
            @Override
            public void run() {
                writeCharacteristic(device, param, context);
            }
        });
        // A size of 1 right after adding means this job is the only one queued, so it must start
        // here because no callback will start it.
        if (pendingTasks.size() == 1) {
            Runnable task = pendingTasks.peek();
            if (task != null) {
                task.run();
            }
        }

    }

    /**
     * Each scan gets its own callback with a batching clock and a buffer. onStart reports success
     * and records the page in discoveringApiIds, and onFailed reports SYSTEM_ERROR. onDevicesFound
     * ignores its list, refreshes the adapter state and drops the page id.
     */
    private BleScanCallback createScanCallback(final DevicesDiscoveryParam param, final MsiApiContext context) {
        return new BleScanCallback() {


            // The start of the current batching window, measured from the creation of the callback
            // and reset at each flush.
            private long time = SystemClock.elapsedRealtime();

            // Details held back while interval batching waits; emptied after each flush.
            private final ArrayList<BluetoothDeviceDetail> devices = new ArrayList<>();


            @Override
            public void onDevicesFound(List<BleDevice> results) {

                if (adapterStateListener != null) {
                    adapterStateListener.notifyStateChanged();
                }
                LogUtil.info("no searched devices");
                discoveringApiIds.remove(context.getApiContext().pageId);
            }

            @Override
            public void onFailed(Exception exception) {
                failWithTip(context, ErrorTips.BLUETOOTH_SYSTEM_ERROR);
                discoveringApiIds.remove(context.getApiContext().pageId);
            }

            @Override
            public void onStart(boolean success) {


                if (success) {
                    if (adapterStateListener != null) {
                        adapterStateListener.notifyStateChanged();
                    }
                    context.onSuccess(successResult);
                    discoveringApiIds.add(context.getApiContext().pageId);
                }
            }


            @Override
            public void onDeviceFound(@NonNull BleDevice bleDevice) {
                handleDevice(bleDevice);

            }


            @Override
            public void onDeviceSelected(@NonNull BleDevice bleDevice) {
                handleDevice(bleDevice);
            }

            // Turns a scan hit into a device detail, caches it by MAC and notifies the listener.
            // If the scan record cannot be parsed, the method returns early, so the device is
            // neither cached nor reported.
            private void handleDevice(BleDevice bleDevice) {
                BleDebugLog.log("onReceivedResult", "NAME =" + getDeviceName(bleDevice) + " onReceivedResult ble = " + bleDevice);

                BluetoothDeviceDetail bluetoothDeviceDetail = new BluetoothDeviceDetail();
                bluetoothDeviceDetail.deviceId = bleDevice.getMac();
                bluetoothDeviceDetail.name = getDeviceName(bleDevice);
                bluetoothDeviceDetail.RSSI = bleDevice.getRssi();

                bluetoothDeviceDetail.advertisServiceUUIDs = new ArrayList<>();
                ScanRecordParser parser = ScanRecordParser.parse(bleDevice.getScanRecord());
                if (parser == null) {
                    return;
                }
                ScanRecordData manufacturerSpecificData = parser.getManufacturerData();
                if (manufacturerSpecificData != null && manufacturerSpecificData.size() > 0) {
                    // Only the entry at the last index of the manufacturer data is used.
                    int id = manufacturerSpecificData.keyAt(manufacturerSpecificData.size() - 1);
                    byte[] realData = (byte[]) manufacturerSpecificData.get(id);
                    if (realData != null) {
                        // prefix the data with its id as two little-endian bytes
                        byte[] newDataWithPrefix = new byte[realData.length + 2];
                        System.arraycopy(realData, 0, newDataWithPrefix, 2, realData.length);
                        // The id is put in front of the data as two little-endian bytes. For
                        // example, id 0x1234 with data {0xAA} becomes {0x34, 0x12, 0xAA} before
                        // Base64 encoding.
                        newDataWithPrefix[0] = (byte) (id & 0xFF);
                        newDataWithPrefix[1] = (byte) ((id >> 8) & 0xFF);
                        bluetoothDeviceDetail.advertisData = new String(Base64.encode(newDataWithPrefix, android.util.Base64.NO_WRAP));
                    }
                }
                if (parser.getServiceUuids() != null) {
                    for (ParcelUuid uuid : parser.getServiceUuids()) {
                        bluetoothDeviceDetail.advertisServiceUUIDs.add(uuid.getUuid().toString().toUpperCase());
                    }
                }
                bluetoothDeviceDetail.localName = parser.getDeviceName();
                bluetoothDeviceDetail.serviceData = new HashMap<>();
                for (Map.Entry<ParcelUuid, byte[]> entry : parser.getServiceData().entrySet()) {
                    bluetoothDeviceDetail.serviceData.put(entry.getKey().getUuid().toString().toUpperCase(),
                            new String(Base64.encode(entry.getValue(), android.util.Base64.NO_WRAP)));
                }


                if (bleDevice.getMac() != null && !deviceDetails.containsKey(bleDevice.getMac())) {
                    deviceDetails.put(bleDevice.getMac(), bluetoothDeviceDetail);
                }

                // return data to front-end
                BluetoothDevices returnDevices = new BluetoothDevices();
                returnDevices.devices = new ArrayList<>();

                // An interval of 0 reports each device at once. Otherwise devices are buffered
                // until one arrives more than interval ms after the last flush, and then the
                // buffer plus that device are sent together. With interval 1000, hits at 200 ms
                // and 600 ms wait, and a hit at 1100 ms sends all three. Buffered devices stay
                // unsent until a later hit arrives.
                if (param.interval == 0) {
                    returnDevices.devices.add(bluetoothDeviceDetail);
                    if (deviceFoundListener != null) {
                        BleDebugLog.log("BLUETOOTH API", "onReceivedResult " + bluetoothDeviceDetail.toString());
                        deviceFoundListener.notifyDevices(returnDevices);
                    }
                } else {
                    if ((SystemClock.elapsedRealtime() - time) > param.interval) {
                        time = SystemClock.elapsedRealtime();
                        returnDevices.devices.addAll(devices);
                        returnDevices.devices.add(bluetoothDeviceDetail);
                        if (deviceFoundListener != null) {
                            deviceFoundListener.notifyDevices(returnDevices);
                        }
                        devices.clear();
                    } else {
                        devices.add(bluetoothDeviceDetail);
                    }
                }
            }
        };

    }

    /**
     * Returns the manager's scanner for the scope, which may be null; the callers turn null into a
     * failure.
     */
    @Nullable
    private BluetoothConnectionSource getBleScanner(String authScope) {
        return BleConnectionManager.getInstance().getScanner(authScope);
    }

    /**
     * Any state other than 0 counts as available.
     */
    private boolean isAvailable(String authScope) {
        return BleConnectionManager.getInstance().getState(authScope) != 0;
    }

    @MsiApiMethod(name = "createBLEConnection", request = BLEConnectionParam.class)
    public void createBLEConnection(BLEConnectionParam params, MsiApiContext context) {
        connect(params, context, true);

    }

    /**
     * Listener that stores each RSSI reading for a fixed device id in the map it was given, which
     * is the outer rssiByDevice. Errors are ignored.
     */
    static class RssiRecorder extends AbstractEventListener {
        private String deviceId;
        private HashMap<String, Integer> rssiMap;

        public RssiRecorder(String deviceId, HashMap<String, Integer> rssiMap) {
            this.deviceId = deviceId;
            this.rssiMap = rssiMap;
        }

        @Override
        public void handleEvent(BleException exception) {
        }

        @Override
        public void setProgress(int rssi) {
            rssiMap.put(deviceId, rssi);
        }
    }

}
