/*
 * Reports TriggerCallback.onTimeout through a DelayedTimer with a 10000 ms delay. onStart calls
 * startNow on the timer and subscribes to LocationManager3, after which every location update
 * calls start on the same timer. onStop cancels the timer and unsubscribes.
 */
package com.meituan.mars.android.libmain.locator.gears.trigger;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.locator.gears.trigger.TriggerManager.TriggerCallback;

import unnamed.DelayedTimer;
import unnamed.LocationManager3;
import unnamed.LocationManager3.LocationListener;
import unnamed.Trigger;

public class TimeoutTrigger implements Trigger {


    DelayedTimer timer;
    private TriggerCallback callback;

    TimeoutTrigger(final TriggerCallback triggerCallback) {
        this.callback = triggerCallback;
        // The task only calls onTimeout and does not cancel the timer itself.
        timer = new DelayedTimer().setDelay(10000L).setTask(new Runnable() {
            @Override
            public void run() {
                callback.onTimeout();
            }
        });
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(MtLocation location) {
            timer.start();
        }
    };

    @Override
    public void onStart() {
        timer.startNow();
        LocationManager3.getInstance().addListener(locationListener);
    }

    @Override
    public void onStop() {
        timer.cancel();
        LocationManager3.getInstance().removeListener(locationListener);
    }
}
