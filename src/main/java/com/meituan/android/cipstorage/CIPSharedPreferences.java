package com.meituan.android.cipstorage;

import android.content.SharedPreferences;

/**
 * A center's values of one scope seen as SharedPreferences.
 */
final class CIPSharedPreferences {

    private CIPSharedPreferences() {
    }

    static SharedPreferences getInstance(CIPStorageCenter center, StorageScope scope) {
        return center.getICIPStorageOperator(scope, false).asSharedPreferences();
    }
}
