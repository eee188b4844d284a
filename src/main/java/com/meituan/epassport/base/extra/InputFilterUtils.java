/*
 * Restricts EditText input to ASCII letters, digits and underscore, combined with a maximum
 * length.
 */
package com.meituan.epassport.base.extra;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {

    public static InputFilter alphanumericFilter() {
        return (charSequence, start, end, spanned, dstart, dend) -> InputFilterUtils.filterAlphanumeric(charSequence, start, end, spanned, dstart, dend);
    }

    private static CharSequence filterAlphanumeric(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        Pattern pattern = Pattern.compile("[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_]+");
        // The whole source chunk is matched, not only start to end. If any character falls outside
        // the set, the entire insertion is dropped by returning an empty string, so pasting ab-c
        // inserts nothing; null keeps it. A deletion's empty source fails the pattern, and
        // returning empty still deletes.
        Matcher matcher = pattern.matcher(source.toString());
        if (!matcher.matches()) {
            return "";
        } else {
            return null;
        }
    }

    /**
     * @param maxLength 输入最大长度
     */
    public static void setInputFilters(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }

        // The character filter runs before the LengthFilter, and setFilters replaces any filters
        // already on the view.
        InputFilter[] inputFilters = {alphanumericFilter(), new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(inputFilters);
    }
}
