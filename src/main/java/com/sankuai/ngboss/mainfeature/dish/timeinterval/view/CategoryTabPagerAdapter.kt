/*
 * Builds a fixed three-page tab set for picking categories: a base category page, then two
 * NoRelatedCategoryFragment pages for display categories A and B. Every page gets the same
 * preselected ids and the same flags for hiding the add button, allowing parent selection and
 * turning off group select-all. The two display pages also get their display code. Titles sit in a
 * parallel list in the same order, so position i pairs fragments[i] with titles[i]. After
 * construction, callers attach a CategoryUpdateListener, which also gives each page its index.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.norelated.NoRelatedCategoryFragment
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategorySelectFragment
import com.sankuai.ngboss.mainfeature.promotion.view.category.CategoryUpdateListener
import com.sankuai.ngboss.mainfeature.promotion.view.category.DishCategorySelectFragment

/**
 * selected may be null, in which case the KEY_CONFIG_SELECTED entry is left out of every page's
 * arguments.
 */
class CategoryTabPagerAdapter(fm: FragmentManager, selected: LongArray?) : FragmentPagerAdapter(fm) {
    /**
     * Typed as DishCategorySelectFragment so that setPosition, setUpdateListener and
     * setSelectAllChecked can be called on every page, whichever concrete page class it is.
     */
    private val fragments = ArrayList<DishCategorySelectFragment>()
    /**
     * Parallel to fragments and must match its length and order, or getPageTitle returns the wrong
     * title or throws.
     */
    private val titles = ArrayList<String>()

    init {
        var bundle = Bundle()
        val categoryFragment = CategorySelectFragment()
        if (selected != null) {
            bundle.putLongArray("KEY_CONFIG_SELECTED", selected)
        }
        bundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true)
        bundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true)
        bundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false)
        categoryFragment.setArguments(bundle)
        fragments.add(categoryFragment)


        var fragment: NoRelatedCategoryFragment

        // Each page gets a new Bundle because each fragment keeps its own arguments and the two
        // display pages carry different codes.
        bundle = Bundle()
        if (selected != null) {
            bundle.putLongArray("KEY_CONFIG_SELECTED", selected)
        }
        // Tells this page which display category it lists. The base page gets no code.
        bundle.putInt("key_display_category_code", DisplayCategoryType.DISPLAY_CATEGORY_A.displayCode)
        bundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true)
        bundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true)
        bundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false)
        fragment = NoRelatedCategoryFragment()
        fragment.setArguments(bundle)
        fragments.add(fragment)

        bundle = Bundle()
        if (selected != null) {
            bundle.putLongArray("KEY_CONFIG_SELECTED", selected)
        }
        bundle.putInt("key_display_category_code", DisplayCategoryType.DISPLAY_CATEGORY_B.displayCode)
        bundle.putBoolean("KEY_CONFIG_ADD_BTN_INVISIBLE", true)
        bundle.putBoolean("KEY_CONFIG_PARENT_SELECT", true)
        bundle.putBoolean("KEY_CONFIG_GROUP_SELECT_ALL", false)
        fragment = NoRelatedCategoryFragment()
        fragment.setArguments(bundle)
        fragments.add(fragment)

        // Added in the same order as the fragments above: base, A, B.
        titles.add(DisplayCategoryType.BASE_CATEGORY.title)
        titles.add(DisplayCategoryType.DISPLAY_CATEGORY_A.title)
        titles.add(DisplayCategoryType.DISPLAY_CATEGORY_B.title)
    }

    /**
     * Fragments are created once in init and reused. A position outside 0..2 throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments.get(position)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles.get(position)
    }

    /**
     * Gives each page its index (0 for base, 1 for A, 2 for B) together with the shared listener.
     * Pages have no listener until this is called.
     */
    fun setUpdateListener(listener: CategoryUpdateListener) {
        for (i in fragments.indices) {
            fragments.get(i).setPosition(i)
            fragments.get(i).setUpdateListener(listener)
        }
    }

    /**
     * Positions at or above the page count are ignored. A negative position is not checked and
     * throws.
     */
    fun setItemSelected(position: Int, selectedAll: Boolean) {
        if (position < fragments.size) {
            fragments.get(position).setSelectAllChecked(selectedAll)
        }
    }
}
