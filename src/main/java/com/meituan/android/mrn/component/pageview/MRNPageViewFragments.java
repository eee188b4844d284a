/*
 * Builds a Fragment for a URL by trying service-loaded providers in a fixed order: first the
 * provider registered under the URL without its query, then mrn_page_view_mrn_provider, then
 * mrn_page_view_knb_provider, and last a fragment class named in the URL's fragmentName parameter.
 * Providers that are found are kept in a shared static cache. createFragment does not return null:
 * every failure ends in a plain empty Fragment.
 */
package com.meituan.android.mrn.component.pageview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.sankuai.meituan.serviceloader.ServiceLoaderRegistry;

import java.util.Set;
import java.util.WeakHashMap;

public class MRNPageViewFragments {

    /**
     * Weak keys let an entry be dropped once its key string is no longer referenced elsewhere, so
     * a later call may load the provider again.
     */
    private static final WeakHashMap<String, IMRNPageViewProvider> providerCache = new WeakHashMap<>();

    /**
     * 去掉URL中的query参数
     *
     * @param url 源URL
     * @return 简化后的URL
     */
    private static String simplifyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().clearQuery().toString();
    }

    private static IMRNPageViewProvider getProvider(String providerKey) {
        IMRNPageViewProvider provider = providerCache.get(providerKey);
        if (provider != null) {
            return provider;
        }

        try {
            // Only the first registered service is used; an empty list throws here, and the
            // exception is caught below.
            provider = (IMRNPageViewProvider) ServiceLoaderRegistry.getServices(IMRNPageViewProvider.class, providerKey)
                    .get(0);
        } catch (Exception e) {
            // provider is still null here, so a failed lookup is not cached and is tried again on
            // the next call.
            return provider;
        }

        try {
            providerCache.put(providerKey, provider);
        } catch (Exception e) {
        }
        return provider;
    }

    private static Fragment createFromProvider(Context context, String url, IMRNPageViewProvider provider) {
        if (provider != null) {
            return provider.createFragment(context, url);
        }
        return null;
    }

    public static Fragment createFragment(Context context, String url) {
        Fragment fragment = null;
        try {
            String simpleUrl = MRNPageViewFragments.simplifyUrl(url);

            // 用去掉query的url去找provider
            fragment = MRNPageViewFragments.createFromProvider(context, url,
                    MRNPageViewFragments.getProvider(simpleUrl));
            // Each fallback still passes the original url, query included, to the provider; only
            // the lookup key changes.
            if (fragment == null) {
                FLog.i("MRNPageViewUtils", String.format("url: %s createFragment fail with simpleUrl : %s", url, simpleUrl));
                // try with mrn key
                fragment = MRNPageViewFragments.createFromProvider(context, url,
                        MRNPageViewFragments.getProvider("mrn_page_view_mrn_provider"));
            }

            // rn 找不到就认为是KNB请求
            if (fragment == null) {
                FLog.i("MRNPageViewUtils", String.format("url: %s createFragment fail with mrn provider key : %s", url, "mrn_page_view_mrn_provider"));
                fragment = MRNPageViewFragments.createFromProvider(context, url,
                        MRNPageViewFragments.getProvider("mrn_page_view_knb_provider"));
            }

            // 兜底
            if (fragment == null) {
                FLog.i("MRNPageViewUtils", String.format("url: %s createFragment fail with knb provider key : %s", url, "mrn_page_view_knb_provider"));
                fragment = MRNPageViewFragments.createCustomFragment(context, url);
            }
        } catch (Exception e) {
            // Any exception in the chain yields an empty Fragment, so callers never receive null.
            fragment = new Fragment();
            FLog.e("MRNPageViewUtils", String.format("url: %s createFragment error: %s", url, e.getMessage()));
            e.printStackTrace();
        }
        return fragment;
    }

    private static Fragment createCustomFragment(Context context, String url) {
        Uri uri = Uri.parse(url);
        Bundle args = new Bundle();

        // fragmentName is read from the query whether or not parseQueryArg is set.
        String fragmentName = uri.getQueryParameter("fragmentName");

        String usingQueryParams = uri.getQueryParameter("parseQueryArg");
        // With parseQueryArg=true, every query parameter becomes a string argument, including
        // parseQueryArg and fragmentName, and a repeated key keeps only its first value. Otherwise
        // the whole url is passed under the key url.
        if ("true".equals(usingQueryParams)) {
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                args.putString(key, uri.getQueryParameter(key));
            }
        } else {
            // 传递 url
            args.putString("url", url);
        }

        FLog.i("MRNPageViewUtils", "createCustomFragment fragmentName:" + fragmentName);
        try {
            // A missing or empty fragmentName, or a class that cannot be instantiated, gives a
            // plain Fragment.
            if (!TextUtils.isEmpty(fragmentName)) {
                return Fragment.instantiate(context, fragmentName, args);
            } else {
                // fallback
                return new Fragment();
            }
        } catch (Exception e) {
            FLog.e("MRNPageViewUtils", String.format("url: %s createCustomFragment error: %s", uri, e.getMessage()));
            return new Fragment();
        }
    }
}
