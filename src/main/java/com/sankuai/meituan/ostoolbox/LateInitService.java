/*
 * Service base that hands each lifecycle entry point to AppInitWaiter.runWhenInitialized, so
 * subclass work in onLateCreate, onLateBind and onLateStartCommand runs only once app
 * initialization allows it, while the platform callbacks themselves return at once. onStartCommand
 * still returns the superclass's default result immediately.
 */
package com.sankuai.meituan.ostoolbox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import unnamed.AppInitWaiter;

public abstract class LateInitService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        postToWorker(new Runnable() {
            @Override
            public void run() {
                onLateCreate();
            }
        });
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                onLateBind();
            }
        });
        // Binding always yields a null binder; onLateBind only receives a notification.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        postToWorker(new Runnable() {
            @Override
            public void run() {
                onLateStartCommand(intent, flags, startId);
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }

    private void postToWorker(Runnable action) {
        AppInitWaiter.INSTANCE.runWhenInitialized(action);
    }

    /**
     * called for onCreate once the app is initialized
     */
    protected abstract void onLateCreate();

    /**
     * Runs after onBind has already returned null.
     */
    protected abstract void onLateBind();

    protected abstract void onLateStartCommand(Intent intent, int flags, int startId);
}
