/*
 * emitAsync launches a coroutine in the given scope that emits the value into the sink returned by
 * createFlow.
 */
package unnamed

import kotlinx.coroutines.launch

class ScopedFlowEmitter<T>(private val flow: ValueSink<T>, scope: HasContext) : FlowObserver<T>(flow, scope) {
    fun emitAsync(value: T) {
        getScope().launch {
            createFlow().emitValue(value)
        }
    }

    override fun createFlow(): ValueSink<T> = flow
}
