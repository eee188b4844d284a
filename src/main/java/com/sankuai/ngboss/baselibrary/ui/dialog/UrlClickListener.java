/*
 * Callback whose single method onURLClick takes a url string.
 */
package com.sankuai.ngboss.baselibrary.ui.dialog;

public interface UrlClickListener {
    void onURLClick(String url);
}
