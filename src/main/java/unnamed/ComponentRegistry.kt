package unnamed

import android.util.SparseArray

/**
 * Process-wide singleton, so every caller shares this one cache.
 */
object ComponentRegistry {

    val cache: ArrayBackedMap<String, SparseArray<LetterHash>> = ArrayBackedMap()

}
