package unnamed

/**
 * Per-component settings of the home list.
 */
class ComponentConfig {

    companion object {
        /**
         * Whether a component's content is compared in full when the list is diffed, so that a
         * changed component is rebound. This build's choice: every component is (the tree names
         * no component whose changes may be skipped).
         */
        @JvmStatic
        fun needsContentCheck(componentId: Int): Boolean = true
    }
}
