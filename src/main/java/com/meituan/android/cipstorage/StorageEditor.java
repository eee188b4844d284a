package com.meituan.android.cipstorage;

/**
 * The deprecated editor of a center; values are written through the center itself.
 */
final class StorageEditor implements CIPStorageCenter.Editor {

    StorageEditor(CIPStorageCenter center) {
    }
}
