package unnamed

import com.sankuai.ng.rms.boss.home.kmp.agreement.RmsAgreementItem

/**
 * Keeps the login agreement templates of the last successful query in SharedPreferences, one
 * entry per bizLine and sceneId, so a later signing can send their ids.
 */
internal class AgreementCache {

    private val prefs: SharedPrefs
        get() = SharedPrefs.getNamedInstance(PREFS_NAME)

    /**
     * Notes the time of the last successful agreement query.
     */
    fun saveQueryState() {
        prefs.putLong3(KEY_QUERY_TIME, System.currentTimeMillis())
    }

    /**
     * Stores the template ids of the given items (items without an id are left out) under the
     * bizLine and sceneId, replacing what was stored there before.
     */
    fun saveTemplateCache(bizLine: Int, sceneId: Int, templates: List<RmsAgreementItem>) {
        val ids = templates.mapNotNull { it.templateId }.joinToString(SEPARATOR)
        prefs.putString(templateKey(bizLine, sceneId), ids)
    }

    /**
     * Reads back the template ids stored for the bizLine and sceneId; empty when none are stored.
     */
    fun loadTemplateIds(bizLine: Int, sceneId: Int): List<Long> {
        val ids = prefs.getString(templateKey(bizLine, sceneId), null)
        if (ids.isNullOrEmpty()) {
            return emptyList()
        }
        return ids.split(SEPARATOR).mapNotNull { it.trim().toLongOrNull() }
    }

    private fun templateKey(bizLine: Int, sceneId: Int): String = "${KEY_TEMPLATE_IDS}_${bizLine}_${sceneId}"

    private companion object {
        const val PREFS_NAME = "rms_boss_agreement"
        const val KEY_QUERY_TIME = "login_agreement_query_time"
        const val KEY_TEMPLATE_IDS = "login_agreement_template_ids"
        const val SEPARATOR = ","
    }
}
