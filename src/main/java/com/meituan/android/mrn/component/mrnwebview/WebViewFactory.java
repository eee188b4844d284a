package com.meituan.android.mrn.component.mrnwebview;

/**
 * Makes the web views that MRN's web view component shows. The configuration only hands it
 * along (null by default), so it declares no members.
 */
public interface WebViewFactory {
}
