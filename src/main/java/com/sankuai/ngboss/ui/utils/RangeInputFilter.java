package com.sankuai.ngboss.ui.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 用于控制数字范围输入的InputFilter
 */
public class RangeInputFilter implements InputFilter {
    private int min, max;

    /**
     * min and max may be passed in either order; inRange accepts both.
     */
    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the existing text with the new text replacing dest[dstart, dend).
            // Anything that fails to parse is rejected.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (inRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning "" drops the whole inserted chunk.
        return "";
    }

    private boolean inRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
