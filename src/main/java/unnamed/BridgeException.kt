package unnamed

/**
 * A failure of an image-bridge call, with the code that the page is told.
 */
class BridgeException(val code: String, message: String) : Exception(message)
