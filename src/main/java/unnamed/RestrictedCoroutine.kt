/*
 * Runs a suspend block on the calling thread as an explicit loop: when the block calls emitValue,
 * the caller's continuation and the new value are stored and the block suspends, and drive then
 * starts the block again with that value and continuation. Nested calls thus live in continuation
 * objects instead of thread stack frames. The outermost completion is this object, whose
 * resumeWith ends the loop.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class RestrictedCoroutine<T, R>(
    block: suspend RestrictedSuspendHandler<T, R>.(T) -> R,
    value: T) : RestrictedSuspendHandler<T, R>(), Continuation<R> {

    private var block: suspend RestrictedSuspendHandler<*, *>.(Any?) -> Any? = block as suspend RestrictedSuspendHandler<*, *>.(Any?) -> Any?
    private var value: Any? = value
    private var completion: Continuation<Any?>? = this as Continuation<Any?>
    private var result: Result<Any?> = CoroutineHelper.sentinel

    override suspend fun emitValue(value: T): R = suspendCoroutineUninterceptedOrReturn { cont ->
        this.completion = cont as Continuation<Any?>
        this.value = value
        COROUTINE_SUSPENDED
    }

    fun drive(): R {
        while (true) {
            val result = this.result
            // A null completion means resumeWith ran on this object; getOrThrow returns the final
            // value or rethrows its failure.
            val c = this.completion ?: return (result as Result<R>).getOrThrow()
            if (CoroutineHelper.sentinel == result) {
                val r = try {
                    block.startCoroutineUninterceptedOrReturn(this, this.value, c)
                } catch (e: Throwable) {
                    c.resumeWith(Result.failure(e))
                    continue
                }
                // An immediate result resumes the waiting continuation directly; otherwise the
                // block reached emitValue, which replaced completion and value.
                if (r !== COROUTINE_SUSPENDED) {
                    c.resumeWith(Result.success(r))
                }
            } else {
                // Hand the stored result back to the waiting continuation
                this.result = CoroutineHelper.sentinel
                c.resumeWith(result)
            }
        }
    }

    override fun resumeWith(result: Result<R>) {
        this.completion = null
        this.result = result
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
