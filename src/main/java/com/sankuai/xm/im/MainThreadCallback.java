/*
 * Adapts an IM client callback so subclasses get results on the Android main thread. onCallback
 * posts a wrapped task to a main-looper handler, and that task later calls onResult.
 */
package com.sankuai.xm.im;

import android.os.Handler;
import android.os.Looper;

import unnamed.Runnables;

public abstract class MainThreadCallback<T> extends IMClient.Callback<T> {

    /**
     * The handler is bound to the main looper, so delivery lands there whichever thread calls
     * onCallback.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Delivers the result on the main thread
    @Override
    public void onCallback(final T result) {
        handler.post(Runnables.wrap(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        }));
    }

    public abstract void onResult(T result);
}
