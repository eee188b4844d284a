/*
 * Feeds a pager with four PromotionRefreshFragment pages, one for each campaign status filter:
 * all, in progress, not started and over. The constructor builds the fragments and their titles in
 * matching order and passes status indices 0 to 3 to the factory, so position i in both lists
 * refers to the same page. getFragments hands out the live list, so callers can reach each page
 * directly.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sankuai.ngboss.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionManageAdapter extends FragmentPagerAdapter {
    @NotNull
    private final Context context;

    /**
     * Filled in the constructor. getCount reports its size and getItem indexes into it.
     */
    @NotNull
    private final ArrayList<PromotionRefreshFragment> fragments;

    /**
     * Kept parallel to fragments, so index i is the title of fragment i.
     */
    @NotNull
    private final ArrayList<String> pageTitles;

    public PromotionManageAdapter(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.context = context;
        this.fragments = new ArrayList<>();
        this.pageTitles = new ArrayList<>();
        PromotionRefreshFragment.Companion companion = PromotionRefreshFragment.factory;
        // The int passed to newInstance equals the page position, and the title added right after
        // it belongs to that page.
        fragments.add(companion.newInstance(0));
        pageTitles.add(context.getResources().getString(R.string.ng_promotion_manage_indicator_status_all));
        fragments.add(companion.newInstance(1));
        pageTitles.add(context.getResources().getString(R.string.ng_promotion_manage_indicator_status_in_progress));
        fragments.add(companion.newInstance(2));
        pageTitles.add(context.getResources().getString(R.string.ng_promotion_manage_indicator_status_not_started));
        fragments.add(companion.newInstance(3));
        pageTitles.add(context.getResources().getString(R.string.ng_promotion_manage_indicator_status_over));
    }

    @Override // android.support.v4.view.PagerAdapter
    @Nullable
    public CharSequence getPageTitle(int position) {
        // A position past the last title gives an empty title instead of an exception; for
        // example, position 4 with four titles returns "".
        return pageTitles.size() <= position ? "" : pageTitles.get(position);
    }

    @NotNull
    public final ArrayList<PromotionRefreshFragment> getFragments() {
        // Returns the list itself, not a copy, so a caller's changes show up in getCount and
        // getItem.
        return this.fragments;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Returns the prebuilt instance, and an out-of-range position throws ArrayList's
        // IndexOutOfBoundsException. FragmentPagerAdapter calls this only when no fragment is
        // already attached for that position.
        PromotionRefreshFragment promotionRefreshFragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(promotionRefreshFragment, "get(...)");
        return promotionRefreshFragment;
    }
}
