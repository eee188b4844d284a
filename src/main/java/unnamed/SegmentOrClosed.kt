/*
 * Holds either a segment or the CLOSED marker in one value; reading segment while closed throws
 * IllegalStateException.
 */
package unnamed

@JvmInline
internal value class SegmentOrClosed<S : LinkedSegment<S>>(@Suppress("PropertyName") @PublishedApi internal val data: Any?) {
    val segment: S
        get() {
            if (data === CLOSED) error("Does not contain segment")
            return data as S
        }

    val isClosed: Boolean
        get() = data === CLOSED
}
