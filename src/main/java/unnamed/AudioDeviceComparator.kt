/*
 * Sorts audio devices by where their runtime class appears in `order`. Nulls sort first. Two
 * devices of the same class, or two whose classes are both missing from `order`, compare equal.
 */
package unnamed

class AudioDeviceComparator(private val order: List<Class<out AudioDevice>>) :
    Comparator<AudioDevice?> {
    override fun compare(o1: AudioDevice?, o2: AudioDevice?): Int {
        if (o1 == null && o2 == null) return 0
        if (o1 == null) return -1
        if (o2 == null) return 1
        val c1: Class<out AudioDevice?> = o1.javaClass
        val c2: Class<out AudioDevice?> = o2.javaClass
        if (c1 == c2) return 0
        // The class listed first in the order wins
        val targetClz: Class<out AudioDevice?>? = order.firstOrNull { it == c1 || it == c2 }
        // For example, with `order` [A, B], `compare(b, a)` finds A first and returns 1, so the A
        // device sorts first.
        if (targetClz == null) return 0
        if (targetClz == c1) return -1
        return 1
    }
}
