package unnamed

/**
 * Posted on EventBus2 when the home layout's identity type (boss, admin, warehouse manager, ...)
 * changes, carrying the new type.
 */
data class LayoutIdentityChangedEvent(val layoutIdentityType: Int)
