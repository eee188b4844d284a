package com.meituan.mmp.lib;

import android.app.Activity;

/**
 * Runs one mini-program in the activity that hosts it; the container its APIs work in.
 */
public class ContainerController {

    private final Activity hostActivity;

    public ContainerController(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    /**
     * The activity this container runs in.
     */
    public Activity getHostActivity() {
        return hostActivity;
    }
}
