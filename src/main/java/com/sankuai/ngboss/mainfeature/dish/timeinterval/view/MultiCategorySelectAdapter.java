/*
 * A pager adapter with three category-selection pages: base categories, then display categories A
 * and B. All three pages are built eagerly in the constructor. Each page is configured through a
 * `Bundle` carrying the same preselected ids and option flags. The `fragments` and `titles` lists
 * are filled in matching order, so a position indexes both. The listener and select-all calls are
 * fanned out to these same fragment instances by position.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated.ContentDisplayCategorySelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment;
import com.sankuai.ngboss.mainfeature.promotion.view.category.ContentCategorySelectFragment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryUpdateListener;

public final class MultiCategorySelectAdapter extends FragmentStatePagerAdapter {

    /**
     * Position 0 is the base page and 1 and 2 are display pages A and B; this order is fixed by
     * the constructor and must match `titles`.
     */
    @NotNull
    private final ArrayList<CategorySelectFragment> fragments = new ArrayList<>();
    /**
     * Parallel to `fragments`: the title at index i labels the fragment at index i.
     */
    @NotNull
    private final ArrayList<String> titles = new ArrayList<>();

    /**
     * The same `selectedIds` array is stored in all three bundles, so every page starts with the
     * same ids selected. When `selectedIds` is null, the key is left out of every bundle.
     */
    public MultiCategorySelectAdapter(@NotNull FragmentManager fm, @Nullable long[] selectedIds) {
        super(fm);

        //基础分类
        Bundle baseBundle = new Bundle();
        ContentCategorySelectFragment baseFragment = new ContentCategorySelectFragment();
        if (selectedIds != null) {
            baseBundle.putLongArray("KEY_CONFIG_SELECTED", selectedIds);
        }
        baseBundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
        baseBundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
        baseBundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);
        baseFragment.setArguments(baseBundle);

        fragments.add(baseFragment);

        //展示分类A
        Bundle displayABundle = new Bundle();
        if (selectedIds != null) {
            displayABundle.putLongArray("KEY_CONFIG_SELECTED", selectedIds);
        }
        // The display code tells the shared `ContentDisplayCategorySelectFragment` class which
        // display category this page shows. Page B below differs only in this value.
        displayABundle.putInt("key_display_category_code", CategoryTypeEnum.DISPLAY_CATEGORY_A.getDisplayCode());
        displayABundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
        displayABundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
        displayABundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);
        ContentDisplayCategorySelectFragment aFragment = new ContentDisplayCategorySelectFragment();
        aFragment.setArguments(displayABundle);
        fragments.add(aFragment);

        //展示分类B
        Bundle displayBBundle = new Bundle();
        if (selectedIds != null) {
            displayBBundle.putLongArray("KEY_CONFIG_SELECTED", selectedIds);
        }
        displayBBundle.putInt("key_display_category_code", CategoryTypeEnum.DISPLAY_CATEGORY_B.getDisplayCode());
        displayBBundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true);
        displayBBundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true);
        displayBBundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false);
        ContentDisplayCategorySelectFragment bFragment = new ContentDisplayCategorySelectFragment();
        bFragment.setArguments(displayBBundle);
        fragments.add(bFragment);

        titles.add(CategoryTypeEnum.BASE_CATEGORY.getTitle());
        titles.add(CategoryTypeEnum.DISPLAY_CATEGORY_A.getTitle());
        titles.add(CategoryTypeEnum.DISPLAY_CATEGORY_B.getTitle());
    }

    /**
     * Positions at or beyond the page count are ignored, so with three pages `setPageChecked(3,
     * true)` does nothing.
     */
    public final void setPageChecked(int position, boolean isChecked) {
        if (position < fragments.size()) {
            fragments.get(position).setSelectAllChecked(isChecked);
        }
    }

    /**
     * Each fragment receives its page position (0, 1, 2) as its group index, plus the one shared
     * listener. Callbacks from different pages reach the same listener and can be told apart by
     * that index.
     */
    public final void setOnUpdateListener(@NotNull CategoryUpdateListener onUpdateListener) {
        int index = 0;
        for (CategorySelectFragment fragment : fragments) {
            fragment.setGroupIndex(index);
            fragment.setUpdateListener(onUpdateListener);
            index++;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Returns the instance built in the constructor rather than creating a new one. Any selection
     * state set on it through this adapter therefore stays on the page object the pager shows.
     */
    @Override
    @NotNull
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
