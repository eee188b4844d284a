package com.meituan.epassport.base.utils;

import android.text.TextUtils;

/**
 * Text rules of the passport form fields.
 */
public final class FormTextUtils {

    private FormTextUtils() {
    }

    /**
     * Groups a phone number 3-4-4 with spaces, e.g. "13812345678" becomes "138 1234 5678"; spaces
     * already typed are dropped first.
     */
    public static String formatWithSpaces(String text) {
        if (text == null) {
            return null;
        }
        String digits = text.replace(" ", "");
        StringBuilder out = new StringBuilder(digits.length() + 2);
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        return out.toString();
    }

    /**
     * A field is filled in when it holds more than spaces.
     */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.replace(" ", ""));
    }
}
