package unnamed;

import android.content.Context;

/**
 * Strings of the app's resources for the passport screens (through the application context that
 * the Application stores in {@link PageNameHolder}), and text checks of their input fields.
 */
public final class ResourceHelper {

    private ResourceHelper() {
    }

    /**
     * The string with the given id; empty before the application has started.
     */
    public static String getString(int resId) {
        Context context = PageNameHolder.getContext();
        return context == null ? "" : context.getString(resId);
    }

    /**
     * Whether the text is null or has no characters.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Whether every text has characters.
     */
    public static boolean isAllNotEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether every text is null or empty.
     */
    public static boolean isAllEmpty(CharSequence... texts) {
        for (CharSequence text : texts) {
            if (!isEmpty(text)) {
                return false;
            }
        }
        return true;
    }
}
