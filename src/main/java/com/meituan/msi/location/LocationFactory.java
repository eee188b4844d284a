/*
 * Builds a Locator for the given activity and MsiContext.
 */
package com.meituan.msi.location;

import android.app.Activity;

import com.meituan.msi.provider.MsiContext;

/**
 * 定位工厂
 */
public interface LocationFactory {

    Locator createLocator(Activity activity, MsiContext env);
}
