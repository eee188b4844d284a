/*
 * Bridges a caller's callback to the picker activity. The callback is stored in a static map under
 * its toString() value, and that key travels in the intent. deliverResult later looks the callback
 * up, invokes it, and removes it, so each registration is answered at most once.
 */
package com.sankuai.hardware.filepicker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class FilePickerLauncher {
    private static final HashMap<String, ResultCallback> pendingCallbacks = new HashMap<>();

    public static interface ResultCallback {
        void onResult(ArrayList<Uri> selectedFiles);
    }

    /**
     * If starting the activity fails, the callback is answered right away with null instead of a
     * list.
     */
    public static void launch(Context context, ResultCallback callback) {
        String key = callback.toString();
        pendingCallbacks.put(key, callback);

        try {
            Intent intent = new Intent(context, FilePickerActivity.class);
            intent.putExtra("key", key);
            // Needed so the activity can be started from a non-Activity context such as an
            // application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            deliverResult(key, null);
        }
    }

    static void deliverResult(String key, ArrayList<Uri> selectedFiles) {
        ResultCallback callback = pendingCallbacks.get(key);
        if (callback != null) {
            callback.onResult(selectedFiles);
        }
        // Removal happens even when no callback was found, so a repeated delivery for the same key
        // does nothing.
        pendingCallbacks.remove(key);
    }
}
