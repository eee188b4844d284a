/*
 * Feeds a two-page pager for the IM home screen with the all-list and not-reply-list fragments.
 * The constructor fills two parallel lists, fragments and their resource titles, so index i of
 * each belongs to the same page. The pager reads pages, titles and the count from these lists.
 */
package com.sankuai.ngboss.mainfeature.im.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.sankuai.ngboss.R;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ImHomePageAdapter extends FragmentPagerAdapter {
    @NotNull
    private final Context context;
    @NotNull
    private final ArrayList<Fragment> fragments;
    @NotNull
    private final ArrayList<String> titles;

    public ImHomePageAdapter(@NotNull Context context, @NotNull FragmentManager fm) {
        super(fm);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.context = context;
        this.fragments = new ArrayList<>();
        this.titles = new ArrayList<>();
        // Adding in pairs keeps the fragment and title lists the same length and aligned.
        this.fragments.add(ImAllListFragment.FACTORY.newInstance());
        this.titles.add(context.getResources().getString(R.string.ng_im_home_all_list_title));
        this.fragments.add(ImNotReplyListFragment.FACTORY.newInstance());
        this.titles.add(context.getResources().getString(R.string.ng_im_home_not_reply_list_title));
    }

    @Override
    @NotNull
    public CharSequence getPageTitle(int position) {
        CharSequence title;
        // Positions past the end get an empty title instead of throwing, e.g. position 2 with two
        // titles returns "".
        if (this.titles.size() <= position) {
            title = "";
        } else {
            title = this.titles.get(position);
            Intrinsics.checkNotNull(title);
        }

        return title;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    @NotNull
    public Fragment getItem(int position) {
        // Returns the fragment built in the constructor rather than a new one. A position outside
        // 0 to 1 throws IndexOutOfBoundsException.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkNotNullExpressionValue(fragment, "get(...)");
        return fragment;
    }
}
