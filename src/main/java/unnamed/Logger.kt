/*
 * Logging contract with debug, info, warn and error levels, plus wtf, which also takes a
 * Throwable.
 */
package unnamed

interface Logger {
    fun debug(tag: String?, msg: String?)

    fun info(tag: String?, msg: String?)

    fun warn(tag: String?, msg: String?)

    fun error(tag: String, msg: String?)

    fun wtf(tag: String, msg: String?, error: Throwable?)
}
