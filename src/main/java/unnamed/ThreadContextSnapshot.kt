/*
 * Stores a fixed number of thread-context elements with their saved values, filled by append and
 * then restored in reverse order of appending.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmField
import kotlinx.coroutines.ThreadContextElement

private class ThreadContextSnapshot(
        @JvmField val context: CoroutineContext,
        size: Int,
) {
    private val values = arrayOfNulls<Any>(size)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(size)
    private var index = 0

    /**
     * Call append exactly size times before restore: an extra call overruns the arrays, and
     * restore throws at the !! on any unfilled slot.
     */
    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[index] = value
        elements[index++] = element as ThreadContextElement<Any?>
    }

    // Restores in the reverse order of appending
    fun restore(context: CoroutineContext) {
        for (elementIndex in elements.indices.reversed()) {
            elements[elementIndex]!!.restoreThreadContext(context, values[elementIndex])
        }
    }
}
