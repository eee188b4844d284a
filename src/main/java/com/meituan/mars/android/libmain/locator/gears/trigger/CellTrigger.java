/*
 * Subscribes to telephony updates and turns cell location and service state changes into
 * TriggerCallback.onTrigger calls. onStart registers the shared PhoneStateListener for three event
 * kinds, and onStop deregisters it with LISTEN_NONE. Signal strength changes are subscribed to but
 * only logged.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerManager.TriggerCallback;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.Trigger;

public class CellTrigger implements Trigger {
    private TelephonyManager telephonyManager;
    private TriggerCallback listener;


    /**
     * One listener instance is used for both registering and deregistering, because
     * TelephonyManager.listen identifies the subscription by the listener object.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // 基站变化触发
        public void onCellLocationChanged(CellLocation location) {
            super.onCellLocationChanged(location);
            LogUtils.d("CellTrigger cellLocationChanged");
            listener.onTrigger();
        }
        //服务状态信息包括网络或操作员的变化
        public void onServiceStateChanged(ServiceState serviceState){
            super.onServiceStateChanged(serviceState);
            LogUtils.d("CellTrigger serviceStateChanged");
            listener.onTrigger();
        }
        // Updates arrive because of LISTEN_SIGNAL_STRENGTHS, but this handler only logs and does
        // not call onTrigger.
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            LogUtils.d("CellTrigger signalStrengthChanged");

        }
    };
    CellTrigger(Context context, TriggerCallback triggerCallback) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        listener = triggerCallback;
    }

    @Override
    public void onStart() {
        // Any Throwable from listen, such as a SecurityException for a missing permission, is
        // logged and swallowed, and the trigger stays inactive.
        try {
            telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_SERVICE_STATE
                    | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }catch (Throwable e){
            LogUtils.log(e);
        }
    }

    @Override
    public void onStop() {
        try {
            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_NONE);
        }catch (Throwable e){
            LogUtils.log(e);
        }

    }

}
