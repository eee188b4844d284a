/*
 * Callback contract for running setup work against the Android Application object.
 */
package com.meituan.android.mrn.config;

import android.app.Application;

public interface ApplicationInitializer {


    void init(Application application);
}
