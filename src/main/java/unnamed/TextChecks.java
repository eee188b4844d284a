package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * Null-safe text checks under the name the network callbacks, interceptors and adapters use; the
 * same checks as {@link StringUtils}.
 */
public final class TextChecks {

    private TextChecks() {
    }

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    /** Whether the text has at least one character. */
    public static boolean isNotEmpty(CharSequence text) {
        return StringUtils.isNotEmpty(text);
    }

    /** Whether the text is null or only whitespace. */
    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }
}
