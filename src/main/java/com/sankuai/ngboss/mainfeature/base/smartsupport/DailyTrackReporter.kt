/*
 * Reports module view and click events to StatisticTracker at most once per day for each bid, rule
 * ID and rule space, with private SharedPreferences recording what was already sent. On first use
 * the object fixes today's date string and then removes every stored key that lacks it, so only
 * today's flags remain. Each track method builds a date-stamped key, skips the report when that
 * key is already true, and otherwise reports and sets it. Both methods use the same key format, so
 * a view and a click with the same bid, rule and space share one flag.
 */
package com.sankuai.ngboss.mainfeature.base.smartsupport

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import unnamed.PageNameHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DailyTrackReporter {
    private const val prefsName = "DailyTrackData"
    private val prefs: SharedPreferences = PageNameHolder.getApp()
        .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    /**
     * Computed once when the object is first used, so a process that runs past midnight keeps the
     * earlier date.
     */
    private val today: String = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
    private val ruleIdKey = "rule_ID"
    private val ruleSpaceKey = "rule_space"

    /**
     * Runs after prefs and today are set, because Kotlin initializes properties and init blocks in
     * declaration order.
     */
    init {
        cleanOldRecords()
    }

    // Drops the records that were not written today
    private fun cleanOldRecords() {
        val editor = prefs.edit()
        prefs.all.keys.forEach { key ->
            if (!key.contains(today)) {
                editor.remove(key)
            }
        }
        editor.apply()
    }

    fun trackMv(
        bid: String,
        cid: String,
        ruleId: Long,
        ruleSpace: Int
    ) {
        // Rule space is shifted up by one in both the key and the reported value; bid b, ruleId 7
        // and ruleSpace 0 give today-b-7-1.
        val eventKey = "$today-$bid-$ruleId-${ruleSpace + 1}"
        Log.d("DailyTrack",":trackMv")
        if (!prefs.getBoolean(eventKey, false)) {
            Log.d("DailyTrack"," ：上报了 mv")
            StatisticTracker.moduleView(
                bid,
                cid,
                mapOf(ruleIdKey to ruleId, ruleSpaceKey to (ruleSpace + 1))
            )
            // The flag is set only after reporting, and apply writes it to disk asynchronously.
            prefs.edit().putBoolean(eventKey, true).apply()
        }
    }

    fun trackMc(
        bid: String,
        cid: String,
        ruleId: Long,
        ruleSpace: Int
    ) {
        val eventKey = "$today-$bid-$ruleId-${ruleSpace + 1}"
        Log.d("DailyTrack",":trackMc")
        if (!prefs.getBoolean(eventKey, false)) {
            Log.d("DailyTrack"," ：上报了 mc")
            StatisticTracker.moduleClick(
                bid,
                cid,
                mapOf(ruleIdKey to ruleId, ruleSpaceKey to (ruleSpace + 1))
            )
            prefs.edit().putBoolean(eventKey, true).apply()
        }
    }
}
