package com.meituan.android.privacy.interfaces;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The guarded form of the system TelephonyManager that {@link Privacy#createTelephonyManager} hands
 * out; the calls are those of TelephonyManager, plus the device's Android id.
 */
public interface MtTelephonyManager {

    String getDeviceId();

    String getDeviceId(int slotIndex);

    String getImei();

    String getMeid();

    String getSimSerialNumber();

    String getSubscriberId();

    String getSimOperator();

    String getLine1Number();

    String getNetworkOperatorName();

    int getNetworkType();

    ServiceState getServiceState();

    List<CellInfo> getAllCellInfo();

    CellLocation getCellLocation();

    void requestCellInfoUpdate(Executor executor, TelephonyManager.CellInfoCallback callback);

    String getSerial();

    String getAndroidId();
}
