/*
 * Hosts a React Native screen whose bundle, component and start URI all come from intent extras.
 * The framework asks for the bundle name and main component through the two getters, each reading
 * one extra, and the scene delegate gets the "uri" extra. The companion constants are deep links
 * to three such screens, each naming the rms biz, an entry, a matching component and a backup URL.
 */
package com.sankuai.ngboss.baselibrary.ui

import android.net.Uri
import android.view.View
import com.facebook.react.ReactPackage
import com.meituan.android.mrn.container.MRNBaseActivity
import com.meituan.android.mrn.container.MRNSceneCompatDelegate

class MrnBundleContainerActivity : MRNBaseActivity() {
    companion object {
        const val URI = "uri"
        const val MRN_COMPONENT = "mrn_component"
        const val MRN_ENTRY = "mrn_entry"
        /**
         * Entry and component share one name here, so the bundle resolves to
         * "rn_rms_boss-suggestion".
         */
        const val FEEDBACK_BUNDLE_URL =
            "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-suggestion&mrn_component=boss-suggestion&mrn_backup_url=erpbosspro://erp.meituan.com/feedback"

        const val MERCHANTINFO_BUNDLE_URL =
            "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-merchantinfo&mrn_component=boss-merchantinfo&mrn_backup_url=erpbosspro://erp.meituan.com/merchantInfo"


        const val SETTINGS_BUNDLE_URL =
            "erpbosspro://www.meituan.com/mrn?mrn_biz=rms&mrn_entry=boss-setting&mrn_component=boss-setting&mrn_backup_url=erpbosspro://erp.meituan.com/settings"

    }

    /**
     * Fixed middle segment of every bundle name this activity builds.
     */
    private val MRN_BIZ = "rms"
    private lateinit var mMrnEntry: String
    private lateinit var mMrnComponent: String

    override fun getJSBundleName(): String {
        if (intent == null) {
            return ""
        }
        mMrnEntry = intent.getStringExtra(
            MRN_ENTRY
        )
        // For example, an entry of "boss-setting" gives the bundle name "rn_rms_boss-setting".
        return "rn_" + MRN_BIZ + "_" + mMrnEntry
    }

    override fun getRegistPackages(): MutableList<ReactPackage> {
        val packages = super.getRegistPackages()
        return packages
    }

    override fun getMainComponentName(): String {
        if (intent == null) {
            return ""
        }
        mMrnComponent = intent.getStringExtra(
            MRN_COMPONENT
        )
        return mMrnComponent
    }


    override fun getProgressView(): View {
        return super.getProgressView()
    }

    override fun getErrorView(): View {
        return super.getErrorView()
    }

    override fun createReactSceneCompatDelegate(): MRNSceneCompatDelegate {
        val delegate = super.createReactSceneCompatDelegate()
        if (intent != null) {
            // A missing "uri" extra becomes an empty string before it is parsed and handed to the
            // delegate.
            val uriStr = if (intent == null) "" else intent.getStringExtra(URI) ?: ""
            delegate.setUri(Uri.parse(uriStr))
            delegate.handleUri()
        }
        return delegate
    }
}
