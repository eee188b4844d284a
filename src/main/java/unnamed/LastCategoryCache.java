package unnamed;

/**
 * The category last saved with a dish or combo, kept in the default preferences so a new dish
 * starts in it.
 */
public final class LastCategoryCache {

    private static final String KEY_NAME = "last_dish_category_name";
    private static final String KEY_ID = "last_dish_category_id";

    private LastCategoryCache() {
    }

    /** Remembers {@code name} and {@code id} as the last used category. */
    public static void saveCategory(String name, long id) {
        SharedPrefs prefs = SharedPrefs.getDefaultInstance();
        prefs.putString3(KEY_NAME, name);
        prefs.putLong3(KEY_ID, id);
    }

    /** The last used category's name, or null when none was saved. */
    public static String getCategoryName() {
        return SharedPrefs.getDefaultInstance().getString(KEY_NAME, null);
    }

    /** The last used category's id, or -1 when none was saved. */
    public static long getCategoryId() {
        return SharedPrefs.getDefaultInstance().getLongOrDefault(KEY_ID, -1L);
    }
}
