// Stand-in for the push-service SDK's notification landing page (com.dianping.base.push.pushservice,
// not served here): hands the click's intent to the app's jump handler and closes.
package com.dianping.base.push.pushservice;

import android.app.Activity;
import android.os.Bundle;

import unnamed.TransitJumpHandler;

public class HWPushDetailActivity extends Activity {

    /** The app's handler for notification clicks; set by the app. */
    public static TransitJumpHandler transitJumpHandler;

    /**
     * Passes this page's intent to the jump handler, if any, then finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (transitJumpHandler != null) {
                transitJumpHandler.handleTransitJump(this, getIntent());
            }
        } catch (Throwable ignored) {
            // A failing handler leaves the click unhandled.
        }
        finish();
    }
}
