package unnamed

/**
 * Outcome of an agreement call: whether it succeeded, the data to use (a fallback on failure),
 * and the error code and message when there are any.
 */
data class AgreementResult<T>(
    val success: Boolean,
    val data: T,
    val code: Int? = null,
    val msg: String? = null
)
