/*
 * Declares one operation that injects a package from a URL, taking exclusion rules, package
 * metadata and a string callback.
 */
package com.meituan.mmp.lib.service;

import android.webkit.ValueCallback;

import com.meituan.dio.easy.ExcludeRule;
import com.meituan.mmp.lib.update.MMPPackageInfo;

import java.util.Collection;

public interface PackageInjector {
    void injectPackage(Collection<ExcludeRule> excludeUriSet, String packageUrl, ValueCallback<String> callback, MMPPackageInfo packageInfo);
}
