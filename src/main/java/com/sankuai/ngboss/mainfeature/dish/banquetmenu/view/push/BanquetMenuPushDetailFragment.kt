/*
 * Shows the details of one banquet menu push record, loaded by the menu id and publish type passed
 * in the fragment arguments. onInitBusinessView inflates the binding, reads the arguments and
 * subscribes to the view model's pushDetailData, and bindDetail copies each non-null result into
 * the layout. Loading starts in onFragmentAdd and is repeated when the notice button is pressed.
 * readArguments must run before any loadPushDetail call, or both ids are sent as 0.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.view.push

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ng.commonutils.DateUtils
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.databinding.FragmentBanquetMenuPushDetailBinding
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuDetailTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel.BanquetMenuPushDetailViewModel

/**
 * 菜单下发详情页面
 * 用于查询菜单下发详情信息。
 */
class BanquetMenuPushDetailFragment : BaseStateFragment<BanquetMenuPushDetailViewModel>() {

    /**
     * Assigned in onInitBusinessView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentBanquetMenuPushDetailBinding
    /**
     * Stays 0 when the arguments are missing or lack the key, and is passed unchanged to every
     * loadPushDetail call.
     */
    private var menuId: Long = 0
    private var publishType: Int = 0

    companion object

    /**
     * 获取缓存的View集合
     */
    val viewCache = mutableMapOf<Int, View>()

    override fun obtainViewModel(): BanquetMenuPushDetailViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Not attached to the container here; the returned root is added by the fragment's host.
        mBinding = FragmentBanquetMenuPushDetailBinding.inflate(inflater, container, false)
        // Lets LiveData used in binding expressions follow this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        readArguments()
        setTitle("下发记录详情")
        // Pressing the notice button reloads with the same ids read from the arguments.
        setNoticeButtonListener(this::onNoticeButtonClick)
        initListeners()
        observeDetail()
        return mBinding.root
    }

    private fun onNoticeButtonClick(v: View) {
        viewModel.loadPushDetail(menuId, publishType)
    }

    /**
     * 读取参数
     */
     fun readArguments() {
        arguments?.let {
            menuId = it.getLong("menu_id", 0)
            publishType = it.getInt("publish_type", 0)
        }
    }

    /**
     * 订阅详情 LiveData
     */
    private fun observeDetail() {
        // Every emission, including null, reaches bindDetail, which leaves the views untouched for
        // null.
        viewModel.pushDetailData.observe(this, Observer { data ->
            bindDetail(data)
        })
    }

    /**
     * A missing effective time or price shows as empty text. A type of 7 or 8 maps to the labels
     * below, any other type gives an empty label, and a null type sets the text to null.
     */
    private fun bindDetail(data: PushBanquetMenuDetailTO?) {
        data?.let {
            mBinding.banquet = it.banquet
            mBinding.pubInfo = it.pubInfo
            
            // 设置菜单生效时间
            mBinding.tvEffectiveTime.text = it.pubInfo?.menuEffectiveTime?.let { time -> 
                DateUtils.formatMinute(time) 
            } ?: ""
            
            // 设置价格
            mBinding.tvPrice.text = it.banquet?.price?.let { price -> 
                NgPriceUtils.formatFenAsYuan(price) 
            } ?: ""
            
            // 设置下发类型文本
            mBinding.tvPublishType.text = it.pubInfo?.type?.let { type ->
                when (type) {
                    7 -> "下发宴会套餐"
                    8 -> "删除下发"
                    else -> ""
                }
            }

            
                // Applies the banquet and pubInfo variables now instead of on the next frame, so
                // all fields update together.
                mBinding.executePendingBindings()
        }
    }

    override fun onFragmentAdd() {
        super.onFragmentAdd()
        // Initial load, using the ids that readArguments stored.
        viewModel.loadPushDetail(menuId, publishType)
    }

    protected fun createViewModel(): BanquetMenuPushDetailViewModel {
        // Scoped to this fragment, so the same view model instance is returned on later calls for
        // this fragment.
        return ViewModelProviders.of(this).get(BanquetMenuPushDetailViewModel::class.java)
    }

    private fun initListeners() {
    }


    /**
     * 清除视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views once the view hierarchy is gone.
        clearViewCache()
    }
}
