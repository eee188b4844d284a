/*
 * Keeps one string per int key, usually a Context's hashCode, in a lazily created static
 * SparseArray, plus a single public listener slot. getText returns "" for a missing key, for an
 * empty or null stored text, and before init().
 */
package com.sankuai.android.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.sankuai.android.share.interfaces.ShareListener2;

/**
 * Static text store keyed by Context hash code. Nothing is stored before init().
 */
public class ShareTextCache {
    public static ShareListener2 listener;
    private static SparseArray<String> texts;

    public static void init() {
        // Calling init() again keeps existing entries.
        if (texts == null) {
            texts = new SparseArray<>();
        }
    }

    public static void putText(Context context, String text) {
        // Contexts with equal hash codes share one entry, and the last put wins.
        putTextForKey(context.hashCode(), text);
    }

    public static void putTextForKey(int key, String text) {
        SparseArray<String> current = texts;
        if (current == null) {
            return;
        }

        // Replaces any earlier text for the key; a null text is stored but read back as "".
        current.put(key, text);
    }

    public static void putTextResource(Context context, int text) {
        // text is a string resource id resolved through the context's resources.
        putText(context, context.getString(text));
    }

    public static String getText(Context context) {
        SparseArray<String> current = texts;
        if (current == null) {
            return "";
        }

        String text = current.get(context.hashCode(), "");

        if (TextUtils.isEmpty(text)) {
            return "";
        }

        return text;
    }

    public static void removeText(Context context) {
        if (texts == null) {
            return;
        }

        // Drops only the entry for this context.
        texts.remove(context.hashCode());
    }

    public static void setListener(ShareListener2 listener) {
        ShareTextCache.listener = listener;
    }
}
