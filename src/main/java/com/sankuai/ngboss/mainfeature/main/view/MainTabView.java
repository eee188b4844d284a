/*
 * Bottom tab bar that inflates its tab views into a fixed horizontal, centred row and turns clicks
 * into numbered tab positions. A click passes a 500 ms debounce in onClick, is mapped from view id
 * to position and goes to updateSelection. The public setSelectedTab uses the same method, so
 * selecting a tab from code also notifies the listener. updateSelection clears the selected state
 * of five tabs, selects the one for the position and reports the position to the
 * TabSelectListener, if one is set. The notification and smart tabs share a slot, swapped by
 * showNotificationTab and showSmartTab.
 */
package com.sankuai.ngboss.mainfeature.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.UnreadTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.MessageCountResponse;

/**
 * 多个tab切换入口
 */
public class MainTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Time of the last click that got through, in milliseconds; it starts at 0, so the first click
     * always passes the debounce.
     */
    private long lastClickTime = 0;

    /**
     * tab位置：0 首页，1 报表，3 工作台，4 个人中心，5 消息，6 智能
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabPosition {
    }

    private View homeTab;
    private View workbenchTab;
    private View reportTab;
    private View usercenterTab;
    private View notificationTab;
    private UnreadTextView unreadNumView;
    public View smartTab;

    private TabSelectListener tabSelectListener = null;

    public MainTabView(Context context) {
        super(context);
        initViews(context);
    }

    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Calls super for orientation and gravity because this class's own overrides ignore every
     * call. The tab views must be looked up after inflate, or findViewById has nothing to return
     * for the listeners below.
     */
    private void initViews(Context context) {
        super.setOrientation(HORIZONTAL);
        super.setGravity(Gravity.CENTER);
        inflate(context, R.layout.ng_view_main_tab, this);
        homeTab = findViewById(R.id.tab_home);
        workbenchTab = findViewById(R.id.tab_workbench);
        notificationTab = findViewById(R.id.tab_notification);
        reportTab = findViewById(R.id.tab_report);
        usercenterTab = findViewById(R.id.tab_usercenter);
        unreadNumView = findViewById(R.id.ng_notification_unread_num);
        smartTab = findViewById(R.id.tab_smart);

        homeTab.setOnClickListener(this);
        workbenchTab.setOnClickListener(this);
        reportTab.setOnClickListener(this);
        usercenterTab.setOnClickListener(this);
        notificationTab.setOnClickListener(this);
        smartTab.setOnClickListener(this);
    }

    @Override
    public void setOrientation(int orientation) {
        // 布局方向固定为水平，忽略外部设置
    }

    @Override
    public void setGravity(int gravity) {
        // 对齐方式固定为居中，忽略外部设置
    }

    /**
     * Takes the same path as a click but skips the debounce, so the listener is notified here as
     * well.
     */
    public void setSelectedTab(int tab) {
        updateSelection(tab);
    }

    /**
     * Showing either the notification tab or the smart tab hides the other one.
     */
    public void showNotificationTab() {
        notificationTab.setVisibility(VISIBLE);
        smartTab.setVisibility(GONE);
    }

    public void showSmartTab() {
        notificationTab.setVisibility(GONE);
        smartTab.setVisibility(VISIBLE);
    }

    public View getNotificationView() {
        return notificationTab;
    }

    @Override
    public void onClick(View v) {
        ELog.t("MainTabView", "[BoostPage] [onClick] start");
        long currentTime = System.currentTimeMillis();
        // With an accepted click at 1000 ms, a click at 1300 ms is dropped (300 < 500) and does
        // not move lastClickTime, so a click at 1600 ms passes (600 ≥ 500).
        if (currentTime - lastClickTime < 500) {
            ELog.t("MainTabView", "[BoostPage] [onClick] quick click return");
            return;
        }
        lastClickTime = currentTime;
        ELog.t("MainTabView", "[BoostPage] [onClick] doing");

        // Maps each view id to a position: 0 home, 1 report, 3 workbench, 4 user centre, 5
        // notification, 6 smart. No tab uses 2.
        int id = v.getId();
        if (id == R.id.tab_home) {
            updateSelection(0);
        } else if (id == R.id.tab_workbench) {
            updateSelection(3);
        } else if (id == R.id.tab_report) {
            updateSelection(1);
        } else if (id == R.id.tab_usercenter) {
            updateSelection(4);
        } else if (id == R.id.tab_notification) {
            updateSelection(5);
        } else if (id == R.id.tab_smart) {
            updateSelection(6);
        }
    }

    /**
     * Handles only positions 0, 1, 3, 4 and 5; any other value, including 6, leaves every tab as
     * it is.
     */
    public void setTabVisibility(@TabPosition int tab, boolean show) {
        switch (tab) {
            case 0:
                homeTab.setVisibility(show ? VISIBLE : GONE);
                break;
            case 3:
                workbenchTab.setVisibility(show ? VISIBLE : GONE);
                break;
            case 1:
                reportTab.setVisibility(show ? VISIBLE : GONE);
                break;
            case 5:
                notificationTab.setVisibility(show ? VISIBLE : GONE);
                break;
            case 4:
                usercenterTab.setVisibility(show ? VISIBLE : GONE);
                break;
        }
    }

    /**
     * Clears all five selectable tabs first, so at most one stays selected. The smart tab's
     * selected state is never touched, so for position 6 no tab is selected, yet the listener
     * still receives 6.
     */
    private void updateSelection(@TabPosition int tab) {
        usercenterTab.setSelected(false);
        workbenchTab.setSelected(false);
        reportTab.setSelected(false);
        homeTab.setSelected(false);
        notificationTab.setSelected(false);
        if (tab == 0) {
            homeTab.setSelected(true);
        } else if (tab == 3) {
            workbenchTab.setSelected(true);
        } else if (tab == 1) {
            reportTab.setSelected(true);
        } else if (tab == 4) {
            usercenterTab.setSelected(true);
        } else if (tab == 5) {
            notificationTab.setSelected(true);
        }

        // The listener is optional; with none set, a selection only changes how the tabs look.
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(tab);
        }
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public void setUnReadNum(MessageCountResponse unReadNum) {
        unreadNumView.setUnReadNum(unReadNum);
    }

    public View getWorkView() {
        return workbenchTab;
    }


    public interface TabSelectListener {
        void onTabSelected(@TabPosition int tab);
    }
}
