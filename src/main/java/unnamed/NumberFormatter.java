/*
 * Formats and masks digit strings for an input field. formatText cuts input to 15 characters and
 * groups it in threes with spaces. parseText hides the middle of 5 to 11 character strings with
 * asterisks. createWatcher ties both to an EditText through a SpacedTextWatcher.
 */
package unnamed;

import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

public class NumberFormatter implements InputFormatter {

    @Override
    public String formatText(String text) {
        if (text.length() > getMaxLength2()) {
            text = text.substring(0, getMaxLength2());
        }
        int startLength = text.length();
        // One space per full group of three, minus one when the length is an exact multiple so no
        // trailing space appears: length 7 gives 2 and length 6 gives 1. Empty text gives -1, so
        // no space is inserted, but text must be non-null.
        int spaceNum = startLength / 3;
        if (text.length() % 3 == 0) {
            spaceNum--;
        }
        StringBuilder stringBuilder = new StringBuilder(text);
        // Inserts from the right so earlier indices stay valid: "1234567" gets a space at 6, then
        // at 3, giving "123 456 7".
        for (int i = spaceNum; i > 0; i--) {
            stringBuilder.insert(i * 3, ' ');
        }
        return stringBuilder.toString();
    }

    @Override
    public String parseText(String text) {
        if (TextUtils.isEmpty(text) || text.length() < 5 || text.length() > 11) {
            return text;
        }

        // For example, "13812345678" becomes "138****5678" and "12345" becomes "12**5".
        switch (text.length()) {
            case 5:
            case 6:
                return text.substring(0, 2) + "**" + text.substring(4);
            case 7:
                return text.substring(0, 2) + "***" + text.substring(5);
            case 8:
            case 9:
                return text.substring(0, 3) + "***" + text.substring(6);
            case 10:
            case 11:
                return text.substring(0, 3) + "****" + text.substring(7);
            default:
                return text;
        }
    }

    @Override
    public int getMaxLength() {
        return 5;
    }

    public int getMaxLength2() {
        return 15;
    }

    @Override
    public TextWatcher createWatcher(EditText editText) {
        return new SpacedTextWatcher(editText, this);
    }

}
