/*
 * Captures one activity result, namely the request code, the result code and the intent data, for
 * a container. AppInstance.onIntentResult can then receive it later through a Runnable, with all
 * four values passed unchanged.
 */
package com.meituan.mmp.lib;

import android.content.Intent;

final class IntentResultRunnable implements Runnable {
    private final AppInstance container;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    private IntentResultRunnable(AppInstance container, int requestCode, int resultCode, Intent data) {
        this.container = container;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public static Runnable create(AppInstance container, int requestCode, int resultCode, Intent data) {
        return new IntentResultRunnable(container, requestCode, resultCode, data);
    }

    @Override
    public void run() {
        AppInstance.onIntentResult(container, requestCode, resultCode, data);
    }
}
