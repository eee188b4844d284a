package com.meituan.msi.lifecycle;

/**
 * Told when the page at an index is shown or hidden.
 */
public interface CodeLifecycleListener {

    void onPageShow(int index);

    void onPageHide(int index);
}
