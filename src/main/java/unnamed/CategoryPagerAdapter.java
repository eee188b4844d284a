/*
 * Builds the three pages of a category picker for a view pager and the tab title of each. Every
 * page gets its own Bundle with the same display flags and, when one is given, the array of
 * already checked category ids. The first page is a TitleBarPageActivity with no display category
 * code. The other two are TitleBarHiddenPage instances that carry the code of DISPLAY_CATEGORY_A
 * or DISPLAY_CATEGORY_B. fragments and titles are filled in the same order, so position n in the
 * pager matches title n. setUpdateListener then gives every page its position and one shared
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Pages in pager order. getItem, getCount and setFragmentSelected all index into this list.
     */
    @NotNull
    private final ArrayList<CategorySelectFragment> fragments = new ArrayList<>();
    /**
     * Tab titles in the same order as fragments: base, A, B. getPageTitle reads by position, so
     * both lists must stay the same length.
     */
    @NotNull
    private final ArrayList<String> titles = new ArrayList<>();

    /**
     * checkedPrCategoryIdArray may be null, and then no page gets KEY_CONFIG_SELECTED. When it is
     * given, all three Bundles receive the same array reference.
     */
    public CategoryPagerAdapter(@NotNull FragmentManager fm, @Nullable long[] checkedPrCategoryIdArray) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        {
            // The first page sets no key_display_category_code, which is what sets it apart from
            // the two pages below.
            Bundle fragmentConfig = new Bundle();
            TitleBarPageActivity allFragment = new TitleBarPageActivity();
            if (checkedPrCategoryIdArray != null) {
                fragmentConfig.putLongArray("KEY_CONFIG_SELECTED", checkedPrCategoryIdArray); // 选中结果
            }
            // These three flags are written with the same values into all three Bundles.
            fragmentConfig.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
            fragmentConfig.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
            fragmentConfig.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);
            allFragment.setArguments(fragmentConfig);
            ((ArrayList) fragments).add(allFragment);
        }
        {
            Bundle fragmentConfig = new Bundle();
            if (checkedPrCategoryIdArray != null) {
                fragmentConfig.putLongArray("KEY_CONFIG_SELECTED", checkedPrCategoryIdArray); // 选中结果
            }
            // The second page is told which category to show through that category's numeric code.
            CategoryType hiddenDisplayCategoryA = CategoryType.DISPLAY_CATEGORY_A;
            fragmentConfig.putInt("key_display_category_code", hiddenDisplayCategoryA.getCode());
            fragmentConfig.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
            fragmentConfig.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
            fragmentConfig.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);

            Fragment hiddenFragment = new TitleBarHiddenPage();
            hiddenFragment.setArguments(fragmentConfig);
            ((ArrayList) fragments).add(hiddenFragment);
        }
        {
            Bundle fragmentConfig = new Bundle();
            if (checkedPrCategoryIdArray != null) {
                fragmentConfig.putLongArray("KEY_CONFIG_SELECTED", checkedPrCategoryIdArray); // 选中结果
            }
            // The third page is built like the second, but with the code of DISPLAY_CATEGORY_B.
            CategoryType hiddenDisplayCategoryB = CategoryType.DISPLAY_CATEGORY_B;
            fragmentConfig.putInt("key_display_category_code", hiddenDisplayCategoryB.getCode());
            fragmentConfig.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
            fragmentConfig.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
            fragmentConfig.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);

            Fragment hiddenFragment = new TitleBarHiddenPage();
            hiddenFragment.setArguments(fragmentConfig);
            ((ArrayList) fragments).add(hiddenFragment);
        }
        // Titles are added after the pages, in the page order.
        titles.add(CategoryType.BASE_CATEGORY.getLabel());
        {
            CategoryType hiddenDisplayCategoryA = CategoryType.DISPLAY_CATEGORY_A;
            titles.add(hiddenDisplayCategoryA.getLabel());
        }
        {
            CategoryType hiddenDisplayCategoryB = CategoryType.DISPLAY_CATEGORY_B;
            titles.add(hiddenDisplayCategoryB.getLabel());
        }
    }

    /**
     * A position at or past the end is ignored. A negative position passes the check, and get then
     * throws IndexOutOfBoundsException.
     */
    public final void setFragmentSelected(int fragmentPosition, boolean isSelected) {
        if (fragmentPosition < this.fragments.size()) {
            this.fragments.get(fragmentPosition).setSelectAllChecked(isSelected);
        }
    }

    public final void setUpdateListener(@NotNull final PageListener onUpdateListener) {
        Intrinsics.checkNotNullParameter(onUpdateListener, "onUpdateListener");
        {
            // Indexed walk over the pages. index counts 0, 1, 2 in list order, and
            // throwIndexOverflow fires only if the counter wraps past Integer.MAX_VALUE.
            Iterable items = this.fragments;
            int nextIndex = 0;
            for (Object item : items) {
                int index = nextIndex++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                CategorySelectFragment fragment = (CategorySelectFragment) item;
                // Each page learns its own position before it gets the listener, so updates it
                // reports can name their page.
                fragment.setCategoryIndex(index);
                fragment.setOnUpdateListener(onUpdateListener);
            }
        }
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Returns the instance stored in the constructor; no new fragment is made per call.
        Object obj = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Fragment) obj;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0..2 makes ArrayList.get throw rather than return null.
        return this.titles.get(position);
    }
}
