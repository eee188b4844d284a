package unnamed

/**
 * Page pause for the floating assistant: when a page pauses, the AI bubble shown for its page id
 * is dismissed (FloatingAsrButton.onPageDismissed). Without a float view this does nothing.
 */
object PageTracker {

    @JvmStatic
    fun onPagePause(pageId: Int) {
        AiBubbleManager.INSTANCE.floatView?.onPageDismissed(pageId)
    }
}
