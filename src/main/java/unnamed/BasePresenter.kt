package unnamed

/**
 * 通用性功能写在这里
 * 1、整个应用的并发执行控制
 */
open class BasePresenter(private val view: LoadingView) {
    private val tag = "BasePresenter"

    private val ioScope: CoroutineScope = createScope(CoroutineDispatchers.io())
    private val uiScope: CoroutineScope = createScope(CoroutineDispatchers.ui())

    open fun destroy() {
        Logger.debug(tag, "destroy")
        // Cancels both scopes, so work started through launchInUiScope stops with this presenter.
        ioScope.cancelScope("BaseCoroutineScopeService scopeIO destroyed")
        uiScope.cancelScope("BaseCoroutineScopeService scopeUI destroyed")
    }

    /**
     * The block runs in the UI scope and is cancelled by destroy.
     */
    protected fun launchInUiScope(block: suspend () -> Unit) {
        uiScope.launch {
            block.invoke()
        }
    }

}
