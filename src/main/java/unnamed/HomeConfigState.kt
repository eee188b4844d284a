package unnamed

/**
 * The home page's config state, as the view model seeds it on first access. The view model's
 * callers read no field of it yet, so it holds none.
 */
class HomeConfigState {
    companion object {
        @JvmStatic
        fun createDefault(): HomeConfigState = HomeConfigState()
    }
}
