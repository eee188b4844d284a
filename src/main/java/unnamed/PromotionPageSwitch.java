package unnamed;

import android.content.Context;

/**
 * Decides whether the promotion entry opens the native add page (PromotionAddFragment) or the
 * routed page (see PromotionManageFragment2.jumpToPromotionEntry). The flag is kept in the app's
 * shared preferences.
 */
public final class PromotionPageSwitch {

    public static final PromotionPageSwitch INSTANCE = new PromotionPageSwitch();

    // This build's choice: the tree states neither the preferences file, the key nor the default
    // of this switch. With nothing stored, the native page is used.
    private static final String PREFS_NAME = "ng_promotion_page_switch";
    private static final String KEY_USE_NATIVE_PAGE = "use_native_promotion_page";

    private PromotionPageSwitch() {
    }

    public boolean useNativePage() {
        Context context = PageNameHolder.getContext();
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_USE_NATIVE_PAGE, true);
    }
}
