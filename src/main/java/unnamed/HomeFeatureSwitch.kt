package unnamed

/**
 * The home feature switch HomeViewModel reads per layout query: when on, the recommendation
 * fields are cleared and the notice/recommend queries are skipped, and the layout is asked for
 * with it. Where it is configured is stated nowhere in the tree; this build's choice is off.
 */
object HomeFeatureSwitch {

    @JvmStatic
    fun isOn(): Boolean = false
}
