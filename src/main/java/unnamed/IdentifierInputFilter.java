/*
 * Limits an EditText to ASCII letters, digits and underscore, plus a maximum length.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IdentifierInputFilter {

    /**
     * Under the InputFilter contract, returning "" rejects the inserted text and null accepts it
     * unchanged. The whole `source` is matched, not just start..end, so one bad character discards
     * an entire paste. An empty source, as on deletion, also returns "", which leaves the deletion
     * as it was.
     */
    private static CharSequence filterIdentifier(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String regEx = "[0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_]+";
        Pattern pattern = Pattern.compile(regEx);
        Matcher m = pattern.matcher(source.toString());
        if (!m.matches()) {
            return "";
        }
        return null;
    }

    public static InputFilter createFilter() {
        return (source, start, end, dest, dstart, dend) -> filterIdentifier(source, start, end, dest, dstart, dend);
    }

    public static void applyTo(EditText editText, int maxLength) {
        if (editText == null) return;
        // setFilters replaces any filters already on the view rather than adding to them.
        editText.setFilters(new InputFilter[]{createFilter(), new InputFilter.LengthFilter(maxLength)});
    }
}
