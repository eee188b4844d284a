/*
 * Places a tab strip above a pager whose pages are the BaseLoginView instances given to setup, and
 * keeps the two in step both ways. A tab tap moves the pager. Every page selection re-highlights
 * the tab, pushes the shared agreement state onto the new page and, when the index really changed,
 * tells the TabSwitchListener. The agreement state lives in one flag: a user toggle on any page is
 * copied to every page, and updatingAgreement stops those programmatic setChecked calls from
 * feeding back. Before setup the lists are empty, so the getters return null or the pager's
 * default index.
 */
package com.sankuai.ng.business.account.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginThemeHolder;

/**
 * 登录控件，包含 tab 切换和多个登录页面
 * 
 * 特性：
 * 1. 对外暴露所有添加的 BaseLoginView 和当前选中 Tab
 * 2. 不需要预设 Tab 个数上限
 * 3. 支持 Tab 切换监听，传入 Tab 改变前后的 BaseLoginView
 * 
 * 词条同意机制（全局同步）：
 * - 词条同意状态在 LoginWidget 中统一管理
 * - 切换 Tab 时，新页面自动同步选中状态
 * - 在任何页面修改词条同意状态，所有页面都会立即更新
 */
public class LoginWidget extends LinearLayout {
    
    private LoginTabWidget tabWidget;
    /**
     * Kept after init so setTabCenter can change width and gravity on this same object and apply
     * it again.
     */
    private LinearLayout.LayoutParams tabLayoutParams;
    private NoScrollViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Index last reported to the listener as the current page; it becomes fromIndex on the next
     * onTabSwitched. It starts at 0, the page setup selects first.
     */
    private int selectedIndex = 0;
    /**
     * May be null, in which case onPageSelected skips the callback.
     */
    private TabSwitchListener tabSwitchListener;
    
    // 存储所有登录视图
    private List<BaseLoginView> loginViews = new ArrayList<>();
    // 存储 Tab 标题
    private List<String> tabTitles = new ArrayList<>();
    
    // 全局词条同意状态（所有页面共享）
    private boolean agreementChecked = false;
    
    // 是否启用手势切换（默认为 true），同时决定切换 Tab 时是否平滑滚动
    private boolean gestureEnabled = true;
    
    // 标记是否正在程序化同步词条状态（避免触发回调）
    private boolean updatingAgreement = false;
    
    /**
     * Tab 切换监听器
     */
    public interface TabSwitchListener {
        /**
         * Tab 切换时回调
         * @param fromIndex 切换前的 Tab 索引
         * @param toIndex 切换后的 Tab 索引
         * @param fromView 切换前的 BaseLoginView
         * @param toView 切换后的 BaseLoginView
         */
        void onTabSwitched(int fromIndex, int toIndex, BaseLoginView fromView, BaseLoginView toView);
    }

    public LoginWidget(Context context) {
        this(context, null);
    }

