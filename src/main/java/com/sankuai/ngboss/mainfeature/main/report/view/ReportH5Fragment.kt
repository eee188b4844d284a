/*
 * Shows a report web page by hosting a TitansWebFragment inside ng_knb_container, built from this
 * fragment's own arguments. The "url" argument is normalized, checked, reported to WebMonitor and
 * given common parameters; "noquery" and "notitlebar" entries are added. The page loads once the
 * view is created and again on every ReportReloadEvent, which arrives through the event bus
 * registered in onCreate and unregistered in onDestroy. publishEvent turns a PublishEvent into a
 * JSON message and sends it through PublishCenter.
 */
package com.sankuai.ngboss.mainfeature.main.report.view

import android.arch.lifecycle.ViewModelProviders
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction
import unnamed.TitansWebFragment
import com.sankuai.ngboss.mainfeature.router.DefaultFragment
import com.sankuai.titans.protocol.utils.PublishCenter
import okhttp3.HttpUrl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import unnamed.CommonParamBlackListUtil
import unnamed.DebugToast
import unnamed.EventBusProvider
import unnamed.EventPublisher
import unnamed.MessageEnvelope
import unnamed.PublishEvent
import unnamed.ReportReloadEvent
import unnamed.StringMatchUtil
import unnamed.UrlNormalizer
import unnamed.WebMonitor

class ReportH5Fragment // 统一对url参数标准化和异常数据进行监控上报
    : BaseFragment<BaseViewModel>(), EventPublisher {

    // The child currently in the container, replaced on every load; it is a DefaultFragment when
    // building the web fragment failed.
    private var webFragment: Fragment? = null
    // Set only inside buildArguments and only when arguments exist; addNoQueryParam parses it, so
    // it must be assigned first.
    private var url: String? = null

    private fun buildArguments(): Bundle {
        val bundle = Bundle()
        if (arguments != null) {
            bundle.putAll(arguments)
            // The normalized url overwrites the "url" entry copied by putAll, so the child only
            // sees the normalized form.
            url = normalizeUrl(arguments!!.getString("url"))
            bundle.putString("url", url)
          // saas需要添加noQuery参数
            addNoQueryParam("noquery4SaaS", bundle)
        }
        // Added even when there are no arguments, so the child never shows its own title bar.
        bundle.putInt("notitlebar", 1)
        return bundle
    }

    private fun addNoQueryParam(noQueryKey: String, bundle: Bundle) {
        val uri = Uri.parse(url)
        val paramValue = uri.getQueryParameter(noQueryKey)
        // Copies only a non-empty value, e.g. "...?noquery4SaaS=abc" puts noquery="abc"; an absent
        // or empty parameter adds nothing.
        if (!TextUtils.isEmpty(paramValue) && noQueryKey == "noquery4SaaS") {
         // 对TitansWebFragment生效
            bundle.putString("noquery", paramValue)
        }
    }

    /**
     * 检查url参数是否合法，对原始参数标准化，并处理监控
     */
    private fun normalizeUrl(originUrl: String): String {
        // The normalized url is asserted non-null here.
        val startHttpUrl = UrlNormalizer.normalize(originUrl)!!
        // HttpUrl.parse returns null for malformed or non-http(s) urls; the exception thrown below
        // reaches loadWebFragment's catch, which then shows the DefaultFragment.
        if (HttpUrl.parse(startHttpUrl) == null) {
            ELog.error(
                LOG_TAG,
                "解析失败，startHttpUrl originUrl 为空: $startHttpUrl",
            )
            throw RuntimeException("解析失败，startHttpUrl originUrl 为空: $startHttpUrl")
        }
        WebMonitor.report(
            RmsMonitorWebBeanAction.WebContainerStartAction.getActionName(),
            0,
            null, startHttpUrl,
        )
        // Counts "?" characters (the pattern escapes it); a url like "a?x=1?y=2" gives 2, which
        // triggers the error toast only in non-release builds.
        val urlParams = StringMatchUtil.countMatches("\\?", startHttpUrl)
        if (RuntimeEnv.Companion.getInstance().isRelease().not() && urlParams > 1) {
            DebugToast.instance.showError("跳转链接异常：$startHttpUrl")
        }
        // 通过黑名单机制过滤不需要注入公参的服务的不规范url
        val httpUrl = CommonParamBlackListUtil.filterAndAppendCommonParams(startHttpUrl)
        // A null result also throws and ends up in loadWebFragment's fallback.
        if (httpUrl == null) {
            ELog.error(LOG_TAG, "httpUrl is null")
            throw RuntimeException(
                "CommonParamBlackListUtil.filterAndAppendCommonParams(url) httpUrl is null $startHttpUrl",
            )
        }
        return httpUrl.toString()
    }

    private fun loadWebFragment() {
        // buildArguments runs inside the try, so any failure while normalizing the url is caught
        // here as well as instantiation errors.
        try {
            webFragment = instantiate(
                context,
                TitansWebFragment::class.java.name,
                buildArguments(),
            ) as TitansWebFragment
        } catch (e: Exception) {
            ELog.error("ReportTabContentProvider", "instantiate fragment failed", e)
            webFragment = DefaultFragment.newInstance("1")
        }
        // commitAllowingStateLoss lets a reload from an event go through even after the fragment's
        // state has been saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.ng_knb_container, webFragment!!)
            .commitAllowingStateLoss()
    }

    override fun obtainViewModel(): BaseViewModel {
        return ViewModelProviders.of(this).get(BaseViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusProvider.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBusProvider.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadWebFragment()
    }

    override fun onInitView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.ng_boss_activity_webview, container, false)
    }

    // Delivered on the main thread because loading runs a fragment transaction.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ReportReloadEvent?) {
        loadWebFragment()
    }

    @Throws(JSONException::class)
    override fun publishEvent(event: PublishEvent, envelope: MessageEnvelope?) {
        // Produces {"type": type, "data": {params..., "tag": tag}}; type is omitted when null.
        val publishData = JSONObject()
        val type = event.type()
        if (type != null) {
            publishData.put("type", type)
        }

        val data = JSONObject()
        val params = event.params()
        if (params != null) {
            for ((key, value) in params) {
                data.put(key, value)
            }
        }
        // Written after the params, so a "tag" entry in the params is overwritten, e.g. params
        // {tag: 5} with no envelope yields tag 0.
        data.put("tag", envelope?.tag() ?: 0) // 普通消息tag为0
        publishData.put("data", data)
        PublishCenter.getInstance().publish(event.action(), publishData)
    }

    companion object {

        private const val LOG_TAG = "ReportTabContentProvider"
    }
}
