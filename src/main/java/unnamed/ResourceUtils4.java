package unnamed;

import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * Small helpers of the account pages: their strings by resource id, and the checks on the text
 * of their input fields.
 */
public final class ResourceUtils4 {

    private ResourceUtils4() {
    }

    /** Returns the string with the given id. */
    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }

    /** True when none of the texts is empty. */
    public static Boolean allNotEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /** True when both inputs hold text, so the form they belong to can be sent. */
    public static Boolean combine(CharSequence first, CharSequence second) {
        return allNotEmpty(first, second);
    }

    /** True for null, an empty text or one of only blanks. */
    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
