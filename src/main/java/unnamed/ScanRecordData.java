package unnamed;

import android.util.SparseArray;

/**
 * The manufacturer-specific entries of an advertisement: manufacturer id to its data.
 */
public class ScanRecordData extends SparseArray<byte[]> {
}
