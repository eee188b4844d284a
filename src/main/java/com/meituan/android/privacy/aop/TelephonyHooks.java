/*
 * Replaces TelephonyManager queries such as device id, IMEI, subscriber id, line number and cell
 * data. Each call goes to one shared MtTelephonyManager, and the passed manager is ignored. The
 * proxy is created lazily from the app context. Until it exists, identifier hooks return an empty
 * string, service state and cell location return null, and cell info returns a new empty list.
 * requestCellInfoUpdate2 then drops the request, so the callback is not invoked.
 */
package com.meituan.android.privacy.aop;

import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import unnamed.AppContextHolder;
import com.meituan.android.privacy.interfaces.MtTelephonyManager;
import com.meituan.android.privacy.interfaces.Privacy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class TelephonyHooks {
    private static volatile MtTelephonyManager telephonyService;
    /**
     * The service is fetched twice per call. Once stored it is never reset, so a non-null result
     * from the check guarantees the second fetch is non-null too.
     */
    public static String getDeviceId2(TelephonyManager target) {
        return getTelephonyService()==null?"":getTelephonyService().getDeviceId();
    }

    public static String getDeviceIdForSlot(TelephonyManager target, int slotIndex) {
        return getTelephonyService()==null?"":getTelephonyService().getDeviceId(slotIndex);
    }


    public static String getImei2(TelephonyManager target) {
        return getTelephonyService()==null?"":getTelephonyService().getImei();
    }

    public static String getMeid2(TelephonyManager target) {
        return getTelephonyService()==null?"":getTelephonyService().getMeid();
    }


    public static String getSimSerialNumber2(TelephonyManager target) {
        return getTelephonyService()==null?"":getTelephonyService().getSimSerialNumber();
    }

    public static String getSubscriberId2(TelephonyManager target) {
        return getTelephonyService()==null?"":getTelephonyService().getSubscriberId();
    }

    public static String getSimOperator2(TelephonyManager target){
        return getTelephonyService()==null?"":getTelephonyService().getSimOperator();
    }

    public static String getLine1Number2(TelephonyManager target){
        return getTelephonyService()==null?"":getTelephonyService().getLine1Number();
    }

    public static ServiceState getServiceState2(TelephonyManager target){
        return getTelephonyService()==null?null:getTelephonyService().getServiceState();
    }

    public static List<CellInfo> getAllCellInfo2(TelephonyManager target){
        // A new list is made on each call without a proxy, so no two callers share the empty
        // result.
        return getTelephonyService()==null?new ArrayList<CellInfo>():getTelephonyService().getAllCellInfo();
    }

    public static CellLocation getCellLocation2(TelephonyManager target){
        return getTelephonyService()==null?null:getTelephonyService().getCellLocation();

    }

    public static void requestCellInfoUpdate2(TelephonyManager target, Executor executor, final TelephonyManager.CellInfoCallback callback){
        if(getTelephonyService()!=null){
            getTelephonyService().requestCellInfoUpdate(executor,callback);
        }
    }

    public static String getSerial2(){
        return getTelephonyService()==null?"":getTelephonyService().getSerial();
    }


    /**
     * A missing app context returns null without storing anything, so creation is retried later.
     * Double-checked locking on the volatile field ensures the proxy is created only once after a
     * context exists.
     */
    public static MtTelephonyManager getTelephonyService() {
        if (telephonyService == null) {
            synchronized (TelephonyHooks.class) {
                if (telephonyService == null) {
                    if (AppContextHolder.getContext() == null) {
                        return null;
                    }
                    telephonyService = Privacy.createTelephonyManager(AppContextHolder.getContext(), "privacy-hook");
                }
            }
        }
        return telephonyService;
    }
}
