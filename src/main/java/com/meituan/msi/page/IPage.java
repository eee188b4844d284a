/*
 * Contract for a page: its name, type-based view creation, binding and refreshing views by
 * position with a shared PageState, plus access to its adapter container and loader.
 */
package com.meituan.msi.page;

import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.JsonViewContainer;
import unnamed.KeyBoardProvider;

public interface IPage {

    @Retention(RetentionPolicy.SOURCE)
    @interface VIEW_TYPE {
    }

    /**
     * Holds a single enabled flag, passed to createView, bindItem and refreshItem.
     */
    class PageState {
        public boolean enabled;
    }

    String getPageName();

    View createView(int type, PageState pageState);

    void bindItem(int position, View view, PageState pageState);

    void refreshItem(int position, View view, PageState pageState);

    JsonViewContainer getAdapter();

    KeyBoardProvider getLoader();
}
