package com.sankuai.ngboss.mainfeature.promotion.view.manage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.utils.Generated;

import java.util.List;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutRes4;
import unnamed.StringRes3;
import unnamed.ViewIds8;

@Generated
public final class PromotionManageIndicator extends LinearLayout {

    @Nullable
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Nullable
    private ViewPager pager;
    private int selectedIndex;

    @NotNull
    private final LinearLayout[] statusLayouts;

    @NotNull
    private List<String> tabCounts;

    private final boolean hasPages() {
        ViewPager viewPager = this.pager;
        if ((viewPager != null ? viewPager.getAdapter() : null) == null) {
            return false;
        }
        ViewPager viewPager2 = this.pager;
        PagerAdapter adapter = viewPager2 != null ? viewPager2.getAdapter() : null;
        Intrinsics.checkNotNull(adapter);
        int count = adapter.getCount();
        return count > 0 && count <= 4;
    }

    private final void initViews() {
        View.inflate(getContext(), LayoutRes4.ng_promotion_manage_indicator, this);
        this.statusLayouts[0] = (LinearLayout) findViewById(ViewIds8.ng_ll_promotion_manage_indicator_status_all);
        this.statusLayouts[1] = (LinearLayout) findViewById(ViewIds8.ng_ll_promotion_manage_indicator_status_in_progress);
        this.statusLayouts[2] = (LinearLayout) findViewById(ViewIds8.ng_ll_promotion_manage_indicator_status_not_started);
        this.statusLayouts[3] = (LinearLayout) findViewById(ViewIds8.ng_ll_promotion_manage_indicator_status_over);
        bindTabClick(0);
        bindTabClick(1);
        bindTabClick(2);
        bindTabClick(3);
    }

    private final void bindTabClick(int index) {
        LinearLayout tabLayout = getTabLayout(index);
        if (tabLayout == null) {
            return;
        }
        PromotionManageIndicator indicator = this;
        tabLayout.setOnClickListener(view -> onTabClicked(indicator, index, view));
    }

    private static final void onTabClicked(PromotionManageIndicator indicator, int i, View view) {
        if (indicator.pageChangeListener == null) {
            return;
        }
        ViewPager viewPager = indicator.pager;
        Intrinsics.checkNotNull(viewPager);
        viewPager.setCurrentItem(i, true);
    }

    private final void createPageListener() {
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                if (!PromotionManageIndicator.hasPagesStatic(PromotionManageIndicator.this)) {
                    return;
                }
                PromotionManageIndicator.getTabCounts(PromotionManageIndicator.this).set(i, "");
                PromotionManageIndicator.refreshTabs(PromotionManageIndicator.this, i);
            }
        };
    }

    private final void highlightTab(int index, LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        View view = null;
        if (index == 0) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_all_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_all, this.tabCounts.get(0)));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_all_label);
        } else if (index == 1) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_in_progress_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_in_progress, this.tabCounts.get(1)));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_in_progress_label);
        } else if (index == 2) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_not_started_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_not_started, this.tabCounts.get(2)));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_not_started_label);
        } else if (index == 3) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_over_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_over, this.tabCounts.get(3)));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_over_label);
        }
        if (view != null) {
            view.setVisibility(0);
        }
    }

    private final void dimTab(int index, LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        View view = null;
        if (index == 0) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_all_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_all, ""));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_all_label);
        } else if (index == 1) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_in_progress_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_in_progress, ""));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_in_progress_label);
        } else if (index == 2) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_not_started_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_not_started, ""));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_not_started_label);
        } else if (index == 3) {
            ((TextView) linearLayout.findViewById(ViewIds8.ng_tv_promotion_manage_indicator_status_over_title)).setText(getResources().getString(StringRes3.ng_promotion_manage_indicator_status_over, ""));
            view = linearLayout.findViewById(ViewIds8.ng_view_promotion_manage_indicator_status_over_label);
        }
        if (view != null) {
            view.setVisibility(4);
        }
    }

    private final LinearLayout getTabLayout(int index) {
        if (index < 0 || index > this.statusLayouts.length - 1) {
            return null;
        }
        return this.statusLayouts[index];
    }

    private final void updateTabs(int index) {
        this.selectedIndex = index;
        LinearLayout[] linearLayoutArr = this.statusLayouts;
        int i = 0;
        int length = linearLayoutArr.length;
        int i2 = 0;
        while (i < length) {
            LinearLayout linearLayout = linearLayoutArr[i];
            int i3 = i2 + 1;
            if (i2 == index) {
                highlightTab(i2, linearLayout);
            } else {
                dimTab(i2, linearLayout);
            }
            i++;
            i2 = i3;
        }
    }

    @JvmOverloads
    public PromotionManageIndicator(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public PromotionManageIndicator(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public PromotionManageIndicator(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        List<String> initialCounts;
        Intrinsics.checkNotNullParameter(context, "context");
        this.statusLayouts = new LinearLayout[4];
        initialCounts = CollectionsKt.mutableListOf("0", "0", "0", "0");
        this.tabCounts = initialCounts;
        initViews();
    }

    public PromotionManageIndicator(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    public static final List getTabCounts(PromotionManageIndicator indicator) {
        return indicator.tabCounts;
    }

    public static final boolean hasPagesStatic(PromotionManageIndicator indicator) {
        return indicator.hasPages();
    }

    public static final void refreshTabs(PromotionManageIndicator indicator, int index) {
        indicator.updateTabs(index);
    }

    public final void setTabCount(int i, @NotNull String count) {
        Intrinsics.checkNotNullParameter(count, "count");
        this.tabCounts.set(i, " " + count);
        updateTabs(this.selectedIndex);
    }

    public final void setViewPager(@NotNull ViewPager viewPager) {
        Intrinsics.checkNotNullParameter(viewPager, "viewPager");
        this.pager = viewPager;
        if (viewPager == null) {
            return;
        }
        Intrinsics.checkNotNull(viewPager);
        if (viewPager.getAdapter() == null) {
            return;
        }
        this.selectedIndex = -1;
        createPageListener();
        ViewPager.OnPageChangeListener onPageChangeListener = this.pageChangeListener;
        Intrinsics.checkNotNull(onPageChangeListener);
        viewPager.N(onPageChangeListener);
        ViewPager.OnPageChangeListener onPageChangeListener2 = this.pageChangeListener;
        Intrinsics.checkNotNull(onPageChangeListener2);
        viewPager.c(onPageChangeListener2);
        ViewPager.OnPageChangeListener onPageChangeListener3 = this.pageChangeListener;
        Intrinsics.checkNotNull(onPageChangeListener3);
        onPageChangeListener3.onPageSelected(viewPager.getCurrentItem());
    }
}
