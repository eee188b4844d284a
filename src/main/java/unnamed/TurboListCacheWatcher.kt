/*
 * Collects the view holders created for a turbo list and summarises how many came from cache,
 * judged by each holder's a flag. Callers add holders with addViewHolder and set bundleName,
 * dslKey and layoutCost before calling reportMetric. reportMetric fills a monitor from
 * TurboCacheManager's listener with string tags and float metrics, then calls its P method.
 * getCacheRate and logCacheStats compute the same hit count, for a rounded rate and a log line.
 */
package unnamed

import android.content.Context
import com.meituan.android.mrn.component.list.turbo.view.TurboListView
import java.util.Arrays
import java.util.Locale

/**
 * ViewHolder 观察器，统计列表项的缓存命中情况并上报
 */
class TurboListCacheWatcher {

    var layoutCost = 0L
    private val viewHolders = arrayListOf<TurboListView.j>()
    var bundleName = ""
    var dslKey: Int = 0

    fun getCacheRate(): Float {
        try {
            val count = viewHolders.count { it.a }
            // An empty list gives 0/0, which is NaN. NaN survives the format and parse below, so
            // the result is NaN rather than 0.
            val rate = count.toFloat() / viewHolders.size.toFloat()
            // Rounds to two decimals by formatting and re-parsing, e.g. 2 hits of 3 gives 0.67.
            // Locale.ROOT keeps a dot separator so toFloat can parse the text.
            return String.format(Locale.ROOT, "%.2f", rate).toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0f
    }

    fun logCacheStats(context: Context) {
        try {
            val count = viewHolders.count { it.a }
            AppLogger3.info("TURBO-LIST", "当前列表项总数 ：${viewHolders.size} , 命中缓存数 $count , 命中率${count.formatPercent(viewHolders.size)}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportMetric() {
        try {
            // Returns without reporting when there is no listener or it supplies no monitor.
            val report = TurboCacheManager.listener?.getMonitor() ?: return

            report.a("bundle", bundleName)
            report.a("bundle_dsl_key", "${dslKey}")
            report.a("is_cache_open", if (TurboCacheManager.isInit) "1" else "0")
            // A bundle id of 0 is reported as a cold start, and the same id is also sent below as
            // the open count.
            report.a("is_cold_start", if (TurboCacheManager.getBundleId(bundleName) == 0) "1" else "0")
            report.a("bundle_version", TurboCacheManager.listener?.getBundleVersion(bundleName) ?: "")
            report.a("section_list_count", viewHolders.size.toString())
            report.a("section_list_cache_count", viewHolders.count { it.a }.toString())
            report.a("section_list_cache_rate", getCacheRate().toString())
            report.a("section_list_open_count", TurboCacheManager.getBundleId(bundleName).toString())
            report.a("section_list_view_type", viewHolders.map { it.itemViewType }.joinToString(","))
            // getCacheRate is recomputed for each use. A rate of 0 sets the empty flag and 0.30 or
            // less sets the low flag, e.g. 3 hits of 10 counts as low.
            report.a("is_empty_rate", if (getCacheRate() == 0f) "1" else "0")
            report.a("is_low_rate", if (getCacheRate() <= 0.30f) "1" else "0")
            report.b("SECTION_LIST_COUNT", Arrays.asList(viewHolders.size.toFloat()))
            report.b("SECTION_LIST_CACHE_COUNT", Arrays.asList(viewHolders.count { it.a }.toFloat()))
            report.b("SECTION_LIST_CACHE_RATE", Arrays.asList(getCacheRate()))
            report.b("SECTION_LIST_VIEW_TYPE", viewHolders.map { it.itemViewType.toFloat() })
            report.b("SECTION_LIST_OPEN_COUNT", Arrays.asList(TurboCacheManager.getBundleId(bundleName).toFloat()))
            report.b("SECTION_LIST_CACHE_ON_LAYOUT_COST", Arrays.asList(layoutCost.toFloat()))

            // P is called last, after every tag and metric is set. Any throwable along the way is
            // printed and logged instead of propagating.
            report.P()
            AppLogger3.info("TURBO-LIST", "$bundleName : TurboCacheWatcher reportMetric success")
        } catch (e: Throwable) {
            e.printStackTrace()
            AppLogger3.error("TURBO-LIST", "reportMetric get error ${e.message}")
        }
    }

    /**
     * Uses the default locale, unlike getCacheRate, so the decimal separator can differ, e.g. 1 of
     * 4 gives "25.00%". A zero total prints NaN or Infinity.
     */
    fun Int.formatPercent(other: Int, decimalPlaces: Int = 2): String {
        val percentage = this.toDouble() / other * 100
        return String.format("%." + decimalPlaces + "f%%", percentage)
    }

    fun addViewHolder(turboViewHolder: TurboListView.j) {
        viewHolders.add(turboViewHolder)
    }

}
