/*
 * Contract for building the view shown while a page loads, plus a reset hook.
 */
package com.meituan.android.mrn.config;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

public interface LoadingViewProvider {


    View createLoadingView(Context context, Uri uri, Activity activity);


    void reset();
}
