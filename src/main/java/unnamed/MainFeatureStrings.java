package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids of the main feature pages.
 */
public final class MainFeatureStrings {
    public static final int ng_dish_category_select_parent = R.string.ng_dish_category_select_parent;

    private MainFeatureStrings() {
    }
}
