/*
 * One-method interface reporting whether some condition currently holds.
 */
package unnamed

interface ConditionCheck {
    fun isAvailable(): Boolean
}
