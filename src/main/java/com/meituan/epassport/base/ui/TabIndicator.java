/*
 * A two-tab indicator that inflates its own layout and follows a ViewPager. setViewPager registers
 * a page-change listener that recolors the tabs when a page is selected. It also copies page
 * titles into the tabs, and hides the right tab and the divider when there is a single page. A tab
 * click moves the pager to that page and recolors. Clicks do nothing until setViewPager has run
 * with a pager that has an adapter, because the listener is null before then. The selected tab is
 * drawn in one resource color and disabled, and the other tab is drawn in a second color and
 * enabled.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


/**
 * 提供一套更漂亮的 Tab 指示器的显示效果
 * 他会主动使用 V4 包提供的 ViewPager，因为他需要去和 ViewPager 进行交互
 *
 */
public class TabIndicator extends LinearLayout {
    /**
     * 关联的 view pager
     */
    private ViewPager viewPager;
    /**
     * Page 的监听器，用于更新 Tab 的选中状态
     */
    private ViewPager.OnPageChangeListener pageListener;

    /**
     * Two fixed slots: index 0 is the left tab and 1 the right, and getTabView rejects any other
     * index.
     */
    private TextView[] tabViews = new TextView[2];

    private View middleDivider;

    public TabIndicator(Context context) {
        super(context);
        initViews();
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so the layout is inflated into this view itself and both tabs
     * get their click handlers.
     */
    private void initViews() {
        inflate(getContext(), R.layout.epassport_pretty_tab_indicator, this);
        tabViews[0] = findViewById(R.id.left_tab);
        tabViews[1] = findViewById(R.id.right_tab);
        middleDivider = findViewById(R.id.middle_divider);
        bindTabClick(0);
        bindTabClick(1);
    }

    /**
     * The final index is captured by the lambda, so each tab reports its own position.
     */
    private void bindTabClick(final int index) {
        final TextView view = getTabView(index);
        if (view == null) {
            return;
        }
        view.setOnClickListener(v -> onTabClicked(index, v));
    }


    /**
     * 检查是否有可用的 Tab
     */
    private boolean hasValidPages() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return false;
        }
        // Only one or two pages count as valid, matching the two tab slots; an adapter with 3
        // pages returns false and swipes leave the colors alone.
        int count = viewPager.getAdapter().getCount();
        return count > 0 && count <= 2;
    }

    /**
     * 管理 PageListener 用于去修改字体颜色
     */
    private void createPageListener() {
        // Only onPageSelected does work; the scroll callbacks are empty, so colors switch once a
        // page is selected rather than while it is being dragged.
        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // 检查 Tab 的合法性
                if (!hasValidPages()) {
                    // 不合法的 Tab 不更新颜色
                    return;
                }
                // Reached from swipes and also from the direct calls in setViewPager and
                // onTabClicked.
                updateTabColors(position);
            }
        };
    }

    /**
     * Before setViewPager has attached an adapter, pageListener is null and the click is ignored.
     * Otherwise the tabs are recolored through the listener, the pager animates to the page, and
     * the tabs are recolored again directly without the page-count check.
     */
    private void onTabClicked(int position, View view) {
        if (pageListener == null) {
            return;
        }
        pageListener.onPageSelected(position);
        viewPager.setCurrentItem(position, true);
        updateTabColors(position);
    }

    /**
     * Works only for positions 0 and 1: 1 - position picks the other tab, so position 1 gives 0.
     * Any other position makes a lookup return null and nothing changes. Disabling the selected
     * tab stops repeat clicks on it.
     */
    private void updateTabColors(int position) {
        TextView view = getTabView(position);
        TextView otherView = getTabView(1 - position);
        if (view == null || otherView == null) {
            return;
        }
        view.setTextColor(getResources().getColor(R.color.epassport_pw_text));
        view.setEnabled(false);
        otherView.setTextColor(getResources().getColor(R.color.epassport_status_bar_color));
        otherView.setEnabled(true);
    }

    @Nullable
    public TextView getTabView(int index) {
        if (index < 0 || index > 1) {
            return null;
        }
        return tabViews[index];
    }

    /**
     * Detaches the listener from the previous pager and clears it first, so a null pager or one
     * without an adapter leaves the tabs unresponsive to clicks.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null && pageListener != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = null;
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        if (viewPager.getAdapter() == null) {
            return;
        }
        createPageListener();
        // 重新注册页面监听器
        viewPager.removeOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(pageListener);
        // 将当前页正确指示到相对应的颜色
        pageListener.onPageSelected(viewPager.getCurrentItem());
        int count = this.viewPager.getAdapter().getCount();
        // A single page shows only the left tab.
        if (count == 1) {
            middleDivider.setVisibility(GONE);
            tabViews[1].setVisibility(GONE);
        }
        // Empty titles keep the layout's text, and the length check stops writing after two tabs.
        for (int i = 0; i < count; i ++) {
            CharSequence title = viewPager.getAdapter().getPageTitle(i);
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            if (tabViews.length > i) {
                tabViews[i].setText(title);
            }
        }
    }

    /**
     * Intentionally a no-op; the colors always come from the resources used in updateTabColors.
     */
    public void setSelectedTabIndicatorColor(@ColorInt int selectedTabIndicatorColor) {
        // 不提供设置屏蔽掉颜色
    }

    public void setTabTextColors(@ColorInt int textColor) {
        // 不提供设置屏蔽掉颜色
    }
}
