/*
 * Contract for components that perform setup given an Android context.
 */
package com.meituan.msi.init;

import android.content.Context;

public interface MSIInitializer {

    void initialize(Context context);
}
