/*
 * Callbacks that give a view the loaded country codes with their code strings, or signal a
 * degraded mode.
 */
package com.meituan.ssologin.view.api

import com.meituan.ssologin.entity.CountryCode
import com.meituan.ssologin.retrofit.IBaseView

interface CountryCodeView : IBaseView {
    fun onCountryCodes(countryCodes: List<CountryCode>, codes: List<String>)

    fun needDegraded()
}
