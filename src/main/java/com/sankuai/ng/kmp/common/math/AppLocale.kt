/*
 * Builds a java.util.Locale once, at construction, from a language, country and optional variant;
 * the companion object keeps a shared China instance (exposed as china) and a copy of the JVM
 * default locale taken when the class loads.
 */
package com.sankuai.ng.kmp.common.math

import java.util.Locale

class AppLocale(language:String,country:String,variant:String?) {

    companion object{
        private val CHINA = AppLocale(Locale.CHINA.language,Locale.CHINA.country,"")
        private val DEFAULT = AppLocale(Locale.getDefault().language,Locale.getDefault().country,Locale.getDefault().variant)

        val china: AppLocale
            get() {
                return CHINA
            }

    }

    private val language:String
    private val country:String
    private val variant:String?
    val locale: Locale

    init {
        this.language = language
        this.country = country
        this.variant = variant
        // The Locale is created once here, so every read of locale returns this same object.
        locale = Locale(language,country,variant)
    }
}
