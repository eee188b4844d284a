/*
 * Renders a horizontal row of text tabs separated by vertical dividers, sized by tab count and
 * theme, and tracks which tab looks selected. setTabs rebuilds every child from a copied title
 * list: it picks text size and divider height by count, and it uses weighted spacer views to
 * centre or spread the tabs. Each tab stores its index as a tag, and a click restyles the
 * selection, then notifies the listener. setTabCenter re-renders the saved titles, which also
 * resets the selection to the first tab.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginThemeHolder;

/**
 * 登录方式切换Tab组件
 * 用于在不同登录方式之间切换
 */
public class LoginTabWidget extends LinearLayout {

    /** Tab列表 */
    private List<TextView> tabViews = new ArrayList<>();

    /** Tab选中监听器 */
    private TabSelectedListener tabSelectedListener;

    /**
     * Tab 是否整体居中显示（默认 true）。
     * 当 tab 数量 == 2 时：true = tab 整体居中，false = tab 整体靠左，分割线两侧使用 tabSpace 间距。
     * 注意：tab 数量 != 2 时始终使用居中布局，不受此字段影响。
     */
    private boolean tabCenter = true;
    /** 保存的 tab 标题列表，用于配置变更时重新渲染 */
    private java.util.List<String> tabTitles = null;

    public LoginTabWidget(Context context) {
        this(context, null);
    }

    public LoginTabWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTabWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 根据 tab 数量获取对应的文字大小
     */
    private int getTabTextSize(int tabCount, LoginTheme theme) {
        // Returns a dimension resource id: four or more tabs use the smallest text, three use the
        // small size, and zero to two use the normal size.
        if (tabCount >= 4) {
            return theme.tabTextSizeExtraSmall;
        } else if (tabCount == 3) {
            return theme.tabTextSizeSmall;
        } else {
            return theme.tabTextSize;
        }
    }

    /**
     * 根据 tab 数量获取对应的分割线高度
     */
    private int getTabDividerHeight(int tabCount, LoginTheme theme) {
        // Uses the same count bands as getTabTextSize, so the divider shrinks along with the text.
        if (tabCount >= 4) {
            return theme.tabDividerHeightExtraSmall;
        } else if (tabCount == 3) {
            return theme.tabDividerHeightSmall;
        } else {
            return theme.tabDividerHeight;
        }
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // Sets the gravity used before setTabs runs; setTabs may later switch it to start-aligned.
        setGravity(Gravity.CENTER);
    }

    /**
     * 获取Tab数量
     */
    public int getTabCount() {
        return tabViews.size();
    }

    /**
     * 获取指定Tab视图
     */
    public TextView getTabView(int position) {
        // Out-of-range positions return null instead of throwing.
        if (position >= 0 && position < tabViews.size()) {
            return tabViews.get(position);
        }
        return null;
    }

    /**
     * 设置是否居中显示（仅对 tab 数量 == 2 的情况生效）
     * <ul>
     *   <li>true（默认）：tab 文字在整体区域居中</li>
     *   <li>false：tab 整体靠左，分割线两侧使用 tabSpace 间距</li>
     * </ul>
     */
    public void setTabCenter(boolean tabCenter) {
        // Skipping an unchanged value avoids a full re-render that would also reset the selection.
        if (this.tabCenter == tabCenter) return;
        this.tabCenter = tabCenter;
        // Before the first setTabs call there is nothing to re-render; the flag only takes effect
        // on the next build.
        if (tabTitles != null) {
            setTabs(tabTitles);
        }
    }

