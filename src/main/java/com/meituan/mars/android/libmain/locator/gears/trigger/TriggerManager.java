/*
 * Builds the five signal triggers and forwards their events to a GearsLocator: onTrigger becomes
 * onSignalChange, and onTimeout becomes onTimeOut. start and stop walk the list in construction
 * order. Pairing them registers and then releases each trigger's listeners and receivers.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.content.Context;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;

import unnamed.GearsLocator;
import unnamed.Trigger;

public class TriggerManager {

    private ArrayList<Trigger> triggers;

    private GearsLocator locator;

    /**
     * One callback instance is shared by all triggers, so the locator receives no indication of
     * which source fired.
     */
    private TriggerCallback callback = new TriggerCallback() {
        @Override
        public void onTrigger() {
            locator.onSignalChange();
        }

        @Override
        public void onTimeout() {
            locator.onTimeOut();
        }
    };

    public TriggerManager(Context context , GearsLocator locator) {
        triggers = new ArrayList<>();
        this.locator = locator;
        triggers.add(new CellTrigger(context, callback));
        triggers.add(new GpsTrigger(callback));
        triggers.add(new NetworkChangeTrigger(context, callback));
        triggers.add(new TimeoutTrigger(callback));
        triggers.add(new WifiTrigger(context, callback));
    }

    public void start() {
        for (Trigger trigger : triggers) {
            // Each trigger starts inside its own try block, so a failure in one does not keep the
            // later ones from starting. stop follows the same pattern.
            try {
                trigger.onStart();
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    public void stop() {
        for (Trigger trigger : triggers) {
            try {
                trigger.onStop();
            }catch (Throwable e){
                LogUtils.log(e);
            }
        }
    }

    public interface TriggerCallback {
        void onTrigger();
        void onTimeout();
    }
}
