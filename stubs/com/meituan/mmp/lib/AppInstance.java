// Stand-in for the mini-program engine's AppInstance (one running mini-program container; the
// engine is not in this build). It takes the events that the container runnables of this package
// post to it and keeps the container's last state; no mini-program is loaded or run here.
package com.meituan.mmp.lib;

import android.app.Activity;
import android.content.Intent;

import com.meituan.mmp.lib.update.MMPAppProp;

public class AppInstance {

    private static Activity lastCreatedActivity;

    MMPAppProp appProp;
    String packageName;
    String path;
    boolean started;
    boolean paused;
    boolean closed;

    static void onActivityCreated(Activity activity) {
        lastCreatedActivity = activity;
    }

    static void onContainerClose(AppInstance container) {
        container.closed = true;
        container.started = false;
    }

    static void onAppPropChanged(AppInstance container, MMPAppProp prop) {
        container.appProp = prop;
    }

    static void onContainerEvent(AppInstance container, String packageName) {
        container.packageName = packageName;
    }

    static void onContainerPath(AppInstance container, String path) {
        container.path = path;
    }

    static void onContainerPause(AppInstance container) {
        container.paused = true;
    }

    static void onContainerRetry(AppInstance container) {
        container.closed = false;
        container.started = true;
    }

    static void startContainer(AppInstance container) {
        container.started = true;
        container.paused = false;
    }

    static void onContainerState(AppInstance container) {
        container.paused = false;
    }

    static void onContainerSync(AppInstance container) {
        // No engine runs here, so there is no page state to sync.
    }

    static void onIntentResult(AppInstance container, int requestCode, int resultCode, Intent data) {
        // No page of the engine waits for an activity result in this build.
    }
}
