/*
 * Process-wide map from string keys to SparseArrays of LetterHash entries.
 */
package unnamed

import android.support.v4.util.ArrayMap
import android.util.SparseArray

object ComponentRegistry {

    val cache: ArrayMap<String, SparseArray<LetterHash>> = ArrayMap()

}
