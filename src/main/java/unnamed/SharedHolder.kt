/*
 * Holds a single process-wide FragmentRouter2 reference, null until it is assigned.
 */
package unnamed

object SharedHolder {
    var current: FragmentRouter2? = null
}
