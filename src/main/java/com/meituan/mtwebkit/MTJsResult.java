package com.meituan.mtwebkit;

/**
 * The user's answer to a JavaScript dialog (alert, confirm): confirm or cancel, passed once to the
 * receiver.
 */
public class MTJsResult {
    /**
     * Told the result once the dialog is answered.
     */
    public interface ResultReceiver {
        void onJsResultComplete(MTJsResult result);
    }

    private final ResultReceiver receiver;
    private boolean result;

    public MTJsResult(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    /** Answers the dialog with cancel. */
    public final void cancel() {
        result = false;
        wakeUp();
    }

    /** Answers the dialog with confirm. */
    public final void confirm() {
        result = true;
        wakeUp();
    }

    /** True when the dialog was confirmed. */
    public final boolean getResult() {
        return result;
    }

    private void wakeUp() {
        if (receiver != null) {
            receiver.onJsResultComplete(this);
        }
    }
}
