/*
 * Declares tagged error, debug and warn logging; error also takes a Throwable.
 */
package unnamed

/**
 * 日志接口
 */
interface Logger18 {

    fun error(tag: String, message: String, throwable: Throwable)

    fun debug(tag: String, message: String)

    fun warn(tag: String, message: String)
}
