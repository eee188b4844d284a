/*
 * Shows one notice-setting group as a list of rows. onCreate parses the "data" argument as JSON
 * into a NoticeSetting and keeps its first child as this page's setting. onInitBusinessView
 * inflates the binding, sets up observers and the adapter, then asks the view model to build the
 * rows from that child's own children. saveSetting sends a single change and shows a loader. The
 * switchLiveData observer hides the loader again and redraws the list if the change succeeded.
 */
package com.sankuai.ngboss.mainfeature.usercenter.message.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ng.common.push.setting.bean.NoticeSetting
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.databinding.FragmentMessageSettingBinding
import unnamed.DividerItemDecoration
import com.sankuai.ngboss.mainfeature.usercenter.message.model.SettingItemModel
import com.sankuai.ngboss.mainfeature.usercenter.message.viewmodel.MessageSettingViewModel

import me.drakeet.multitype.MultiTypeAdapter

class MessageSettingChildFragment : BaseStateFragment<MessageSettingViewModel>() {
    /**
     * Only the first child of the parsed group; its title, tip, event id and children drive this
     * whole page.
     */
    private var setting: NoticeSetting? = null
    private var settingId: Int? = null
    private lateinit var binding: FragmentMessageSettingBinding
    private lateinit var adapter: MultiTypeAdapter

    override fun obtainViewModel(): MessageSettingViewModel {
        return createViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data = it.getString("data")
            val settingsModel = JsonUtils2.fromJson(data, NoticeSetting::class.java)
            setting = settingsModel?.children?.get(0)
            settingId = setting?.event?.id
        }
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMessageSettingBinding.inflate(inflater, container, false)
        // Lets the binding follow LiveData with this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        setupViews()
        loadData()
        return binding.root
    }

    private fun setupViews() {
        val viewModel = getViewModel() as MessageSettingViewModel
        // The loader from saveSetting is dismissed for any result, but rows are redrawn only on
        // true; false or null leaves the list as it was.
        viewModel.switchLiveData.observe(this, Observer { result ->
            dismissLoading()
            result?.takeIf { it }?.let {
                adapter.notifyDataSetChanged()
            }
        })
        viewModel.itemsLiveData.observe(this, Observer { items: List<Any?>? ->
            items?.let {
                // The tip is shown or hidden again on every item delivery, from the setting parsed
                // in onCreate.
                if (TextUtils.isEmpty(setting?.tip)) {
                    binding.ngTvMessageSettingTip.visibility = View.GONE
                } else {
                    binding.ngTvMessageSettingTip.text = setting?.tip
                    binding.ngTvMessageSettingTip.visibility = View.VISIBLE
                }
                adapter.setItems(it)
                adapter.notifyDataSetChanged()
            }
        })

        setTitle(setting?.event?.title)

        // The observers above are attached before the adapter exists. This works because LiveData
        // delivers only once the fragment is started, and by then this line has run.
        adapter = MultiTypeAdapter()
        // Two row kinds share the list. NoticeSetting rows get this fragment through their binder,
        // while SettingItemModel rows do not.
        adapter.register(NoticeSetting::class.java, SettingItemBinder(this))
        adapter.register(SettingItemModel::class.java, SettingItemModelBinder())
        binding.ngRlMessageSettingContainer.adapter = adapter
        binding.ngRlMessageSettingContainer.layoutManager = LinearLayoutManager(context)
        binding.ngRlMessageSettingContainer.addItemDecoration(DividerItemDecoration(requireContext(), 1))
    }

    private fun loadData() {
        // Returns without building rows if the setting, its children or its settingType is
        // missing, so the list stays empty.
        val list: List<NoticeSetting> = setting?.children ?: return
        val viewModel = getViewModel() as MessageSettingViewModel
        val settingTypes = setting?.event?.settingType ?: return
        viewModel.buildItems(settingTypes, list)
    }

    protected fun createViewModel(): MessageSettingViewModel {
        // Scoped to this fragment, so each child fragment gets its own view model.
        return ViewModelProviders.of(this).get(MessageSettingViewModel::class.java)
    }

    fun saveSetting(itemId: Int, value: Int) {
        // The loader stays up until switchLiveData emits, whatever the outcome.
        showLoading()
        (getViewModel() as MessageSettingViewModel).updateSetting(itemId, value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
