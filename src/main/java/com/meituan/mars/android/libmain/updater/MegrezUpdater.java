/*
 * Runs at most one jar download at a time in the background when MegrezDownloader reports the
 * local jar missing or stale. checkUpdate asks needsUpdate, startDownload guards with the
 * downloading flag, and BackgroundTask runs downloadJar on Executors2 and posts the result through
 * ConfigHolder7. On success the config's update_time is copied into last_update_time, which is
 * what makes needsUpdate return false afterwards.
 */
package com.meituan.mars.android.libmain.updater;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.ConfigHolder7;
import unnamed.Executors2;

/**
 * Downloads a new megrez jar when the local one is missing or outdated.
 */
public class MegrezUpdater {
    private static final String TAG = "e";

    /**
     * Set before a task starts and cleared in onPostExecute after it finishes. It is volatile
     * because the clear runs inside a posted callback rather than on the caller's thread.
     */
    private volatile boolean downloading = false;

    private void startDownload(final Context context) {
        LogUtils.d(TAG + " startMegrez need new jar downloading " + downloading);

        // checkUpdate is synchronized and is this method's only caller, so two checks cannot both
        // see false and start two tasks.
        if (downloading) {
            LogUtils.d(TAG + "is downloading, do not start multi times, return");
            return;
        }

        downloading = true;

        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                return MegrezDownloader.getInstance().downloadJar(context);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                if (success) {
                    try {
                        // after download success, records the config update time as the jar's update time
                        SharedPreferences sharedPreferences = ConfigCenter.getConfigPreferences(context.getApplicationContext());
                        long updateTime = sharedPreferences.getLong("update_time", 0);
                        sharedPreferences.edit().putLong("last_update_time", updateTime).apply();
                    } catch (Exception e) {
                        LogUtils.log(getClass(), e);
                    }
                }
                // Cleared whether or not the download worked, so after a failure the next
                // checkUpdate can try again.
                downloading = false;
            }
        }.execute();
    }

    synchronized void checkUpdate(Context context) {
        if (context == null) {
            return;
        }

        boolean needsUpdate = MegrezDownloader.getInstance().needsUpdate(context);
        if (needsUpdate) {
            startDownload(context);
        }
    }

    public synchronized static MegrezUpdater getInstance() {
        return MegrezUpdaterHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built once, when getInstance first loads this class.
     */
    private static class MegrezUpdaterHolder {
        private static final MegrezUpdater INSTANCE = new MegrezUpdater();
    }

    abstract static class BackgroundTask<T> {

        protected abstract T doInBackground();

        protected abstract void onPostExecute(T result);

        // runs doInBackground on a worker thread, then hands the result to onPostExecute
        public void execute() {
            Executors2.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The result is captured as a final local so the posted Runnable can hand it
                    // to onPostExecute.
                    final T result = doInBackground();

                    ConfigHolder7.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            onPostExecute(result);
                        }
                    });
                }
            });
        }
    }
}
