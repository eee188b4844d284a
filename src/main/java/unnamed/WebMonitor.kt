package unnamed

import com.sankuai.ngboss.baselibrary.log.ELog
import java.util.UUID

/**
 * 容器监控：web 容器各阶段的上报。
 *
 * The container-start action opens a trace for its url: a new trace id and the page start time,
 * which the common parameters hand to the page so that its own reports join the same trace.
 */
object WebMonitor {

    private const val TAG = "WebMonitor"

    /** The action name that opens a trace. */
    private const val START_ACTION = "WebContainer_Start"

    /** Trace id of the page opened last; empty before the first start. */
    var traceId: String = ""
        private set

    /** Start time of that page in milliseconds, as text; empty before the first start. */
    var pageStartTime: String = ""
        private set

    private var tracedUrl: String? = null

    /**
     * Reports one stage of the web container for url; code 0 is success, any other value a
     * failure. A start action opens a new trace for url first.
     */
    @Synchronized
    fun report(action: String, code: Int, extra: String?, url: String?) {
        if (action == START_ACTION) {
            traceId = UUID.randomUUID().toString()
            pageStartTime = System.currentTimeMillis().toString()
            tracedUrl = url
        }
        ELog.info(TAG, "action=$action code=$code traceId=$traceId extra=$extra url=$url")
    }

    /**
     * Whether url belongs to the trace opened last, so that its later stages are reported.
     */
    @Synchronized
    fun shouldReport(url: String?): Boolean {
        return url != null && url == tracedUrl
    }
}
