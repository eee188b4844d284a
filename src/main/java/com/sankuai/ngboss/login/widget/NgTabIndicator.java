package com.sankuai.ngboss.login.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.Generated;
import com.sankuai.ngboss.login.R;

@Generated
public class NgTabIndicator extends LinearLayout {
    private View middleDivider;
    private TextView[] tabs = new TextView[2];
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int selectedIndex;

    public NgTabIndicator(Context context) {
        this(context, null);
    }

    public NgTabIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NgTabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.ng_tab_indicator_bg, this);
        this.tabs[0] = findViewById(R.id.left_tab);
        this.tabs[1] = findViewById(R.id.right_tab);
        this.middleDivider = findViewById(R.id.middle_divider);
        bindTabClick(0);
        bindTabClick(1);
    }

    private void bindTabClick(int position) {
        TextView tabText = getTab(position);
        if (tabText == null) {
            return;
        }
        tabText.setOnClickListener((v) -> onTabClicked(position, v));
    }

    private boolean hasValidPages() {
        if (this.viewPager.getAdapter() == null) {
            return false;
        }
        int pageCount = this.viewPager.getAdapter().getCount();
        return pageCount > 0 && pageCount <= 2;
    }

    private void onTabClicked(int position, View v) {
        if (this.pageChangeListener == null) {
            return;
        }
        this.pageChangeListener.onPageSelected(position);
        this.viewPager.setCurrentItem(position, true);
        updateTabStyles(position);
    }

    // The selected tab is disabled so it cannot be clicked again; the other one stays clickable.
    private void updateTabStyles(int pos) {
        this.selectedIndex = pos;
        TextView selectedTab = getTab(pos);
        TextView otherTab = getTab(1 - pos);
        if (selectedTab == null || otherTab == null) {
            return;
        }
        selectedTab.setTextColor(getResources().getColor(R.color.NGTitleColor));
        selectedTab.setEnabled(false);
        otherTab.setTextColor(getResources().getColor(R.color.NGAssistTextColor));
        otherTab.setEnabled(true);
    }

    public void setViewPager(ViewPager vp) {
        if (this.viewPager != null && this.pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        this.pageChangeListener = null;
        this.viewPager = vp;
        if (vp == null || vp.getAdapter() == null) {
            return;
        }
        this.selectedIndex = -1;
        createPageChangeListener();
        vp.removeOnPageChangeListener(this.pageChangeListener);
        vp.addOnPageChangeListener(this.pageChangeListener);
        this.pageChangeListener.onPageSelected(vp.getCurrentItem());
        int pagerCount = this.viewPager.getAdapter().getCount();
        if (pagerCount == 1) {
            this.middleDivider.setVisibility(GONE);
            this.tabs[1].setVisibility(GONE);
        }
        for (int i = 0; i < pagerCount; i++) {
            CharSequence title = vp.getAdapter().getPageTitle(i);
            if (!TextUtils.isEmpty(title) && this.tabs.length > i) {
                this.tabs[i].setText(title);
            }
        }
    }

    private void createPageChangeListener() {
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (!NgTabIndicator.this.hasValidPages()) {
                    return;
                }
                updateTabStyles(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    public @Nullable TextView getTab(int pos) {
        if (pos < 0 || pos > 1) {
            return null;
        }
        return this.tabs[pos];
    }

    public void setTabTextColors(@ColorInt int color) {
    }

    public void setSelectedTabIndicatorColor(@ColorInt int color) {
    }
}
