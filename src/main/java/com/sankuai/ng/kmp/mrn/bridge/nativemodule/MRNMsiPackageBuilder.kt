/*
 * Supplies the MRN runtime with one package provider, MsiReactPackageProvider, as a single-element
 * list from the builder method.
 */
package com.sankuai.ng.kmp.mrn.bridge.nativemodule

import com.meituan.android.mrn.IMRNPackageBuilder
import unnamed.CollectionUtils5
import unnamed.MsiReactPackageProvider
import unnamed.ReactPackageProvider

class MRNMsiPackageBuilder : IMRNPackageBuilder {

    override fun a(): List<ReactPackageProvider> {
        return CollectionUtils5.listOf(MsiReactPackageProvider())
    }
}
