/*
 * One device entry with name, id, signal strength, advertising data, advertised service UUIDs,
 * local name and per-service data. toString concatenates every field, prints null for any unset
 * reference, and uses the list's and the map's own toString.
 */
package com.meituan.msi.blelib.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

import java.util.List;
import java.util.Map;

@MsiSupport
public class BluetoothDeviceDetail {
    public String name;
    public String deviceId;
    public int RSSI;
    public String advertisData;
    public List<String> advertisServiceUUIDs;
    public String localName;
    public Map<String, String> serviceData;

    @Override
    public String toString() {
        return "BluetoothDeviceDetail{" +
                "name='" + name + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", RSSI=" + RSSI +
                ", advertisData='" + advertisData + '\'' +
                ", advertisServiceUUIDs=" + advertisServiceUUIDs +
                ", localName='" + localName + '\'' +
                ", serviceData=" + serviceData +
                '}';
    }
}
