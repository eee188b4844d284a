package unnamed

import okhttp3.HttpUrl
import org.json.JSONArray
import org.json.JSONException

/**
 * 公参黑名单：urls whose host (or host and path prefix) is listed get no common parameters.
 *
 * The list is kept in the default SharedPrefs under [getConfigKey] as a JSON array of entries such
 * as "host.example" or "host.example/some/path"; any other value ("false" when nothing is stored)
 * means no url is listed.
 */
class CommonParamBlackListManager {

    companion object {

        private const val CONFIG_KEY = "common_param_black_list"

        /** The SharedPrefs key that holds the black list. */
        fun getConfigKey(): String = CONFIG_KEY

        /**
         * Whether url is on the black list given as config: its host equals an entry, or its host
         * and path start with an entry that holds a path.
         */
        fun isInBlackList(url: HttpUrl, config: String?): Boolean {
            val entries = try {
                JSONArray(config ?: return false)
            } catch (e: JSONException) {
                return false
            }
            val hostAndPath = url.host() + url.encodedPath()
            for (i in 0 until entries.length()) {
                val entry = entries.optString(i).trim()
                if (entry.isEmpty()) {
                    continue
                }
                if (entry.contains('/')) {
                    if (hostAndPath.startsWith(entry)) {
                        return true
                    }
                } else if (url.host().equals(entry, ignoreCase = true)) {
                    return true
                }
            }
            return false
        }
    }
}
