package com.meituan.android.mrn.component.pageview;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Makes the fragment that a page view shows for a URL; registered with the service loader under
 * a provider key.
 */
public interface IMRNPageViewProvider {
    /**
     * Returns the fragment for the URL, or null when this provider does not handle it.
     */
    Fragment createFragment(Context context, String url);
}
