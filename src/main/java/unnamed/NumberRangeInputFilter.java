package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class NumberRangeInputFilter implements InputFilter {

    private int minValue;

    private int maxValue;

    public NumberRangeInputFilter(int minValue,int maxValue){
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // This tests the field text with the new input replacing the edited span: dest "1" plus
            // "5" tests 15. Empty or non-numeric text fails parsing.
            String str  = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int value  = Integer.parseInt(str);
            if (isInRange(minValue,maxValue,value))
                return null;
        } catch (NumberFormatException nfe) { }
        // Returning "" drops the input, while null keeps it unchanged.
        return "";
    }

    private boolean isInRange(int min, int max, int input) {
        // The bounds may come in either order: min 10, max 1 accepts 1 to 10.
        return max > min ? input >= min && input <= max : input >= max && input <= min;
    }
}
