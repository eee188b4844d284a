package com.meituan.android.common.locate.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;

import com.meituan.android.common.locate.LoadConfig;
import com.meituan.android.common.locate.MasterLocator;
import com.meituan.mars.android.libmain.MtLocation;

/**
 * Loads fixes from the master locator: once started it asks for one at once and again every
 * third of the config's "locationTimeout" (5000 ms when unset), delivering each answer (status
 * {@link MtLocation#STATUS_SUCCESS} for a fix, else a failure status) until it is stopped.
 */
public class MtLocationLoader extends Loader<MtLocation> {

    private static final long DEFAULT_TIMEOUT = 5000L;

    private final MasterLocator locator;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!isStarted()) {
                return;
            }
            deliverResult(locator.getLastMtLocation());
            // A listener may stop the loader while the result is delivered.
            if (isStarted()) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public MtLocationLoader(Context context, MasterLocator locator, LoadConfig config) {
        super(context);
        this.locator = locator;
        this.interval = Math.max(1L, timeout(config) / 3);
    }

    private static long timeout(LoadConfig config) {
        String value = config == null ? null : config.get("locationTimeout");
        try {
            return value == null ? DEFAULT_TIMEOUT : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return DEFAULT_TIMEOUT;
        }
    }

    @Override
    protected void onStartLoading() {
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    @Override
    protected void onStopLoading() {
        handler.removeCallbacks(poll);
    }

    @Override
    protected void onReset() {
        handler.removeCallbacks(poll);
    }
}
