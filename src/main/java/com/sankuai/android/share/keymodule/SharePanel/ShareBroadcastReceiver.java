/*
 * Shows a one-time tip bar over an activity when a local broadcast arrives with a non-empty
 * "message" extra. The "showBottom" extra places it at the bottom center with a 50dp bottom
 * margin; otherwise it is centered. The receiver unregisters itself from LocalBroadcastManager on
 * the first delivery that finds the activity still alive, so it shows at most one tip per
 * registration.
 */
package com.sankuai.android.share.keymodule.SharePanel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.sankuai.meituan.android.ui.widget.TipBar;

import java.lang.ref.WeakReference;

import android.support.v4.content.LocalBroadcastManager;
import unnamed.ImageSaver;

public class ShareBroadcastReceiver extends BroadcastReceiver{
    /**
     * Held weakly so the receiver does not keep the activity reachable. The get() below may return
     * null once the activity has been collected.
     */
    WeakReference<Activity> activityWeakReference;
    public ShareBroadcastReceiver(Activity activity){
        activityWeakReference = new WeakReference<>(activity);
    }
    @Override
    public void onReceive(Context context, Intent intent) {

        final Activity activity = activityWeakReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unregistering comes before the intent and message checks, so a null intent or an empty
        // message still uses up the receiver.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
        if (intent == null) {
            return;
        }
        String message = intent.hasExtra("message") ? intent.getStringExtra("message") : "";
        boolean showBottom = intent.hasExtra("showBottom") ? intent.getBooleanExtra("showBottom", false) : false;
        if (TextUtils.isEmpty(message)) {
            return;
        }
        new TipBar(
                activity,
                message,
                -1)
                .setGravity(showBottom ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER)
                .setMargins(0,
                        0,
                        0,
                        showBottom ? ImageSaver.dpToPx(context, 50f) : 0)
                .show();

    }
}
