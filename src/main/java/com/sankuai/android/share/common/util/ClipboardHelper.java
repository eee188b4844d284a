package com.sankuai.android.share.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts share text on the system clipboard and tells the caller the outcome.
 */
public class ClipboardHelper {

    /**
     * Told once per copy: onReady when the text is on the clipboard, onFailure otherwise.
     */
    public interface ClipboardCallback {
        void onReady();

        void onFailure(int errorCode, Exception ex);
    }

    /**
     * The token names the caller to the privacy layer; this build writes through the plain
     * ClipboardManager and does not use it. Error code -1 (this build's choice) means the
     * clipboard service is missing or refused the write.
     */
    public static void copyTextToClipboard(Context context, String label, String text, String token,
                                           ClipboardCallback callback) {
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager == null) {
                throw new IllegalStateException("no clipboard service");
            }
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        } catch (Exception e) {
            if (callback != null) {
                callback.onFailure(-1, e);
            }
            return;
        }
        if (callback != null) {
            callback.onReady();
        }
    }
}