    public LoginWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, so the tab widget and pager exist before any public
        // setter can run.
        init(context);
    }

    private void init(Context context) {
        // Vertical order follows addView order: tabs first, pager below.
        setOrientation(LinearLayout.VERTICAL);
        
        LoginTheme loginTheme = LoginThemeHolder.getTheme();
        // 创建 Tab 控件
        tabWidget = new LoginTabWidget(context);
        tabLayoutParams = new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        );
        // Theme margins are dimension resource IDs, turned into pixels once here; later theme
        // changes do not move the tabs.
        tabLayoutParams.topMargin = getResources().getDimensionPixelSize(loginTheme.loginWidgetTabMarginTop);
        tabLayoutParams.leftMargin = getResources().getDimensionPixelSize(loginTheme.loginWidgetTabMarginLeft);
        tabLayoutParams.rightMargin = getResources().getDimensionPixelSize(loginTheme.loginWidgetTabMarginRight);
        tabLayoutParams.bottomMargin = getResources().getDimensionPixelSize(loginTheme.loginWidgetTabMarginBottom);
        addView(tabWidget, tabLayoutParams);

        // 创建 ViewPager
        viewPager = new NoScrollViewPager(context);
        pagerAdapter = new ViewPagerAdapter();
        // The adapter reads loginViews directly, so it reports zero pages until setup fills that
        // list.
        viewPager.setAdapter(pagerAdapter);
        
        // ViewPager 切换监听，双向绑定 Tab
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both swipes and setCurrentItem calls, so the tab highlight and
                // agreement state stay right whichever way the page changed.
                tabWidget.updateTabSelection(position);
                // 切换到新页面时，同步词条同意状态
                syncAgreementForPage(position);
                // Example: with selectedIndex 0 and a move to page 1, the listener gets
                // onTabSwitched(0, 1, view0, view1) and selectedIndex becomes 1. Selecting the
                // same page again reports nothing.
                if (tabSwitchListener != null && selectedIndex != position) {
                    // 获取切换前和切换后的 View
                    BaseLoginView fromView = null;
                    BaseLoginView toView = null;
                    // Range checks let fromView or toView be null rather than throwing if an index
                    // falls outside the current list.
                    if (selectedIndex >= 0 && selectedIndex < loginViews.size()) {
                        fromView = loginViews.get(selectedIndex);
                    }
                    if (position >= 0 && position < loginViews.size()) {
                        toView = loginViews.get(position);
                    }
                    // 触发 Tab 切换监听器
                    tabSwitchListener.onTabSwitched(selectedIndex, position, fromView, toView);
                    selectedIndex = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // do nothing
            }
        });

        addView(viewPager, new LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ));

        // Tab 点击监听，双向绑定
        tabWidget.setOnTabSelectedListener(index -> {
            // The smooth-scroll flag follows gestureEnabled, so with gestures locked a tap jumps
            // straight to the page. The pager then reports it through onPageSelected, which
            // updates the tab highlight.
            viewPager.setCurrentItem(index, gestureEnabled);
        });
    }

    /**
     * 设置登录页面（简化用法，Title自动从BaseLoginView获取）
     * 要求：每个 BaseLoginView 必须通过 view.setTitle() 设置 title
     * @param loginViews 登录视图列表（每个视图必须设置 title）
     */
    public void setup(List<BaseLoginView> loginViews) {
        // Null and empty are rejected here, while the two-list overload accepts two empty lists.
        if (loginViews == null || loginViews.isEmpty()) {
            throw new IllegalArgumentException("Views list cannot be empty");
        }
        
        // 从每个 View 的 title 中提取标题
        List<String> titles = new ArrayList<>();
        for (BaseLoginView view : loginViews) {
            String title = view.getTitle();
            // The call fails on the first view with a null or empty title, before any widget state
            // changes.
            if (title == null || title.isEmpty()) {
                // 缺少 title，抛出异常
                throw new IllegalArgumentException(
                    "Each BaseLoginView must have a title set via setTitle()");
            }
            titles.add(title);
        }
        
        setup(titles, loginViews);
    }

    /**
     * 设置登录页面（完整用法，显式指定 Tab 标题）
     * @param titles Tab 标题列表
     * @param loginViews 登录视图列表（数量必须与标题列表一致）
     */
    public void setup(List<String> titles, List<BaseLoginView> loginViews) {
        // Only sizes are compared, and a null list throws NullPointerException. Nothing is changed
        // when the sizes differ.
        if (titles.size() != loginViews.size()) {
            throw new IllegalArgumentException("Titles and views must have the same size");
        }

        // 保存标题信息
        this.tabTitles.clear();
        this.tabTitles.addAll(titles);
        
        // 将标题同步到对应 LoginView
        for (int i = 0; i < loginViews.size(); i++) {
            BaseLoginView view = loginViews.get(i);
            // Overwrites each view's title so getTitle matches its tab; from the one-list overload
            // this writes back the same values.
            view.setTitle(titles.get(i));
        }

        // 更新 Tab
        this.tabWidget.setTabs(titles);

        // 保存登录视图
        this.loginViews.clear();
        // Copies the references into the internal list, so later edits to the caller's list do not
        // reach the pager.
        this.loginViews.addAll(loginViews);
        
        // 为每个 LoginView 的词条控件设置监听器
        for (BaseLoginView view : this.loginViews) {
            // Every page's agreement box reports to the same handler, which is how one toggle
            // reaches all pages; pages without such a view are skipped.
            if (view.getUserAgreementView() != null) {
                view.getUserAgreementView().setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onAgreementCheckedChanged(buttonView, isChecked));
            }
        }

        // 更新 ViewPager
        pagerAdapter.notifyDataSetChanged();
        
        // 初始化选中状态
        if (!this.loginViews.isEmpty()) {
            // Selects the first page without animation; skipped when both lists were empty.
            viewPager.setCurrentItem(0, false);
        }
    }

    /**
     * 词条同意状态变化时的统一处理
     * 同步给所有页面
     */
    private void onAgreementCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 如果是程序化同步，忽略回调
        if (updatingAgreement) {
            // While syncAgreementToAllViews sets the boxes, their change events would come back
            // here; returning early keeps that loop from recursing.
            return;
        }
        
        // 更新全局状态
        agreementChecked = isChecked;
        
        // 同步给所有页面
        syncAgreementToAllViews();
    }
    
    /**
     * 同步词条状态到指定页面
     */
    private void syncAgreementForPage(int pageIndex) {
        // Out-of-range indexes are ignored. Called when a page becomes current, so the page gets
        // the shared state even if it missed an update.
        if (pageIndex >= 0 && pageIndex < loginViews.size()) {
            BaseLoginView view = loginViews.get(pageIndex);
            if (view.getUserAgreementView() != null) {
                view.getUserAgreementView().setChecked(agreementChecked);
            }
        }
    }
    
    /**
     * 同步词条状态到所有页面
     */
    private void syncAgreementToAllViews() {
        // 设置同步标志，避免触发回调
        updatingAgreement = true;
        // finally resets the flag even if a setChecked throws. A flag stuck at true would make
        // every later user toggle be ignored.
        try {
            for (BaseLoginView view : loginViews) {
                if (view.getUserAgreementView() != null) {
                    // The box the user just toggled is set too, to the value it already holds.
                    view.getUserAgreementView().setChecked(agreementChecked);
                }
            }
        } finally {
            // 确保标志被重置
            updatingAgreement = false;
        }
    }

    /**
     * ViewPager 适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page count follows loginViews, which only setup replaces.
            return loginViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages no longer in loginViews are dropped so the pager rebuilds them after setup.
            int index = loginViews.indexOf(object);
            return index >= 0 ? index : POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside the title list give an empty string rather than null.
            if (position >= 0 && position < tabTitles.size()) {
                return tabTitles.get(position);
            }
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are the long-lived views from loginViews, so the same view instance, with its
            // state, returns each time its page is recreated.
            BaseLoginView loginView = loginViews.get(position);
            // 确保 View 没有父容器
            if (loginView.getParent() != null) {
                ((ViewGroup) loginView.getParent()).removeView(loginView);
            }
            // A View may have only one parent; the removal above keeps addView from throwing
            // IllegalStateException when the view is still attached elsewhere.
            container.addView(loginView);
            return loginView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in loginViews for the next instantiateItem.
            container.removeView((View) object);
        }
    }

    /**
     * 获取当前登录视图
     */
    public BaseLoginView getCurrentLoginView() {
        // Null when setup has not run.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= 0 && currentItem < loginViews.size()) {
            return loginViews.get(currentItem);
        }
        return null;
    }

    /**
     * 获取当前 Tab 标题
     */
    public String getSelectedTabTitle() {
        // The local shadows the field, so the title follows the pager's current item, not
        // selectedIndex.
        int selectedIndex = getSelectedTabIndex();
        if (selectedIndex >= 0 && selectedIndex < tabTitles.size()) {
            return tabTitles.get(selectedIndex);
        }
        return null;
    }

    /**
     * 设置全局词条勾选状态
     */
    public void setAgreementChecked(boolean isChecked) {
        // Only the current page is updated now; other pages get the value through
        // syncAgreementForPage when they are selected.
        this.agreementChecked = isChecked;
        // 立即同步给当前页面
        BaseLoginView currentView = getCurrentLoginView();
        if (currentView != null && currentView.getUserAgreementView() != null) {
            currentView.getUserAgreementView().setChecked(isChecked);
        }
    }

    /**
     * 设置手势滑动切换的锁定状态
     * 
     * @param enable true 为启用手势滑动切换（默认），false 为锁定手势切换仅允许程序化切换
     */
    public void setGestureEnabled(boolean enable) {
        // Also serves as the smooth-scroll flag for the tab-click handler and setSelectedTab.
        this.gestureEnabled = enable;
        if (viewPager != null) {
            viewPager.setScrollEnabled(enable);
        }
    }

    // ============ 对外暴露的方法 ============

    /**
     * 获取所有添加的登录视图
     */
    public List<BaseLoginView> getAllLoginViews() {
        // Returns the live internal list, not a copy; add or remove pages through setup so the
        // adapter is notified.
        return loginViews;
    }

    /**
     * 获取当前选中的 Tab 索引
     */
    public int getSelectedTabIndex() {
        // Read from the pager, so it is 0 before setup.
        return viewPager.getCurrentItem();
    }

    /**
     * 根据Tab标题选中并绑定对应的BaseLoginView页面
     * 此方法会同步选中对应的 Tab 和 BaseLoginView，可以在代码中灵活使用
     * 
     * @param title Tab标题
     */
    public void setSelectedTab(String title) {
        // Does nothing before setup, for null, or for a title that no tab carries.
        if (title == null || tabTitles.isEmpty()) {
            return;
        }
        
        // 查找标题对应的索引
        for (int i = 0; i < tabTitles.size(); i++) {
            // With duplicate titles, the first matching tab wins.
            if (title.equals(tabTitles.get(i))) {
                // 调用相应的选中方法
                setSelectedTab(i);
                return;
            }
        }
    }
    
    /**
     * 根据索引选中并绑定对应的BaseLoginView页面
     * 此方法会同步选中对应的 Tab 和 BaseLoginView，可以在代码中灵活使用
     * 
     * @param index Tab索引
     */
    public void setSelectedTab(int index) {
        // Out-of-range indexes, including any index before setup, are ignored.
        if (index >= 0 && index < loginViews.size()) {
            // 设置ViewPager的当前项
            viewPager.setCurrentItem(index, gestureEnabled);
            // 同时更新Tab Widget的高亮
            tabWidget.updateTabSelection(index);
            // Assigned after setCurrentItem, so if the pager reports the change during that call,
            // the listener still gets the old index as fromIndex.
            selectedIndex = index;
            
            syncAgreementForPage(index);
        }
    }

    /**
     * 设置 Tab 控件在 LoginWidget 中是否水平居中
     *
     * @param isCenter true 表示水平居中，false 表示不指定对齐方式（默认）
     */
    public void setTabCenter(boolean isCenter) {
        if (tabWidget == null) {
            return;
        }
        // 更新 tabWidget 的布局参数
        if (tabLayoutParams != null) {
            // Both branches keep full width; only the gravity differs, CENTER_HORIZONTAL versus
            // NO_GRAVITY.
            if (isCenter) {
                // 宽度铺满
                tabLayoutParams.width = LayoutParams.MATCH_PARENT;
                // 水平居中
                tabLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            } else {
                tabLayoutParams.width = LayoutParams.MATCH_PARENT;
                tabLayoutParams.gravity = Gravity.NO_GRAVITY;
            }
            // Setting the params again requests a new layout with the changed gravity.
            tabWidget.setLayoutParams(tabLayoutParams);
        }
    }

    /**
     * 设置 Tab 子项内部的居中位置
     */
    public void setTabInnerCenter(boolean isCenter) {
        // Unlike setTabCenter, this aligns the tab items inside the tab widget, which
        // LoginTabWidget handles.
        if (tabWidget == null) {
            return;
        }
        // 更新内部 tabWidget 的居中属性
        tabWidget.setTabCenter(isCenter);
    }

    /**
     * 获取 Tab Widget 视图
     */
    public LoginTabWidget getTabWidget() {
        return tabWidget;
    }

    /**
     * 获取指定 Tab 的 TextView
     */
    public TextView getTabTextView(int index) {
        // Null only when the tab widget is absent; index checking is left to LoginTabWidget.
        return tabWidget == null ? null : tabWidget.getTabView(index);
    }

    /**
     * 设置 Tab 切换监听器
     */
    public void setOnTabSwitchListener(TabSwitchListener listener) {
        // Passing null turns the callback off.
        this.tabSwitchListener = listener;
    }
}
