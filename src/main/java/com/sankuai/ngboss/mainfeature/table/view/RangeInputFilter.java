package com.sankuai.ngboss.mainfeature.table.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框数值范围控制，上下限顺序不限
 */

public class RangeInputFilter implements InputFilter {
    private int min;
    private int max;

    public RangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The new characters replace the edited span of the current text before parsing. With
            // a range of 1..99, "9" then "9" gives 99 and is kept, but "12" then "3" gives 123 and
            // is rejected.
            int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input)) {
                // Null keeps the edit as typed. An empty return drops it.
                return null;
            }
        } catch (NumberFormatException nfe) {
            // 非数字输入一律拒绝
        }
        return "";
    }

    private boolean isInRange(int bound1, int bound2, int value) {
        // Both ends are inclusive. Equal bounds accept only that one value.
        return bound2 > bound1 ? value >= bound1 && value <= bound2 : value >= bound2 && value <= bound1;
    }
}
