/*
 * Holds eleven error-name strings in fixed order, so an index into errorNames selects one name.
 */
package com.meituan.android.cipstorage;

public abstract class StorageErrors {
    final static String[] errorNames = {"err_load_so", "err_mmap", "err_crc", "err_write", "err_read", "err_object",
            "err_thread_lock", "err_file_lock", "err_malloc", "err_enlarge", "total_enlarge"
    };
}
