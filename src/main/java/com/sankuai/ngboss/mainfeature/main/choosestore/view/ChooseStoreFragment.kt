/*
 * Lets the user pick a merchant organization (a headquarters or a store) from a searchable list,
 * which can be narrowed by a province and city filter panel, and then switches the runtime
 * merchant to the one chosen. Row clicks go to the view model's login check. The view model's
 * LiveData drive the screen: displayList fills the list, loginResult starts switchMerchant, and a
 * non-null currentMerchant2 finishes the host activity with RESULT_OK. The view model's loading
 * flag also serves as the open or closed state of the filter panel, and selectedIds holds the
 * confirmed city ids that each search passes along. Two static flags read in onCreate decide
 * whether onFragmentAdd loads the list at once or first resolves a stored organization type.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.google.gson.reflect.TypeToken
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ngboss.baselibrary.runtime.merchant.OrgType
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import unnamed.ToastCache
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO
import com.sankuai.ngboss.mainfeature.main.choosestore.viewmodel.ChooseStoreViewModel
import com.sankuai.ngboss.mainfeature.setting.view.TipDialog
import unnamed.ChooseStoreBinding
import unnamed.EventTracker
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.BigHqBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.view.HqItemBinder
import com.sankuai.ngboss.baselibrary.utils.ListUtils
import unnamed.MerchantCache
import unnamed.MerchantTokenHelper
import me.drakeet.multitype.MultiTypeAdapter
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqItemBinderVO
import unnamed.OrgHintBinder
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.HqPoiVO
import unnamed.PageExitHelper
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemBinderVO
import unnamed.PoiItemBinder
import com.sankuai.ngboss.baselibrary.utils.PreferenceStore
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.LoginMonitor
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.DivideVO
import com.sankuai.ngboss.baselibrary.utils.StringUtils
class ChooseStoreFragment : BaseStateFragment<ChooseStoreViewModel>() {
    /**
     * Assigned in onInitBusinessView; the listeners and observers that use it are all registered
     * there or later.
     */
    private lateinit var mBinding: ChooseStoreBinding

    /**
     * Position of the highlighted province row in the left column. It is used to clear the old
     * highlight when another row is tapped, and it is set back to 0 on reset and when the panel
     * closes.
     */
    private var selectedProvinceIndex = 0

    /**
     * Holds one binder per item class, registered in onInitBusinessView, so displayList items are
     * expected to be of those five classes.
     */
    private val merchantAdapter = MultiTypeAdapter()

    /**
     * Ids of headquarters groups whose arrow has been toggled; each tap adds or removes the id,
     * and the whole list goes to filterStores on every search.
     */
    private val selectedMerchantIds = mutableListOf<Long>()

    /**
     * The left (province) and right (city) columns of the filter panel; the companion constant
     * tells each CityAdapter which column it serves.
     */
    private val provinceAdapter = CityAdapter(SELECTED_ITEM_TYPE_PROVINCE)

    private val cityAdapter = CityAdapter(SELECTED_ITEM_TYPE_CITY)

    /**
     * When true, onFragmentAdd resolves the org type from preferences, and a null currentMerchant2
     * shows status 2.
     */
    private var shouldCheckOrgType = false

    /**
     * When true, the title bar is shown and onFragmentAdd loads merchants immediately, returning
     * before selectedIds is initialised.
     */
    private var showTitleBar = false

    /**
     * Set in onFragmentAdd and cleared by the search watcher's first afterTextChanged; while it is
     * set, an empty keyword is ignored instead of searched.
     */
    private var fragmentAdded = false

    /**
     * switchMerchant also ends here when the current merchant is picked again, so that path
     * reports user_cancel too.
     */
    override fun finishPage() {
        super.finishPage()
        LoginMonitor.instance.reportEvent(3838438, "user_cancel", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags are copied once, so onFragmentAdd and onInitBusinessView see fixed values.
        shouldCheckOrgType = ChooseStoreActivity.isFetchDetail
        showTitleBar = ChooseStoreActivity.isChooseStore
    }

    override fun onFragmentAdd() {
        fragmentAdded = true

        // In title-bar mode selectedIds stays unset, which searchMerchants and refreshCityChecks
        // treat the same as an empty selection.
        if (showTitleBar) {
            viewModel.loadMerchants()
            return
        }

        if (shouldCheckOrgType) {
            initByOrgType()
        }
        // Starts with no city filter, and setting loading to false keeps the filter panel
        // collapsed.
        viewModel.selectedIds.value = mutableListOf<Int>()
        viewModel.loading.value = false
    }

    override fun onInitBusinessView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        setTitle("选择机构")
        setTitleBarVisibility(showTitleBar)
        setNoticeButtonListener { viewModel.loadMerchants() }

        // Status 3 with a loading notice stays up until results arrive; the notice button retries
        // loadMerchants.
        showStatus(3)
        setNoticeText("加载中...")
        mBinding = ChooseStoreBinding.inflate(inflater, container, false)

        // Each view-model class is mapped to a binder; the group, hq and poi binders are kept in
        // locals so their click listeners can be attached below.
        val titleBinder = DivideItemBinder()
        merchantAdapter.register(DivideVO::class.java, titleBinder)

        val groupBinder = HqItemBinder()
        merchantAdapter.register(HqItemBinderVO::class.java, groupBinder)

        val poiBinder = PoiItemBinder()
        merchantAdapter.register(PoiItemBinderVO::class.java, poiBinder)

        val hintBinder = OrgHintBinder()
        merchantAdapter.register(HqPoiVO::class.java, hintBinder)

        val hqBinder = StoreItemBinder(this)
        merchantAdapter.register(BigHqBinderVO::class.java, hqBinder)

        mBinding.merchantList.adapter = merchantAdapter
        mBinding.merchantList.layoutManager = LinearLayoutManager(context)

        setupViews()

        // Toggles the group's id in selectedMerchantIds and re-filters with the current text; the
        // third argument is false here, while searchMerchants passes true.
        groupBinder.arrowClickListener = { item ->
            if (selectedMerchantIds.contains(item.id)) {
                selectedMerchantIds.remove(item.id)
            } else {
                selectedMerchantIds.add(item.id)
            }
            viewModel.filterStores(
                mBinding.searchInput.text.toString(),
                selectedMerchantIds,
                false,
                null,
                null,
                viewModel.selectedIds.value,
            )
        }

        // A group or headquarters row builds SelectMerchantVO with true as its first argument, a
        // store row with false; the login result comes back through loginResult.
        groupBinder.itemClickListener = { item ->
            viewModel.validateLogin(SelectMerchantVO(true, item.merchantNo, item.poiId, item.tenantId))
        }

        hqBinder.itemClickListener = { item ->
            viewModel.validateLogin(SelectMerchantVO(true, item.merchantNo, item.poiId, item.tenantId))
        }

        poiBinder.setOnItemClickListener { item ->
            viewModel.validateLogin(SelectMerchantVO(false, item.merchantNo, item.poiId, item.tenantId))
        }

        // Clearing the text fires the search watcher with an empty keyword, so the list reloads
        // without any extra call.
        mBinding.searchClear.setOnClickListener {
            NgKeyboardUtils.hideSoftInput(requireActivity())
            mBinding.searchClear.visibility = View.GONE
            mBinding.searchInput.text.clear()
        }

        mBinding.searchInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Only shows or hides the clear button, which is visible just while the field has
                // focus and holds text; searching is done by the watcher added in bindViewModel.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (mBinding.searchInput.hasFocus()) {
                        if (!StringUtils.isEmpty(mBinding.searchInput.text.toString())) {
                            mBinding.searchClear.visibility = View.VISIBLE
                        } else {
                            mBinding.searchClear.visibility = View.GONE
                        }
                    } else {
                        mBinding.searchClear.visibility = View.GONE
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // The search key only hides the keyboard and consumes the event, because results already
        // follow each text change.
        mBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                NgKeyboardUtils.hideSoftInput(requireActivity())
                true
            } else {
                false
            }
        }

        // Called last because the observers write into mBinding and both filter adapters, which
        // must exist by now.
        bindViewModel()
        return mBinding.root
    }

    /**
     * The copies made by replaceProvinceItems are new objects, so checks made in the panel leave
     * viewModel.provinceList untouched, and reset can restore from it; afterwards the first
     * province's cities are shown.
     */
    fun setProvinces(list: List<ProvinceItemBinderVO>) {
        replaceProvinceItems(provinceAdapter.items, list)
        provinceAdapter.notifyDataSetChanged()
        loadCitiesForProvince(0)
    }

    /**
     * Spaces are removed before searching, so "a b" becomes "ab". Only the first empty change
     * after the fragment is added is skipped; later empty changes reach searchMerchants.
     */
    private fun createSearchWatcher(): TextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val searchKeyWords = editable.toString().replace(" ", "")

                if (StringUtils.isEmpty(searchKeyWords) && fragmentAdded) {
                    fragmentAdded = false
                    return
                }
                searchMerchants(searchKeyWords)
                fragmentAdded = false
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        }

    /**
     * Returns when no province exists at that position, for example position 0 before any
     * provinces load. The city objects are placed in the right column as they are, not copied, so
     * isChecked changes there are seen when iterating provinceAdapter.items.
     */
    private fun loadCitiesForProvince(position: Int) {
        if (position >= provinceAdapter.items.size) {
            return
        }
        cityAdapter.items.clear()
        // The cast holds because the province list is only filled from ProvinceItemBinderVO
        // copies.
        val province = provinceAdapter.items[position] as ProvinceItemBinderVO
        val cities = province.cityList
        cityAdapter.items.addAll(cities)
        cityAdapter.notifyDataSetChanged()
    }

    /**
     * Scoped to this fragment by ViewModelProviders.of(this).
     */
    override fun obtainViewModel(): ChooseStoreViewModel =
        ViewModelProviders
            .of(this)
            .get(ChooseStoreViewModel::class.java)

    private fun bindViewModel() {
        // A null or empty result swaps the list for the empty view; otherwise the adapter's items
        // are replaced and fully redrawn.
        viewModel.displayList.observe(this, Observer<List<Any>> { result ->
            if (result == null || ListUtils.isEmpty(result)) {
                mBinding.merchantList.visibility = View.GONE
                mBinding.emptyView.visibility = View.VISIBLE
            } else {
                mBinding.emptyView.visibility = View.GONE
                mBinding.merchantList.visibility = View.VISIBLE
                merchantAdapter.setItems(result)
                merchantAdapter.notifyDataSetChanged()
            }
        })

        // A non-null merchant means a detail load after a switch has finished, so the host, cast
        // to ChooseStoreActivity, returns RESULT_OK. A null result only changes the status when
        // shouldCheckOrgType is set.
        viewModel.currentMerchant2.observe(this, Observer<MerchantTO> { result ->
            if (result != null && activity != null) {
                val activity = activity as ChooseStoreActivity
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else if (shouldCheckOrgType) {
                showStatus(2)
            }
        })

        // Every error message is toasted and then leaves the page; freezeMessage instead waits for
        // the dialog button before exiting.
        viewModel.errorMessage.observe(this, Observer<String> { message ->
            showToast(message)
            PageExitHelper.exit(requireActivity())
        })

        viewModel.freezeMessage.observe(this, Observer<String?> { message ->
            showDialog(message, "退出") {
                PageExitHelper.exit(requireActivity())
            }
        })

        // No merchants is not fatal: the status and a toast are shown and the page stays open.
        viewModel.noMerchantMessage.observe(this, Observer<String?> { message ->
            showStatus(3)
            showToast(message)
        })

        // True means the filter panel is open, with the expanded icon, mask, panel and link colour
        // shown. False hides them and picks the selected or normal icon by whether selectedIds is
        // non-empty.
        viewModel.loading.observe(
            this,
            Observer<Boolean?> { loading ->
                if (loading == true) {
                    mBinding.filterNormalIcon.visibility = View.GONE
                    mBinding.filterSelectedIcon.visibility = View.GONE
                    mBinding.filterExpandedIcon.visibility = View.VISIBLE
                    mBinding.filterMask.visibility = View.VISIBLE
                    mBinding.filterText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                    mBinding.cityFilterView.setVisibility(View.VISIBLE)
                } else {
                    mBinding.filterExpandedIcon.visibility = View.GONE
                    mBinding.filterMask.visibility = View.GONE
                    mBinding.cityFilterView.setVisibility(View.GONE)
                    val selectedIds = viewModel.selectedIds.value
                    if (selectedIds != null && selectedIds.size > 0) {
                        mBinding.filterNormalIcon.visibility = View.GONE
                        mBinding.filterSelectedIcon.visibility = View.VISIBLE
                        mBinding.filterText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                    } else {
                        mBinding.filterNormalIcon.visibility = View.VISIBLE
                        mBinding.filterSelectedIcon.visibility = View.GONE
                        mBinding.filterText.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
                    }
                }
            },
        )

        // A non-empty selection always shows the selected icon. An empty one resets the icon only
        // while the panel is closed, because the open panel keeps the expanded icon. setupViews
        // has already given loading a value, so the !! read is covered.
        viewModel.selectedIds.observe(
            this,
            Observer<MutableList<Int>?> { id ->
                if (id != null) {
                    if (id.size > 0) {
                        mBinding.filterNormalIcon.visibility = View.GONE
                        mBinding.filterSelectedIcon.visibility = View.VISIBLE
                        mBinding.filterText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                    } else if (!viewModel.loading.value!!) {
                        mBinding.filterNormalIcon.visibility = View.VISIBLE
                        mBinding.filterSelectedIcon.visibility = View.GONE
                        mBinding.filterText.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
                    }
                }
            },
        )

        // With no cities selected, the fresh province list replaces the panel contents; otherwise
        // the existing copies stay and only their check marks are re-derived, so a confirmed
        // selection survives a reload.
        viewModel.provinceList.observe(
            this,
            Observer<List<ProvinceItemBinderVO>?> { result ->
                result?.let { list ->
                    val items = viewModel.selectedIds.value
                    if (items == null || items.isEmpty()) {
                        setProvinces(list)
                    } else {
                        refreshCityChecks()
                    }
                }
            },
        )

        viewModel.emptyState.observe(
            this,
            Observer<Boolean?> { isEmpty ->
                if (isEmpty == true) {
                    mBinding.cityFilterView.setStateViewVisible(true)
                } else {
                    mBinding.cityFilterView.setStateViewVisible(false)
                }
            },
        )

        // The first value reports whether login validation passed; the merchant is switched only
        // then, and only if it is non-null.
        viewModel.loginResult.observe(
            this,
            Observer<Pair<Boolean, SelectMerchantVO?>?> { pair ->
                if (pair != null) {
                    val vo = pair.second.takeIf { pair.first }
                    if (vo != null) {
                        switchMerchant(vo)
                    }
                }
            },
        )

        // A null message is ignored. Otherwise a view event is tracked with poi_id and a tip
        // dialog is shown; its link exits and opens the link text through Router, and its button
        // dismisses, tracks a click and exits.
        viewModel.resaleMessage.observe(
            this,
            Observer<Pair<String?, SelectMerchantVO>?> { pair ->
                pair?.let {
                    it.first?.let { message ->
                        val map = hashMapOf("poi_id" to pair.second.poiId)
                        EventTracker.trackView("b_eco_t68qs51r_mv", "c_eco_oddq7k8b", map)
                        TipDialog
                            .Builder("")
                            .setMessage(message)
                            .setTitle("提示")
                            .setButtonText(ResourceUtils.getString(com.sankuai.ngboss.R.string.ng_know))
                            .setOnLinkClickListener { text ->
                                PageExitHelper.exit(hostActivity)
                                Router.open(this, text)
                            }.setOnButtonClickListener { dialog ->
                                dialog?.dismiss()
                                EventTracker.trackClick("b_eco_l2v5pq1a_mc", "c_eco_oddq7k8b", map)
                                PageExitHelper.exit(hostActivity)
                            }.create(hostActivity)
                            .show()
                    }
                }
            },
        )

        // Registered after all observers; this is the watcher that triggers searches, separate
        // from the clear-button watcher above.
        mBinding.searchInput.addTextChangedListener(createSearchWatcher())
    }

    /**
     * Picking the merchant already in RuntimeEnv cancels and finishes the page. Otherwise
     * merchantNo and tenantId are set and the toast id and merchant cache are reset before the
     * token refresh. The callback then loads headquarters or store detail by isHq, and that result
     * arrives through currentMerchant2.
     */
    private fun switchMerchant(vo: SelectMerchantVO) {
        if (RuntimeEnv.getInstance().merchantNo == vo.merchantNo) {
            activity?.setResult(Activity.RESULT_CANCELED)
            finishPage()
            return
        }
        RuntimeEnv.getInstance().merchantNo = vo.merchantNo
        RuntimeEnv.getInstance().tenantId = vo.tenantId.toString()
        ToastCache.INSTANCE.setLastId(0L)
        MerchantCache.clear()
        MerchantTokenHelper.refresh {
            if (vo.isHq == true) {
                viewModel.loadHeadquartersDetail()
            } else {
                viewModel.loadPoiDetail()
            }
            RuntimeEnv.getInstance().hasStoreChanged = true
        }
    }

    /**
     * A stored headquarters or store type loads its detail directly. Any other value shows the
     * title bar and loads the full list, because searchMerchants with "" and no city filter falls
     * through to loadMerchants.
     */
    private fun initByOrgType() {
        val orgType = PreferenceStore.getInstance().getInt("sp_org_type")
        if (orgType == OrgType.HEADQUARTERS.type) {
            viewModel.loadHeadquartersDetail()
        } else if (orgType == OrgType.POI.type) {
            viewModel.loadPoiDetail()
        } else {
            setTitleBarVisibility(true)
            searchMerchants("")
        }
    }

    /**
     * loadMerchants runs only when no city is selected and the keyword is empty. Any other case
     * filters: keyword "" with cities [3] goes to filterStores, and so does keyword "x" with no
     * cities.
     */
    private fun searchMerchants(searchKeyWords: String) {
        val selectedIds = viewModel.selectedIds.value
        if (selectedIds == null || selectedIds.isEmpty()) {
            if (StringUtils.isEmpty(searchKeyWords)) {
                viewModel.loadMerchants()
                return
            }
        }
        viewModel.filterStores(
            searchKeyWords,
            selectedMerchantIds,
            true,
            null,
            null,
            viewModel.selectedIds.value,
        )
    }

    /**
     * With no selection, the panel is rebuilt from provinceList. Otherwise each city is checked
     * when its id is selected and unchecked when not, except the cityId -1 entry, which is never
     * unchecked here. If nothing was unchecked, the first entry is checked too. With cities [-1,
     * 10, 11] and selection [10, 11], all three are checked; with [10], 11 is unchecked and the
     * first entry is left as it was.
     */
    private fun refreshCityChecks() {
        val selectedIds = viewModel.selectedIds.value
        if (selectedIds == null || selectedIds.isEmpty()) {
            if (viewModel.provinceList.value != null) {
                replaceProvinceItems(provinceAdapter.items, viewModel.provinceList.value!!)
                provinceAdapter.notifyDataSetChanged()
                loadCitiesForProvince(0)
            }
            return
        }

        provinceAdapter.items.forEach { item ->
            val province = item as ProvinceItemBinderVO
            var selectedAll = true
            province.cityList.forEach { city ->
                if (viewModel.selectedIds.value!!.contains(city.cityId)) {
                    city.isChecked = true
                } else if (city.cityId != -1) {
                    city.isChecked = false
                    selectedAll = false
                }
            }
            if (selectedAll) {
                province.cityList[0].isChecked = true
            }
        }
        provinceAdapter.notifyDataSetChanged()
    }

    /**
     * The Gson round trip yields fresh objects with the same field values; the target is cleared
     * first, so the result holds exactly the given provinces.
     */
    private fun replaceProvinceItems(
        targetList: MutableList<Any>,
        provinces: List<ProvinceItemBinderVO>,
    ) {
        val typeToken = object : TypeToken<List<ProvinceItemBinderVO>>() {}.type
        targetList.clear()
        targetList.addAll(GsonUtils.fromJson(GsonUtils.toJson(provinces), typeToken))
    }

    fun setupViews() {
        mBinding.cityFilterView.setAdapterLeft(provinceAdapter)
        mBinding.cityFilterView.setAdapterRight(cityAdapter)

        // Reset clears the selection, rebuilds provinces from the view model (the !! read needs
        // provinceList to be loaded), highlights the first province, re-runs the current search
        // and closes the panel.
        mBinding.cityFilterView.setResetClickListener {
            viewModel.selectedIds.value = mutableListOf<Int>()
            setProvinces(viewModel.provinceList.value!!)
            selectedProvinceIndex = 0
            loadCitiesForProvince(0)
            provinceAdapter.notifyDataSetChanged()
            viewModel.setStoreSwitched(true)
            searchMerchants(mBinding.searchInput.text.toString().replace(" ", ""))
            viewModel.loading.value = false
        }

        // Confirm collects checked city ids across all provinces and skips cityId -1; for example,
        // a province with -1, 10 and 12 checked yields [10, 12]. It then stores them, closes the
        // panel and re-searches with the current text.
        mBinding.cityFilterView.setConfirmClickListener {
            val selectedCityIds = mutableListOf<Int>()
            provinceAdapter.items.forEach { item ->
                val province = item as ProvinceItemBinderVO
                province.cityList.forEach { city ->
                    if (city.isChecked && city.cityId != -1) {
                        selectedCityIds.add(city.cityId)
                    }
                }
            }
            viewModel.setStoreSwitched(true)
            viewModel.selectedIds.value = selectedCityIds
            viewModel.loading.value = false
            val provinces = mutableListOf<ProvinceItemBinderVO>()
            provinceAdapter.items.forEach { item ->
                val province = item as? ProvinceItemBinderVO ?: return@forEach
                provinces.add(
                    ProvinceItemBinderVO(
                        provinceId = province.provinceId,
                        provinceName = province.provinceName,
                        poiCount = province.poiCount,
                        isSelected = false,
                        cityList = province.cityList,
                    ),
                )
            }
            searchMerchants(mBinding.searchInput.text.toString().replace(" ", ""))
        }

        // Tapping another province moves the highlight and shows its cities, refreshing only the
        // two changed rows; tapping the highlighted row does nothing.
        provinceAdapter.setOnItemClickListener { item, position ->
            if (selectedProvinceIndex != position && item is ProvinceItemBinderVO) {
                item.isSelected = true
                (provinceAdapter.items[selectedProvinceIndex] as ProvinceItemBinderVO).isSelected = false
                loadCitiesForProvince(position)
                provinceAdapter.notifyItemChanged(position)
                provinceAdapter.notifyItemChanged(selectedProvinceIndex)
                selectedProvinceIndex = position
            }
        }

        // Gives loading an initial value before the filter button and the selectedIds observer
        // read it with !!.
        viewModel.loading.value = false
        // Toggles the panel: opening requests geo info, and closing moves the highlight back to
        // the first province. In both cases refreshCityChecks re-derives the check marks from the
        // confirmed selectedIds.
        mBinding.filterButton.setOnClickListener {
            viewModel.loading.value = !viewModel.loading.value!!
            if (viewModel.loading.value == true) {
                viewModel.loadGeoInfo(null)
            } else {
                (provinceAdapter.items.getOrNull(selectedProvinceIndex) as? ProvinceItemBinderVO)?.isSelected = false
                (provinceAdapter.items.getOrNull(0) as? ProvinceItemBinderVO)?.isSelected = true
                selectedProvinceIndex = 0
                loadCitiesForProvince(0)
            }
            refreshCityChecks()
        }
    }

    /**
     * Column type values handed to the two CityAdapter instances.
     */
    companion object {
        private const val SELECTED_ITEM_TYPE_PROVINCE = 0
        private const val SELECTED_ITEM_TYPE_CITY = 1
    }
}
