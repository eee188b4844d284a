// Stand-in for the web container's step-counter module (device sensor, not in this build): see StepManager.
package com.sankuai.titans.submodule.step.core;

import android.app.Activity;

/** A step-counter task run for an Activity with its parameter, answering its callback. */
public abstract class AbsStepCountTask<P, C> {

    public abstract void exec(Activity activity, P param, C callback);

    /** Releases what the task holds. */
    public void onDestroy() {
    }
}
