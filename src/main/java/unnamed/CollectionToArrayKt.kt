/*
 * Copies a collection's elements into an Object array, either into a new array or into a
 * caller-supplied one. Both functions walk the iterator rather than trusting the reported size, so
 * a collection that grows or shrinks during iteration still produces an array holding exactly the
 * elements seen. The shared growth step enlarges by about half and caps at MAX_ARRAY_SIZE.
 */
package unnamed

/**
 * Shared zero-length array returned for every empty input, so callers must not rely on getting a
 * distinct instance.
 */
private val EMPTY = arrayOfNulls<Any>(0)

// Largest array size the growth step may request
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

@Deprecated("This function will be made internal in a future release")
@DeprecatedSinceKotlin(warningSince = "1.9", errorSince = "2.1")
@JvmName("toArray")
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Sized from the reported size; the loop below corrects it if iteration yields more or
            // fewer elements.
            var result = arrayOfNulls<Any>(size)
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                // Array is full: return it if iteration is done, otherwise grow it.
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection grew while iterating: enlarge by roughly half
                    var newSize = (next * 3 + 1) ushr 1
                    // Catches Int overflow: next = 1,500,000,000 gives 4,500,000,001, which wraps
                    // to 205,032,705 and shifts to 102,516,352 ≤ next, so the cap is used instead.
                    if (newSize <= next) {
                        if (next >= MAX_ARRAY_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_ARRAY_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The collection shrank, so trim to the count actually copied.
                    return result.copyOf(next)
                }
                i = next
            }
        }
    }
    return EMPTY
}

@Deprecated("This function will be made internal in a future release")
@DeprecatedSinceKotlin(warningSince = "1.9", errorSince = "2.1")
@JvmName("toArray")
public fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array argument throws here.
    val target: Array<Any?> = array!!
    val size = collection.size
    var i = 0
    if (size == 0) {
        if (target.size > 0) {
            // A null at index 0 marks that nothing was copied.
            target[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= target.size) {
                target
            } else {
                // Too small, so allocate a new array with the same runtime component type as the
                // caller's array.
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
            }
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection grew while iterating: enlarge by roughly half
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        if (next >= MAX_ARRAY_SIZE) {
                            throw OutOfMemoryError()
                        }
                        newSize = MAX_ARRAY_SIZE
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // next is below result.size in this branch, so writing target[next] stays in
                    // bounds.
                    if (result === target) {
                        // Mark the end of the copied elements in the caller's array
                        target[next] = null
                        return target
                    }
                    return result.copyOf(next)
                }
                i = next
            }
        }
        // Reported size was nonzero but the iterator had nothing, so this is treated like the
        // empty case.
        if (target.size > 0) {
            target[0] = null
        }
    }
    return target
}
