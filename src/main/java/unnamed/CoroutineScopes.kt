package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Makes the coroutine scopes of the KMP managers: main-thread scopes whose jobs fail one by one.
 */
object CoroutineScopes {

    /**
     * A new scope on the main dispatcher with a SupervisorJob, so one failed job leaves the others.
     */
    fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Same as [create].
     */
    fun newScope(): CoroutineScope = create()
}