    /**
     * 设置Tab列表
     */
    public void setTabs(List<String> titles) {
        // Copying means later changes to the caller's list do not affect a re-render from
        // setTabCenter; a null list throws here before any views are removed.
        this.tabTitles = new ArrayList<>(titles);
        removeAllViews();
        LoginTheme theme = LoginThemeHolder.getTheme();

        tabViews.clear();

        int tabCount = titles.size();
        // Two tabs is the only count that follows tabCenter; every other count uses the centred,
        // edge-padded layout.
        boolean isDoubleTab = tabCount == 2;

        // 设置根布局 LinearLayout 的 gravity
        if (isDoubleTab && !tabCenter) {
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }

        int textSizeResId = getTabTextSize(tabCount, theme);
        // The text size comes from the count band; the side padding applies only when there are
        // not exactly two tabs.
        int textSize = getResources().getDimensionPixelSize(textSizeResId);
        // 两侧 padding：数量==2时不加；数量!=2时使用 theme.tabEdgePadding
        int sidePadding = isDoubleTab ? 0 : getResources().getDimensionPixelSize(theme.tabEdgePadding);

        /* --- 左侧 spacer（数量==2 且 tabCenter=true 时），使文字整体居中 --- */
        if (isDoubleTab && tabCenter) {
            // With two centred tabs the children are spacer(2), tab, spacer(1), divider,
            // spacer(1), tab, spacer(2); with 600 px of free width the spacers get 200, 100, 100
            // and 200 px, so the pair sits centred.
            View leftSpacer = new View(getContext());
            LayoutParams leftSpacerParams = new LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 2f);
            addView(leftSpacer, leftSpacerParams);
        }

        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);

            TextView tabView = new TextView(getContext());
            tabView.setText(title);
            tabView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
            tabView.setGravity(Gravity.CENTER_VERTICAL);
            // The index stored here is what the click handler reads back, so it must match the
            // tab's position in tabViews.
            tabView.setTag(i);

            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds a boxed Integer, and the cast unboxes it to the tab's index.
                    int position = (int) v.getTag();
                    updateTabSelection(position);
                    if (tabSelectedListener != null) {
                        tabSelectedListener.onTabSelected(position);
                    }
                }
            });

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            // 两侧外边距：数量==2时为0，否则使用 theme.tabEdgePadding
            if (!isDoubleTab) {
                // Only the outer tabs get the edge padding, the first on its left and the last on
                // its right.
                if (i == 0) {
                    params.leftMargin = sidePadding;
                } else if (i == tabCount - 1) {
                    params.rightMargin = sidePadding;
                }
            }

            addView(tabView, params);
            tabViews.add(tabView);

            // 每两个 Tab 之间添加垂直分割线
            if (i < titles.size() - 1) {
                View divider = new View(getContext());
                // The colour is read from the current theme on each build, so a theme change
                // appears after setTabs runs again.
                divider.setBackgroundColor(LoginThemeHolder.getTheme().tabDividerColor);

                int dividerHeightResId = getTabDividerHeight(tabCount, theme);
                LayoutParams dividerParams = new LayoutParams(
                        getResources().getDimensionPixelSize(theme.tabDividerWidth),
                        getResources().getDimensionPixelSize(dividerHeightResId)
                );
                dividerParams.gravity = Gravity.CENTER_VERTICAL;

                // Left-aligned mode uses fixed margins, so the tabs pack from the left with no
                // stretching.
                if (isDoubleTab && !tabCenter) {
                    // tabCenter=false：分割线用 theme.tabSpace 控制左右 margin
                    int tabSpaceMargin = getResources().getDimensionPixelSize(theme.tabSpace);
                    dividerParams.leftMargin = tabSpaceMargin;
                    dividerParams.rightMargin = tabSpaceMargin;
                    addView(divider, dividerParams);
                } else {
                    // 数量!=2 或 (数量==2 且 tabCenter=true)：分割线两侧各加一个权重 spacer
                    // 左 spacer（weight=1）
                    View spacerLeft = new View(getContext());
                    // The equal-weight spacers around each divider share the free width, so with
                    // three tabs the four spacers each get a quarter of it.
                    addView(spacerLeft, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                    // 分割线
                    addView(divider, dividerParams);
                    // 右 spacer（weight=1）
                    View spacerRight = new View(getContext());
                    addView(spacerRight, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
        }

        /* --- 右侧 spacer（数量==2 且 tabCenter=true 时），使文字整体居中 --- */
        if (isDoubleTab && tabCenter) {
            // Mirrors the left spacer with weight 2, which keeps the pair symmetric.
            View rightSpacer = new View(getContext());
            LayoutParams rightSpacerParams = new LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 2f);
            addView(rightSpacer, rightSpacerParams);
        }

        // 默认选中第一个
        if (!tabViews.isEmpty()) {
            // Every rebuild selects index 0 without notifying the listener, so listeners see only
            // user clicks.
            updateTabSelection(0);
        }
    }

    /**
     * 更新Tab选中状态
     */
    public void updateTabSelection(int selectedPosition) {
        LoginTheme theme = LoginThemeHolder.getTheme();
        // Any index outside the list leaves every tab styled as unselected.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tabView = tabViews.get(i);
            if (i == selectedPosition) {
                tabView.setTextColor(theme.tabSelectedColor);
                tabView.getPaint().setFakeBoldText(true);
            } else {
                tabView.setTextColor(theme.tabUnselectedColor);
                tabView.getPaint().setFakeBoldText(false);
            }
            // 刷新UI以应用字体变化
            tabView.invalidate();
        }
    }

    /**
     * 设置Tab选中监听器
     */
    public void setOnTabSelectedListener(TabSelectedListener listener) {
        // The listener is read at click time, so it can be set before or after setTabs.
        this.tabSelectedListener = listener;
    }

    /**
     * Tab选中监听器接口
     */
    public interface TabSelectedListener {
        /**
         * Receives the clicked tab's index, after the tab styling has already been updated.
         */
        void onTabSelected(int position);
    }
}
