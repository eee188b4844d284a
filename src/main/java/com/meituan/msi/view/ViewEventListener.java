package com.meituan.msi.view;

/**
 * A native interceptor of a page's view events: a command it may consume (true), whether it is
 * enabled, the page index changing, and a reset.
 */
public interface ViewEventListener {

    boolean onCommand(String action);

    boolean isEnabled();

    void onIndexChanged(int index);

    void reset();
}
