/*
 * Forwards log calls to the Logger given to setLogger; until one is set, or after setting null,
 * every call is dropped.
 */
package unnamed

object LoggerProxy {

    private var delegate: Logger? = null

    fun debug(tag: String?, content: String?) {
        delegate?.debug(tag, content)
    }

    fun info(tag: String, content: String?) {
        delegate?.info(tag, content)
    }

    /**
     * Errors are routed to the delegate's wtf level.
     */
    fun error(tag: String, content: String?, throwable: Throwable?) {
        delegate?.wtf(tag, content, throwable)
    }

    fun warn(tag: String?, content: String?) {
        delegate?.warn(tag, content)
    }

    fun setLogger(logger: Logger?) {
        delegate = logger
    }

    /**
     * Same forwarding as warn.
     */
    fun warning(tag: String?, content: String?) {
        delegate?.warn(tag, content)
    }
}
