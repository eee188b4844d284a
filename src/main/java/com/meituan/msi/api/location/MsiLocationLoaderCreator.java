package com.meituan.msi.api.location;

import android.app.Activity;
import android.support.annotation.NonNull;

import unnamed.LocationOptions;
import unnamed.StatusListener;

/**
 * Implementations must return a non-null loader, built for the given Activity and options.
 */
public interface MsiLocationLoaderCreator {

    /**
     * 创建定位 loader。
     * @param context 当前 Activity
     * @param locationOptions Msi 定位参数
     * @return 创建的 loader 对象
     */
    @NonNull
    StatusListener createLoader(@NonNull Activity context, @NonNull LocationOptions locationOptions);
}
