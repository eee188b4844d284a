/*
 * Hosts a child fragment built from a url argument. When the view is created, the url is
 * rewritten, validated and given common parameters. A TitansWebFragment is then created with the
 * adjusted arguments and placed in the container. Any failure along that path falls back to a
 * DefaultFragment, and activity results reach the child only when it is the web fragment.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import android.arch.lifecycle.ViewModelProviders

import okhttp3.HttpUrl
import com.sankuai.ngboss.mainfeature.router.DefaultFragment

open class WebContainerFragment : BaseFragment<BaseViewModel>() {

    private var webFragment: Fragment? = null
    private var currentUrl: String? = null

    override fun onInitView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.ng_boss_activity_webview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachWebFragment()
    }

    fun attachWebFragment() {
        try {
            webFragment = Fragment.instantiate(
                context,
                TitansWebFragment::class.java.name,
                filterArguments()
            ) as TitansWebFragment
        } catch (e: Exception) {
            ELog.error("ReportTabContentProvider", "instantiate fragment failed", e)
            val defaultFragment = DefaultFragment.factory.create("1")
            webFragment = defaultFragment
        }
        val transaction = childFragmentManager.beginTransaction()
        // Both branches above set webFragment. commitAllowingStateLoss lets the commit run even
        // after state is saved, though that change may then be lost.
        transaction.replace(R.id.ng_knb_container, webFragment!!).commitAllowingStateLoss()
    }

    private fun filterArguments(): Bundle {
        val data = Bundle()
        if (arguments != null) {
            data.putAll(arguments)
            // currentUrl must be set before appendNoQuery, which parses it.
            currentUrl = fixRecodeUrl(arguments!!.getString("url"))
            data.putString("url", currentUrl)
            appendNoQuery("noquery4SaaS", data)
        }
        // Always added, and it is the only entry when there are no arguments.
        data.putInt("notitlebar", 1)
        return data
    }

    private fun fixRecodeUrl(url: String?): String {
        var originUrl = url
        originUrl = UrlRewriter.instance.rewrite(originUrl)!!
        val parseUrl = HttpUrl.parse(originUrl)
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL.
        if (parseUrl == null) {
            ELog.error("ReportTabContentProvider", "解析失败，startHttpUrl originUrl 为空: $originUrl")
            throw java.lang.RuntimeException("解析失败，startHttpUrl originUrl 为空: $originUrl")
        }
        WebMonitor.report(RmsMonitorWebBeanAction.WebContainerStartAction.getActionName(), 0, null, originUrl)
        val queryCount = RegexUtils.countMatches("\\?", originUrl)
        val isRelease: Boolean = RuntimeEnv.ins().isRelease()
        if (!isRelease && queryCount > 1) {
            ToastUtils.show("跳转链接异常：$originUrl")
        }
        val httpUrl = CommonParamInjector.appendParams(originUrl)
        if (httpUrl == null) {
            ELog.error("ReportTabContentProvider", "httpUrl is null")
            throw java.lang.RuntimeException("CommonParamBlackListUtil.filterAndAppendCommonParams(url) httpUrl is null $originUrl")
        }
        return httpUrl.toString()
    }

    fun appendNoQuery(key: String, bundle: Bundle) {
        val uri = Uri.parse(currentUrl)
        val refreshNoQuery = uri.getQueryParameter(key)
        // Only the noquery4SaaS key is copied, and only when it is non-empty. A url with
        // ?noquery4SaaS=abc puts noquery=abc in the bundle.
        if (!TextUtils.isEmpty(refreshNoQuery) && key == "noquery4SaaS") {
            bundle.putString("noquery", refreshNoQuery)
        }
    }

    override fun obtainViewModel(): BaseViewModel {
        val viewModel = ViewModelProviders.of(this).get(BaseViewModel::class.java)
        return viewModel as BaseViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartFragmentV4()
        super.onActivityResult(requestCode, resultCode, data)
        // The fallback fragment receives no activity results.
        if (webFragment != null && webFragment is TitansWebFragment) {
            (webFragment as TitansWebFragment).onActivityResult(requestCode, resultCode, data)
        }
        ActivityResultTracker.traceEndFragmentV4()
    }
}
