/*
 * Replaces BluetoothAdapter.getAddress: the adapter argument is ignored, and the address comes
 * from one lazily created MtBluetoothAdapter, or an empty string if creation gave null.
 */
package com.meituan.android.privacy.aop;

import android.bluetooth.BluetoothAdapter;

import com.meituan.android.privacy.interfaces.MtBluetoothAdapter;
import com.meituan.android.privacy.interfaces.Privacy;

public class BluetoothHooks {

    private  static volatile MtBluetoothAdapter bluetoothAdapter;


    public static String getBluetoothAddress(BluetoothAdapter target) {
        return getBluetoothAdapter()==null?"":getBluetoothAdapter().getAddress();
    }

    /**
     * Double-checked locking on the volatile field; a null creation result is not kept, so
     * creation is retried on the next call.
     */
    public static MtBluetoothAdapter getBluetoothAdapter(){
        if (bluetoothAdapter == null) {
            synchronized (BluetoothHooks.class) {
                if (bluetoothAdapter == null) {
                    bluetoothAdapter = Privacy.createBluetoothAdapter("privacy-hook");
                }
            }
        }
        return bluetoothAdapter;
    }


}
