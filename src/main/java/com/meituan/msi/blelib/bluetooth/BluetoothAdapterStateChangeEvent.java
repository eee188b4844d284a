/*
 * Event body carrying the adapter's two flags; toString prints them as
 * BluetoothAdapterStateChangeEvent{available=true, discovering=false}.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

@MsiSupport
public class BluetoothAdapterStateChangeEvent {

    public boolean available;

    public boolean discovering;


    @Override
    public String toString() {
        return "BluetoothAdapterStateChangeEvent{" +
                "available=" + available +
                ", discovering=" + discovering +
                '}';
    }
}
