package unnamed

import android.os.SystemClock
import com.sankuai.ngboss.baselibrary.log.ELog

/**
 * Measures how long a page stays shown: the time between a page's leave calls. The first leave
 * of a page logs no duration.
 */
object PageStayTracker {

    private val lastLeaveTimes = HashMap<Int, Long>()

    @JvmStatic
    fun onPageLeave(pageId: Int) {
        val now = SystemClock.elapsedRealtime()
        val last = lastLeaveTimes.put(pageId, now)
        if (last != null) {
            ELog.info("PageStayTracker", "page $pageId left after ${now - last} ms")
        } else {
            ELog.info("PageStayTracker", "page $pageId left")
        }
    }
}
