/*
 * Runs the IM home page: it inflates the binding, wires a custom title bar and a two-tab pager,
 * and drives the online or offline status from ImViewModel. Only the view model's imOnline data
 * sets the online field, and that field's setter restyles the title bar; the status popup just
 * asks the view model for a change. An IM listener is added when the view is built and removed in
 * onDestroyView, and POI info is fetched again on every resume.
 */
package com.sankuai.ngboss.mainfeature.im.view

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.NgImHomeFragmentBinding
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImViewModel
import com.sankuai.ngboss.mainfeature.router.Router

class ImHomeFragment : BaseStateFragment<ImViewModel>() {

    companion object {
    }

    private lateinit var mBinding: NgImHomeFragmentBinding
    /**
     * Starts as true, and the setter restyles only on a real change, so a first value of true from
     * the view model leaves the title bar as the layout drew it.
     */
    private var online: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                updateTitleBar(online)
            }
        }

    override fun obtainViewModel(): ImViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mBinding = NgImHomeFragmentBinding.inflate(inflater, container, false)
        mBinding.lifecycleOwner = this
        initViews()
        observeViewModel()
        requestData()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchPoiInfo()
    }

    private fun initViews() {
        setTitleBarVisibility(false)
        mBinding.ngImHomeTitlebar.backButton.setOnClickListener { finishPage()  }
        mBinding.ngImHomeTitlebar.settingButton.setOnClickListener { Router.openUrlForResult(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-waimai-message&mrn_component=boss-waimai-manage-setting", Intent(), 1000) }
        mBinding.ngImHomeTitlebar.statusContainer.setOnClickListener { showStatusPopup() }

        // Stays null when the fragment has no activity, which leaves the pager without an adapter;
        // childFragmentManager ties the tab fragments to this fragment.
        pagerAdapter = activity?.let { ImHomePagerAdapter(it, childFragmentManager) }
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    private var pagerAdapter: ImHomePagerAdapter? = null

    private fun showStatusPopup() {
        val popup = activity?.let {
            OnlineStatusPopup(it, online)
        }

        popup?.setCallback(object : OnlineStatusPopup.OnlineStatusCallback{
            override fun onOnlineChanged(status: Boolean) {
                ELog.info("IM_ImHomeFragment", "showPopupWindow onChange : online = $status, current = $online")
                // Forwards only a choice that differs from the current state; the title bar
                // changes later, when imOnline reports the new value.
                if (status != online) {
                    viewModel.setOnlineStatus(status)
                }
            }
        })

        // Undoes the 0.5 dimming applied after showing, however the popup is closed.
        popup?.setOnDismissListener {
            setWindowAlpha(1f)
        }
        popup?.animationStyle = 0
        // A negative y offset of the ng_px88 dimension pulls the popup up over the anchor instead
        // of placing it below.
        popup?.showAsDropDown(mBinding.ngImHomeTitlebar.popupAnchor, 0, -ResourceUtils.getDimen(R.dimen.ng_px88))
        setWindowAlpha(0.5f)
    }
    /**
     * Switches the status background, text colour, arrow and label between the online and offline
     * resources, and shows the offline hint only when offline.
     */
    private fun updateTitleBar(online: Boolean) {
        with(mBinding.ngImHomeTitlebar){
            if (online) {
                this.statusContainer.setBackgroundResource(R.drawable.ng_im_home_state_online_bg)
                this.statusText.setTextColor(ResourceUtils.getColor(R.color.ng_im_home_pop_online))
                this.statusArrow.setImageResource(R.drawable.ng_im_home_state_arrow_online)
                this.statusText.text = ResourceUtils.getString(R.string.ng_im_home_state_online)
                mBinding.offlineHint.visibility = View.GONE
                mBinding.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.NGHalfClickColor))
            } else {
                this.statusContainer.setBackgroundResource(R.drawable.ng_im_home_state_offline_bg)
                this.statusText.setTextColor(ResourceUtils.getColor(R.color.ng_im_home_pop_offline))
                this.statusArrow.setImageResource(R.drawable.ng_im_home_state_arrow_offline)
                this.statusText.text = ResourceUtils.getString(R.string.ng_im_home_state_offline)
                mBinding.offlineHint.visibility = View.VISIBLE
                mBinding.tabLayout.setBackgroundColor(ResourceUtils.getColor(R.color.NGHalfClickColor))
            }
        }
    }

    private fun setWindowAlpha(alpha: Float) {
        // Changes the alpha of the whole activity window, adds FLAG_DIM_BEHIND, and writes the
        // attributes back so the change takes effect.
        val lp = activity?.window?.attributes
        lp?.alpha = alpha
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.attributes = lp

    }

    private fun observeViewModel() {
        // Starts the status query before subscribing; the result arrives through imOnline.
        viewModel.queryImStatus()
        viewModel.imOnline.observe(this) {
            // A null status counts as online.
            online = it ?: true
        }
    }

    /**
     * 业务逻辑相关请求数据
     */
    private fun requestData() {
        viewModel.addImListener()
    }

    protected fun createViewModel(): ImViewModel = ViewModelProviders.of(this).get(ImViewModel::class.java)

    override fun onDestroyView() {
        // Removes the listener added in requestData before the parent tears the view down.
        viewModel.removeImListener()
        super.onDestroyView()
    }

}
