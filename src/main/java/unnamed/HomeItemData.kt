package unnamed

/**
 * The empty cell of the recommended-services grid, shown in place of the icons when none match
 * the selected category. HomeItemAdapter binds it.
 */
object HomeItemData {
    /** The same empty cell, for callers that read it as a value. */
    @JvmField
    val EMPTY: HomeItemData = this
}
