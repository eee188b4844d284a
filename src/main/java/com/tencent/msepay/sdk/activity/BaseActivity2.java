/*
 * Base activity that passes each lifecycle callback and finish() to Logger2 under tag "a",
 * prefixed with the runtime subclass's simple name, before deferring to Activity. A subclass that
 * overrides one of these methods keeps the log entry only if it calls super.
 */
package com.tencent.msepay.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.msepay.sdk.util.Logger2;

public abstract class BaseActivity2 extends Activity {
    private static final String TAG = "a";

    @Override
    public void finish() {
        // getClass() resolves to the concrete subclass, so entries read, for example,
        // "WXCallbackActivity finish".
        Logger2.logInfo(TAG, getClass().getSimpleName() + " finish");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle b) {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onCreate");
        super.onCreate(b);
    }

    @Override
    protected void onDestroy() {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onNewIntent");
        super.onNewIntent(intent);
        // Activity does not update its stored intent on redelivery, so this makes later
        // getIntent() calls return the newest intent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onResume");
        super.onResume();
    }

    @Override
    public void onStart() {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Logger2.logInfo(TAG, getClass().getSimpleName() + " onStop");
        super.onStop();
    }
}
