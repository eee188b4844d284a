/*
 * Holds a view and two coroutine scopes, one on the IO dispatcher and one on the main dispatcher;
 * subclasses launch UI work through launchInUiScope, and destroy cancels both scopes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 通用性功能写在这里
 * 1、整个应用的并发执行控制
 */
open class BasePresenter(open val view: LoadingView2) {
    private val tag = "BasePresenter"

    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings in the same
     * scope.
     */
    private val ioScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val uiScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    open fun destroy() {
        com.sankuai.ngboss.baselibrary.log.ELog.debug(tag, "destroy")
        ioScope.cancel("BaseCoroutineScopeService scopeIO destroyed")
        uiScope.cancel("BaseCoroutineScopeService scopeUI destroyed")
    }

    protected fun launchInUiScope(block: suspend () -> Unit) {
        uiScope.launch {
            block.invoke()
        }
    }

}
