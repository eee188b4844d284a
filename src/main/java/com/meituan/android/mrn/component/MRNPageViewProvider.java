/*
 * Turns a page URL into the Fragment that shows it. createFragment logs the URL and returns null
 * unless the URL is non-empty and contains both "mrn_component" and "mrn_biz". buildFragment
 * stores the parsed Uri in the arguments under "mrn_arg". It picks NoLoadingMRNFragment when
 * either of two query parameters says "true", and MRNFragment otherwise.
 */
package com.meituan.android.mrn.component;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.mrn.component.pageview.IMRNPageViewProvider;
import com.meituan.android.mrn.container.MRNFragment;

import unnamed.AppLogger3;

/**
 * 根据 MRN 页面 URL 创建对应的 Fragment
 */

public class MRNPageViewProvider implements IMRNPageViewProvider {

    private static final String TAG = "MRNPageViewProvider";

    private Fragment buildFragment(String url) {
        Uri originUrl = Uri.parse(url);
        Uri.Builder builder = originUrl.buildUpon();
        Bundle args = new Bundle();
        args.putParcelable("mrn_arg", builder.build());

        String transparent = originUrl
                .getQueryParameter("isTransparent");
        String hideLoading = originUrl.getQueryParameter("hideLoading");
        // The case is ignored, so "?hideLoading=TRUE" gives true, while a missing parameter gives
        // null and counts as false.
        boolean isTransparent = "true".equalsIgnoreCase(transparent)
                || "true".equalsIgnoreCase(hideLoading);
        Fragment fragment =
                (isTransparent ? new NoLoadingMRNFragment() : new MRNFragment());
        // Lets the bundle read the Parcelable Uri back with the loader of the chosen fragment
        // class.
        args.setClassLoader(fragment.getClass().getClassLoader());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment createFragment(Context context, String url) {
        AppLogger3.info(TAG, "createFragment url:" + url);
        if (!TextUtils.isEmpty(url)) {
            // These are plain substring checks, so the words match anywhere in the URL, not only
            // as parameter names.
            if (url.contains("mrn_component") && url.contains("mrn_biz")) {
                return buildFragment(url);
            }
        } else {
            AppLogger3.error(TAG, "createFragment error because url is empty!");
        }
        return null;
    }
}
