/*
 * Pager adapter with four fixed promotion-management tabs. Each tab is a PromotionManageFragment
 * made by newInstance with codes 0 to 3, titled with the matching status string: all, in progress,
 * not started and over. The constructor fills the fragment and title lists in step, so index i in
 * one list matches index i in the other. The pager reads count, items and titles from these two
 * lists.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragmentAdapter extends FragmentPagerAdapter {
    @NotNull
    private final Context context;
    @NotNull
    private final ArrayList<PromotionManageFragment> fragments;
    @NotNull
    private final ArrayList<String> titles;

    public SettingsFragmentAdapter(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        // Each fragment add is followed by its title add, which keeps the two lists index-aligned.
        // A new tab needs both.
        PromotionManageFragment.Companion companion = PromotionManageFragment.Companion;
        this.fragments.add(companion.newInstance(0));
        this.titles.add(context.getResources().getString(StringRes3.ng_promotion_manage_indicator_status_all));
        this.fragments.add(companion.newInstance(1));
        this.titles.add(context.getResources().getString(StringRes3.ng_promotion_manage_indicator_status_in_progress));
        this.fragments.add(companion.newInstance(2));
        this.titles.add(context.getResources().getString(StringRes3.ng_promotion_manage_indicator_status_not_started));
        this.fragments.add(companion.newInstance(3));
        this.titles.add(context.getResources().getString(StringRes3.ng_promotion_manage_indicator_status_over));
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        // A position past the end gives an empty title instead of throwing; with four titles,
        // position 4 returns "". A negative position still reaches get and throws.
        return this.titles.size() <= position ? "" : this.titles.get(position);
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Unlike getPageTitle there is no range check, so a position outside 0 to 3 throws
        // IndexOutOfBoundsException.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return fragment;
    }

    /**
     * Returns the live list, so callers reach the same fragment instances the pager shows, and
     * changes to the list change getCount.
     */
    @NotNull
    public final ArrayList<PromotionManageFragment> getFragments() {
        return this.fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
