package unnamed

/**
 * Whether an old home version (v1, v2, v2 gray) shows the custom header (custom header row and the
 * navigation smart search). This build's choice, since the tree states no rule: only the v2 gray
 * home has it.
 */
object CustomHeaderCheck {

    @JvmStatic
    fun check(appHomeType: Int): Boolean {
        return appHomeType == HomeVersion.HomeV2Gray.value
    }
}
