/*
 * Builds a java.util.Locale once from a language, country and variant, and keeps a ready instance
 * for China with an empty variant.
 */
package unnamed

import java.util.Locale

class LocaleInfo(private val language: String, private val country: String, private val variant: String?) {
    val locale: Locale

    init {
        locale = Locale(language, country, variant)
    }

    companion object {
        val CHINA = LocaleInfo(Locale.CHINA.language, Locale.CHINA.country, "")
        private val DEFAULT: LocaleInfo? = LocaleInfo(
            Locale.getDefault().language,
            Locale.getDefault().country,
            Locale.getDefault().variant
        )
    }
}
