/*
 * Fires TriggerCallback.onTrigger about two seconds after a location update whose extras mark it
 * as coming from GPS. onStart subscribes to LocationManager3. Each GPS-sourced update calls start
 * on a DelayedTimer bound to the looper of ConfigHolder7's handler, and the timer's task fires the
 * callback and then cancels the timer. onStop cancels any pending timer before unsubscribing.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import android.os.Bundle;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerManager.TriggerCallback;

import unnamed.ConfigHolder7;
import unnamed.DelayedTimer;
import unnamed.LocationManager3;
import unnamed.LocationManager3.LocationListener;
import unnamed.Trigger;

public class GpsTrigger implements Trigger {

    private DelayedTimer timer;
    private TriggerCallback callback;

    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(MtLocation location) {
            Bundle extras ;
            extras = location.getExtras();
            // An update without extras cannot be classified by source, so it is ignored.
            if (extras == null) {
                return;
            }
            String source = extras.getString("from");
            if ("gps".equals(source)) {
                timer.start();
            }
        }
    };

    GpsTrigger(TriggerCallback triggerCallback) {
        timer = new DelayedTimer(ConfigHolder7.getInstance().getHandler().getLooper()).setTask(new Runnable() {
            @Override
            public void run() {
                // callback is assigned after the timer is built. The task reads it only when it
                // runs, and by then the constructor has finished.
                callback.onTrigger();
                timer.cancel();
            }
        }).setDelay(2000L);

        this.callback = triggerCallback;
    }

    @Override
    public void onStop() {
        timer.cancel();
        LocationManager3.getInstance().removeListener(locationListener);
    }

    @Override
    public void onStart() {
        LocationManager3.getInstance().addListener(locationListener);
    }

}
