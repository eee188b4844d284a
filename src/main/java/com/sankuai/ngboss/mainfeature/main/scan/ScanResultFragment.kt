/*
 * Handles what the scanner read. handleResult takes the scan activity's reply: links on the three
 * listed domains open in KnbNavigator, and any other text starts this fragment with that text
 * under "content". The fragment then shows the text. An http(s) URL gets an external-browser
 * button, and other text can be tapped to copy it.
 */
package com.sankuai.ngboss.mainfeature.main.scan

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.ToastUtils
import com.sankuai.ngboss.mainfeature.knb.KnbNavigator

import okhttp3.HttpUrl

import unnamed.ScanResultFragmentBinding

class ScanResultFragment : BaseStateFragment<StateViewModel>() {
    companion object {
        fun handleResult(activity: BaseActivity, resultCode: Int, data: Intent?) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringExtra("result")
                var canOpenLink = false
                // host is null when the text is not a parseable http(s) URL, so canOpenLink stays
                // false and the text falls through to this fragment.
                result?.let { HttpUrl.parse(it) }?.host()?.apply {
                    canOpenLink =
                        isHostInDomain(this, "alpha.example") || isHostInDomain(this, "beta.example") || isHostInDomain(
                            this, "gamma.example"
                        )
                }

                if (canOpenLink) {
                    KnbNavigator.open(activity, result)
                } else {
                    result.apply {
                        val bundle = Bundle()
                        bundle.putString("content", result)
                        activity.startPage(ScanResultFragment::class.java, bundle)
                    }
                }
            }
        }

        /**
         * Matches the domain itself or any subdomain. For alpha.example, "m.alpha.example" passes
         * through the ".alpha.example" suffix, but "badalpha.example" fails because the dot is
         * required.
         */
        private fun isHostInDomain(host: String, domain: String): Boolean {
            val normalized = host.toLowerCase()
            return normalized == domain || normalized.endsWith(".$domain")
        }
    }

    /**
     * Assigned only in onInitBusinessView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ScanResultFragmentBinding

    private fun isWebUrl(content: String): Boolean {
        HttpUrl.parse(content)?.apply {
            return content.startsWith("http://") || content.startsWith("https://")
        }
        return false
    }

    private fun openLink(link: String) {
        try {
            if (isWebUrl(link)) {
                val uri = Uri.parse(link)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } else {
                showToast("链接无法打开")
            }
        } catch (e: Exception) {
            ELog.error("ScanResultFragment", e.toString(), e)
            showToast("链接无法打开")
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = ScanResultFragmentBinding.inflate(inflater, container, false)
        mBinding.setLifecycleOwner(this)
        // With no arguments, no text is set and no click handlers are attached.
        arguments?.let { args ->
            val content = args.getString("content", "")!!
            val isLink = isWebUrl(content)
            mBinding.resultText.visibility = if (isLink) View.VISIBLE else View.GONE
            mBinding.detailText.visibility = if (isLink) View.GONE else View.VISIBLE

            if (isLink) {
                mBinding.resultText.text = content
            } else {
                mBinding.detailText.text = content
            }
            // The open button appears only for links. The copy listener is attached to detailText
            // in both cases, but that view is hidden for links.
            mBinding.scanButton.visibility = if (isLink) View.VISIBLE else View.GONE
            mBinding.scanButton.setOnClickListener {
                openLink(content)
            }
            mBinding.detailText.setOnClickListener {
                copyToClipboard(content)
            }
        }

        val titleBar = getTitleBar()
        val leftImageView: ImageView =
            titleBar.findViewById(R.id.ng_base_titlebar_fragment_left)
        leftImageView.setImageResource(R.drawable.ng_ic_close_left_top)
        setTitle("提示")

        return mBinding.getRoot()
    }

    override fun obtainViewModel(): StateViewModel =
        ViewModelProviders.of(this).get(StateViewModel()::class.java)

    private fun copyToClipboard(content: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("示例助手", content)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show("已拷贝到剪切板")
    }
}
