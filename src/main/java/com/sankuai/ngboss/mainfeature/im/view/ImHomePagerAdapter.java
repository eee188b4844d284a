/*
 * Supplies the two IM list pages and their tab titles: the all-list page at index 0 and the
 * session list at index 1, with titles taken from string resources. The constructor builds both as
 * parallel lists once, and every later request reads from them.
 */
package com.sankuai.ngboss.mainfeature.im.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.StringRes3;

public final class ImHomePagerAdapter extends FragmentPagerAdapter {

    @NotNull
    private final Context context;

    @NotNull
    private final ArrayList<Fragment> fragments;

    @NotNull
    private final ArrayList<String> titles;

    public ImHomePagerAdapter(@NotNull Context context, @NotNull FragmentManager fragmentManager) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        // Insertion order fixes the tab order. Fragments and titles must be added in pairs so
        // their indexes line up.
        this.fragments.add(ImAllListFragment.create());
        this.titles.add(context.getResources().getString(StringRes3.ng_im_home_all_list_title));
        this.fragments.add(ImSessionListFragment.create());
        this.titles.add(context.getResources().getString(StringRes3.ng_im_home_not_reply_list_title));
    }

    @Override
    @NotNull
    public Fragment getItem(int i) {
        // An index outside 0..1 throws from ArrayList.get.
        Fragment fragment = this.fragments.get(i);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public CharSequence getPageTitle(int i) {
        // Returns an empty title instead of throwing when i has no title. Since both lists are the
        // same size, this only covers indexes past the end.
        return this.titles.size() <= i ? "" : this.titles.get(i);
    }
}
