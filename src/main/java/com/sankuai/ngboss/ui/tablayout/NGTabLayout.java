package com.sankuai.ngboss.ui.tablayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's tab bar: the design library's {@link TabLayout} with what the pages add to it, a
 * listener for taps on a tab (also when it is already selected), a switch that ignores touches,
 * and the text style and width of the tabs set from code.
 */
public class NGTabLayout extends TabLayout {

    /**
     * Tab selection callbacks; only {@code onTabSelected} must be written, the others do nothing
     * unless overridden.
     */
    public interface OnTabSelectedListener extends TabLayout.OnTabSelectedListener {

        @Override
        default void onTabUnselected(Tab tab) {
        }

        @Override
        default void onTabReselected(Tab tab) {
        }
    }

    /** Selection callbacks plus {@link #onTabClick}, called when the user taps a tab. */
    public interface TabListener extends OnTabSelectedListener {

        /** Called when the user taps the tab. */
        void onTabClick(Tab tab);
    }

    /** Called when the user taps a tab. */
    public interface OnTabClickListener {

        /** Called when the user taps the tab. */
        void onTabClick(Tab tab);
    }

    private final List<OnTabClickListener> clickListeners = new ArrayList<>();
    private final List<TabListener> tabListeners = new ArrayList<>();
    private boolean touchable = true;
    private int tabTextAppearance;
    private int tabWidth = -1;

    public NGTabLayout(Context context) {
        super(context);
    }

    public NGTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NGTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the tab bar reacts to touches; when false, taps and swipes are ignored. */
    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return touchable ? super.dispatchTouchEvent(ev) : true;
    }

    /** Sets the text style of the tab titles, for the tabs there and those added later. */
    public void setTabTextAppearance(@StyleRes int resId) {
        this.tabTextAppearance = resId;
        for (int i = 0; i < getTabCount(); i++) {
            styleTab(getTabAt(i));
        }
    }

    /** Sets the width of each tab in pixels, for the tabs there and those added later. */
    public void setTabWidth(int width) {
        this.tabWidth = width;
        for (int i = 0; i < getTabCount(); i++) {
            styleTab(getTabAt(i));
        }
    }

    /** Calls the listener whenever the user taps a tab. */
    public void addOnTabClickListener(OnTabClickListener listener) {
        if (listener != null && !clickListeners.contains(listener)) {
            clickListeners.add(listener);
        }
    }

    /** Stops calling the listener on taps. */
    public void removeOnTabClickListener(OnTabClickListener listener) {
        clickListeners.remove(listener);
    }

    @Override
    public void addOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener) {
        super.addOnTabSelectedListener(listener);
        if (listener instanceof TabListener && !tabListeners.contains(listener)) {
            tabListeners.add((TabListener) listener);
        }
    }

    @Override
    public void removeOnTabSelectedListener(@NonNull BaseOnTabSelectedListener listener) {
        super.removeOnTabSelectedListener(listener);
        tabListeners.remove(listener);
    }

    @Override
    public void clearOnTabSelectedListeners() {
        super.clearOnTabSelectedListeners();
        tabListeners.clear();
    }

    @Override
    public void addTab(@NonNull final Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
        styleTab(tab);
        View tabView = tab.view;
        if (tabView != null) {
            // The tab view still selects the tab after this listener has run.
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispatchTabClick(tab);
                }
            });
        }
    }

    private void dispatchTabClick(Tab tab) {
        for (OnTabClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onTabClick(tab);
        }
        for (TabListener listener : new ArrayList<>(tabListeners)) {
            listener.onTabClick(tab);
        }
    }

    /** Applies the text style and width set from code to the tab's view. */
    private void styleTab(Tab tab) {
        View tabView = tab == null ? null : tab.view;
        if (tabView == null) {
            return;
        }
        if (tabTextAppearance != 0) {
            applyTextAppearance(tabView);
        }
        if (tabWidth >= 0) {
            tabView.setMinimumWidth(tabWidth);
            ViewGroup.LayoutParams params = tabView.getLayoutParams();
            if (params != null) {
                params.width = tabWidth;
                tabView.setLayoutParams(params);
            }
        }
    }

    private void applyTextAppearance(View view) {
        if (view instanceof TextView) {
            TextViewCompat.setTextAppearance((TextView) view, tabTextAppearance);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextAppearance(group.getChildAt(i));
            }
        }
    }
}
