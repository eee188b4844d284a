/*
 * An open unchecked exception that carries only a message, for subclassing.
 */
package unnamed

open class MessageException4(message: String) : RuntimeException(message)
