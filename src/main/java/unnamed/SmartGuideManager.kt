package unnamed

/**
 * Shows guide items container by container. A container registers its items with the listener
 * that shows them; [start] offers the items that their frequency still allows, highest priority
 * code first: the listener answers SHOW (it is then told to show the item through onRefresh),
 * WAIT (nothing more for now) or SKIP (the next item is offered). [finish] records the item as
 * shown and offers the next one.
 */
object SmartGuideManager {

    private val items = HashMap<PageType2, MutableList<RmsGuideItem>>()
    private val listeners = HashMap<PageType2, DataActionListener>()
    private val prefs: SharedPrefs by lazy { SharedPrefs.getNamedInstance("rms_guide_records") }

    /** Registers the items of a container and the listener that shows them. */
    fun register(list: List<RmsGuideItem>, container: PageType2, listener: DataActionListener) {
        val registered = items.getOrPut(container) { ArrayList() }
        registered.removeAll(list)
        registered.addAll(list)
        listeners[container] = listener
    }

    /** Offers the container's due items to its listener until one shows or the listener waits. */
    fun start(container: PageType2, ext: Any?) {
        val listener = listeners[container] ?: return
        val due = items[container].orEmpty().filter { isDue(it) }.sortedByDescending { it.priorityID.code }
        for (item in due) {
            when (listener.onCreate2(item, ext)) {
                DisplayMode2.SHOW -> {
                    listener.onRefresh(item, ext)
                    return
                }
                DisplayMode2.WAIT -> return
                DisplayMode2.SKIP -> continue
            }
        }
    }

    /** Records the container's items of this id as shown, then offers the next due item. */
    fun finish(id: ReportPageType, container: PageType2, ext: Any?) {
        val now = System.currentTimeMillis()
        for (item in items[container].orEmpty().filter { it.priorityID == id }) {
            val key = item.buildKey()
            val sameDay = now / DAY_MILLIS == prefs.getLong("$key.time") / DAY_MILLIS
            prefs.putLong3("$key.count", if (sameDay) prefs.getLong("$key.count") + 1 else 1L)
            prefs.putLong3("$key.time", now)
        }
        start(container, ext)
    }

    /** Whether the item's frequency rule lets it show now; items without an account key never show. */
    private fun isDue(item: RmsGuideItem): Boolean {
        val key = item.buildKey()
        if (key.isEmpty()) return false
        val last = prefs.getLong("$key.time")
        val rule = item.frequencyControl
        val now = System.currentTimeMillis()
        return when (rule.frequencyType) {
            RefreshInterval.ONLY_ONCE -> last < 0L
            RefreshInterval.SECONDS -> now - last > rule.interval
            RefreshInterval.DAY -> now / DAY_MILLIS != last / DAY_MILLIS || prefs.getLong("$key.count") < rule.maxTimes
        }
    }

    private const val DAY_MILLIS = 86_400_000L
}
