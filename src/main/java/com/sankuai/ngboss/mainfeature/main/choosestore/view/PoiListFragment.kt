/*
 * Shows a paged, searchable store list with a province/city filter panel, and switches the app to
 * the store the user taps. The first page is requested in onFragmentAdd, and each result reaches
 * the storeListState observer, which replaces the list or appends to it depending on
 * viewModel.isStoreSwitched. The filter panel keeps deep copies of the provinces in leftAdapter
 * and shows the selected province's cities in rightAdapter; confirming writes the checked city ids
 * to viewModel.selectedIds and reloads from page 1. viewModel.loading works as an open/closed flag
 * for the panel, and selectedIds decides whether the list or the empty layout is shown.
 * setHqMerchantNo and setTenantId must be called before a merchant load succeeds, because the
 * success observer writes both values into RuntimeEnv.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.view

import android.app.Activity
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.sankuai.ng.commonutils.GsonUtils
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import unnamed.ToastCache
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.ProvinceItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.SelectMerchantVO
import com.sankuai.ngboss.mainfeature.main.choosestore.viewmodel.ChooseStoreViewModel
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemBinderVO
import com.sankuai.ngboss.mainfeature.main.choosestore.model.bean.PoiItemList
import com.sankuai.ngboss.mainfeature.router.Router
import com.sankuai.ngboss.mainfeature.setting.view.TipDialog
import java.lang.reflect.Type
import unnamed.EventTracker
import unnamed.FragmentPoiListBinding
import unnamed.MerchantCache
import unnamed.MerchantTokenHelper
import unnamed.PageExitHelper
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
/**
 * 门店列表页
*/
class PoiListFragment :   BaseStateFragment<ChooseStoreViewModel>() {

    /**
     * Used two ways: as the single-tenant filter for loadGeoInfo, and as the value written to
     * RuntimeEnv on success. When null, loadGeoInfo receives a null list.
     */
    private var tenantId: Long? = null
    private var hqMerchantNo: String? = null
    var pageTitle: String = ""

    /**
     * The last page requested. loadNextPage increments it, and a replacing result resets it to 1.
     */
    var pageNo: Int = 1

    /**
     * Passed unchanged to every loadPoiMerchants call.
     */
    var storeType: Int = 0

    private lateinit var binding: FragmentPoiListBinding

    /**
     * Holds the provinces, as Gson copies made by refillProvinceList.
     */
    private val leftAdapter: CityAdapter = CityAdapter(0)

    /**
     * Holds the same city objects as the selected province in leftAdapter, because showCitiesOf
     * adds references rather than copies. A check mark set on a city here is therefore the one the
     * confirm listener reads.
     */
    private val rightAdapter: CityAdapter = CityAdapter(1)

    private val poiAdapter: ChooseStoreAdapter = ChooseStoreAdapter()

    /**
     * Index in leftAdapter.items of the highlighted province. The click listener uses it to
     * unhighlight the old row before moving it.
     */
    private var selectedIndex = 0

    /**
     * 初始化列表视图（省/市选择器）
     */
    fun initListViews() {
        binding.citySelectView.setAdapterLeft(leftAdapter)
        binding.citySelectView.setAdapterRight(rightAdapter)
        // Reset clears every city choice, rebuilds the provinces from viewModel.provinceList, goes
        // back to the first province, and reloads page 1 with the current search text. Setting
        // loading to false closes the panel.
        binding.citySelectView.setResetClickListener { v: View? ->
            viewModel.selectedIds.value = ArrayList()
            val provinceList: List<ProvinceItemBinderVO> = viewModel.provinceList.value!!
            setProvinces(provinceList)

            //重置为第一个省
            selectedIndex = 0
            showCitiesOf(selectedIndex)
            leftAdapter.notifyDataSetChanged()
            // Removes every space, not only the ones at the ends; for example "a b " becomes "ab".
            val trim = binding.searchEdit.text.toString().replace(" ", "")
            viewModel.isStoreSwitched = true
            viewModel.loadPoiMerchants(1, storeType, trim, viewModel.selectedIds.value)
            viewModel.loading.value = false
        }
        // Confirm collects the checked cities of all provinces, skipping the select-all entry. For
        // example, cities [-1 checked, 10 checked, 11 unchecked] add only 10.
        binding.citySelectView.setConfirmClickListener { v: View? ->
            // 1.遍历每个省里的城市，如果check状态为true，记录城市ID（-1 为“全选”项）
            val selectedCityIds: MutableList<Int> = ArrayList()
            for (`object` in leftAdapter.items) {
                val provinceItem = `object` as ProvinceItemBinderVO
                for (city in provinceItem.cityList) {
                    if (city.isChecked && city.cityId != -1) selectedCityIds.add(city.cityId)
                }
            }
            // Set before the request so that the storeListState observer replaces the list instead
            // of appending to it.
            viewModel.isStoreSwitched = true
            viewModel.selectedIds.value = selectedCityIds
            viewModel.loading.value = false

            val newData: MutableList<Any> = ArrayList()
            for (i in leftAdapter.items) {
                if (i is ProvinceItemBinderVO) {
                    newData.add(
                        ProvinceItemBinderVO(
                            i.provinceId, i.provinceName,
                            i.poiCount, false, i.cityList
                        )
                    )
                }
            }
            val trim = binding.searchEdit.text.toString().replace(" ", "")
            viewModel.loadPoiMerchants(1, storeType, trim, viewModel.selectedIds.value)
        }
        // A tap on the row that is already selected is ignored. selectedIndex is updated only
        // after notifyItemChanged has refreshed the old row at its previous index.
        leftAdapter.setOnItemClickListener { item, position ->
            if (selectedIndex == position) return@setOnItemClickListener
            if (item is ProvinceItemBinderVO) {
                item.isSelected = true
                // The cast relies on refillProvinceList filling leftAdapter only with
                // ProvinceItemBinderVO items.
                val last = leftAdapter.items[selectedIndex] as ProvinceItemBinderVO
                last.isSelected = false
                showCitiesOf(position)
                leftAdapter.notifyItemChanged(position)
                leftAdapter.notifyItemChanged(selectedIndex)
                selectedIndex = position
            }
        }
        // Gives loading a non-null value before the select-all listener and the selectedIds
        // observer dereference it with !!.
        viewModel.loading.value = false
        // Toggles the panel. Only on opening does it request geo data, for the one tenant when one
        // is set. In either case it then re-applies the current city selection.
        binding.selectAllButton.setOnClickListener { view: View? ->
            viewModel.loading.value = !viewModel.loading.value!!
            if (viewModel.loading.value == true) {
                val tenantIds: List<Long>? = if (tenantId != null) {
                    listOf(
                        tenantId!!
                    )
                } else null
                viewModel.loadGeoInfo(tenantIds)
            }
            syncCheckedCities()
        }
    }

    /**
     * Replaces the left list with fresh copies and shows the first province's cities. Neither
     * selectedIndex nor any isSelected flag is reset here.
     */
    fun setProvinces(provinceList: List<ProvinceItemBinderVO>) {
        refillProvinceList(leftAdapter.items, provinceList)
        leftAdapter.notifyDataSetChanged()
        showCitiesOf(0)
    }

    /**
     * Initial load with no city filter and no query, starting at the current pageNo.
     */
    override fun onFragmentAdd() {
        viewModel.selectedIds.value = ArrayList()
        viewModel.loading.value = false
        viewModel.loadPoiMerchants(pageNo, storeType, null, viewModel.selectedIds.value)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPoiListBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        observeViewModel()
        binding.recyclerView.adapter = poiAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(1) is false once the list is at its bottom. This can fire on
                // several scroll events, so loadNextPage guards against requesting past the total.
                if (!binding.recyclerView.canScrollVertically(1)) {
                    loadNextPage()
                }
            }
        })
        // A non-null merchant means the load succeeded: the header and tenant values are stored
        // with the merchant, and the activity finishes with RESULT_OK. A null merchant shows
        // status 2 and keeps the page open.
        viewModel.currentMerchant2.observe(this,
            Observer { merchantTO: MerchantTO? ->
                if (merchantTO != null) {
                    // 成功
                    showStatus(1)
                    RuntimeEnv.getInstance().setHqMerchantNo(hqMerchantNo)
                    // Passes null when no tenant was set.
                    RuntimeEnv.getInstance().setTenantId(tenantId?.toString())
                    RuntimeEnv.getInstance().setCurrentMerchant(merchantTO)
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                } else {
                    // 失败
                    showStatus(2)
                }
            })
        // Shows the state view inside the city panel only when emptyState is exactly true; null
        // counts as false.
        viewModel.emptyState.observe(
            this,
            Observer { isEmpty: Boolean? ->
                if (isEmpty == true) {
                    binding.citySelectView.setStateViewVisible(true)
                } else {
                    binding.citySelectView.setStateViewVisible(false)
                }
            })
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit sends a new page-1 request with spaces removed and marks it as a
            // replacement.
            override fun afterTextChanged(editable: Editable?) {
                val query = editable.toString().replace(" ", "")
                viewModel.isStoreSwitched = true
                viewModel.loadPoiMerchants(1, storeType, query, viewModel.selectedIds.value)
            }
        })
        // A tapped store always produces a SelectMerchantVO with the first flag set to false. The
        // outcome of the check arrives through getLoginResult.
        poiAdapter.onItemClickListener = {
            // 验证登录态
            val selectMerchantVO: SelectMerchantVO =
                SelectMerchantVO(false, it.merchantNo, it.poiId, it.tenantId)
            viewModel.validateLogin(selectMerchantVO)
        }
        viewModel.getLoginResult().observe(this,
            Observer { mss: Pair<Boolean, SelectMerchantVO?>? ->
                val selectMerchant = mss?.second
                // Switches only when the pair is present, its flag is true and it carries a
                // merchant.
                if (mss != null && selectMerchant != null && mss.first) {
                    switchMerchant(selectMerchant)
                }
            })
        // A non-null message opens a tip dialog and logs a view event tagged with the store's
        // poi_id. The link exits the page and routes to the link value; the button dismisses the
        // dialog, logs a click with the same map, then exits.
        viewModel.getResaleMessage()
            .observe(this, Observer { messageOfPoiSelectVO: Pair<String?, SelectMerchantVO>? ->
                if (messageOfPoiSelectVO != null) {
                    val message = messageOfPoiSelectVO.first
                    if (message != null) {
                        val map = hashMapOf("poi_id" to messageOfPoiSelectVO.second.poiId)
                        EventTracker.trackView("b_eco_t68qs51r_mv", "c_eco_oddq7k8b", map)
                        TipDialog.Builder("")
                            .setMessage(message)
                            .setTitle("提示")
                            .setButtonText(ResourceUtils.getString(R.string.ng_know))
                            .setOnLinkClickListener { s ->
                                PageExitHelper.exit(hostActivity)
                                Router.open(this@PoiListFragment, s)
                            }
                            .setOnButtonClickListener { dialog: Dialog? ->
                                dialog?.dismiss()
                                EventTracker.trackClick(
                                    "b_eco_l2v5pq1a_mc",
                                    "c_eco_oddq7k8b",
                                    map
                                )
                                PageExitHelper.exit(hostActivity)
                            }
                            .create(hostActivity)
                            .show()
                    }
                }
            })
        initListViews()
        setTitle(pageTitle)
        return binding.root
    }

    override fun obtainViewModel(): ChooseStoreViewModel {
        // Scoped to this fragment, so the list, filter and loading state live as long as it does.
        return ViewModelProviders.of(this).get(ChooseStoreViewModel::class.java)
    }

    /**
     * Selecting the current merchant just closes the page. A different merchant gets its number
     * and tenant stored, the last toast id reset to 0 and the merchant cache cleared before the
     * token refresh runs.
     */
    private fun switchMerchant(selectMerchant: SelectMerchantVO) {
        if (RuntimeEnv.getInstance().getMerchantNo() != selectMerchant.merchantNo) {
            RuntimeEnv.getInstance().setMerchantNo((selectMerchant.merchantNo))
            RuntimeEnv.getInstance().setTenantId(selectMerchant.tenantId.toString())
            ToastCache.INSTANCE.setLastId(0L)

            MerchantCache.clear()
            // The headquarters or store detail is requested only inside the refresh callback,
            // after the new token exists. The store-changed flag is set there too.
            MerchantTokenHelper.refresh {
                if (selectMerchant.isHq == true) {
                    //总公司代表门店集团切换
                    viewModel.loadHeadquartersDetail()
                } else {
                    viewModel.loadPoiDetail()
                }
                RuntimeEnv.getInstance().setHasStoreChanged(true)
            }

        } else {
            finishPage()
        }
    }

    /**
     * 订阅 ViewModel 中的门店列表、筛选面板和省市数据
     */
    private fun observeViewModel() {
        // Keeps only PoiItemBinderVO entries and takes the adapter total from merchantCount, or 0
        // for a null page. For example, a page-2 result with isStoreSwitched false is appended; a
        // search result replaces the list and resets pageNo to 1.
        viewModel.storeListState.observe(this,
            Observer { page: PoiItemList? ->
                val poiList: MutableList<PoiItemBinderVO> = ArrayList()
                poiAdapter.totalItemCount = page?.merchantCount ?: 0
                page?.poiItemList?.forEach {
                    if (it is PoiItemBinderVO) {
                        poiList.add(it)
                    }
                }
                if (viewModel.isStoreSwitched) {
                    poiAdapter.replaceItems(poiList)
                    viewModel.isStoreSwitched = false
                    pageNo = 1
                } else {
                    poiAdapter.appendItems(poiList)
                }
            })
        // When loading is true (panel open), the list and empty layouts are hidden and the
        // loading, tip and city panel views are shown. When it is false, those are hidden, and the
        // list appears only if at least one city is selected; otherwise the empty layout appears.
        viewModel.loading.observe(this,
            Observer { loading: Boolean? ->
                if (loading == true) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.listLayout.visibility = View.GONE
                    binding.loadingLayout.visibility = View.VISIBLE
                    binding.tipLayout.visibility = View.VISIBLE
                    binding.titleText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                    binding.citySelectView.visibility = View.VISIBLE
                } else {
                    binding.loadingLayout.visibility = View.GONE
                    binding.tipLayout.visibility = View.GONE
                    binding.citySelectView.visibility = View.GONE
                    if (viewModel.selectedIds.value != null && viewModel.selectedIds.value!!
                            .size > 0
                    ) {
                        binding.emptyLayout.visibility = View.GONE
                        binding.listLayout.visibility = View.VISIBLE
                        binding.titleText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.listLayout.visibility = View.GONE
                        binding.titleText.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
                    }
                }
            })
        // A non-empty selection shows the list. An empty one shows the empty layout only while the
        // panel is closed, so opening the panel is not undone.
        viewModel.selectedIds.observe(this, Observer { cities: List<Int>? ->
            if (cities != null) {
                if (cities.size > 0) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.listLayout.visibility = View.VISIBLE
                    binding.titleText.setTextColor(ResourceUtils.getColor(R.color.NGLinkColor))
                } else {
                    if (!viewModel.loading.value!!) {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.listLayout.visibility = View.GONE
                        binding.titleText.setTextColor(ResourceUtils.getColor(R.color.NGTitleColor))
                    }
                }
            }
        })
        // New province data rebuilds the panel only when nothing is selected. Otherwise the
        // existing copies keep their state and their check marks are re-synced.
        viewModel.provinceList.observe(this,
            Observer { digestionProvinceInfos: List<ProvinceItemBinderVO>? ->
                if (digestionProvinceInfos != null) {
                    if (viewModel.selectedIds.value.isNullOrEmpty()) {
                        setProvinces(digestionProvinceInfos)
                    } else {
                        syncCheckedCities()
                    }
                }
            })
    }

    /**
     * 根据已选城市同步省市列表的选中状态
     */
    private fun syncCheckedCities() {
        // With no selection, the panel is rebuilt from clean copies, which drops every check mark,
        // and the method returns early.
        if (viewModel.selectedIds.value.isNullOrEmpty()) {
            if (viewModel.provinceList.value != null) {
                refillProvinceList(
                    leftAdapter.items,
                    viewModel.provinceList.value!!
                )
                leftAdapter.notifyDataSetChanged()
                showCitiesOf(0)
            }
            return
        }

        //1.遍历左侧省下的右侧所有城市列表，比对右侧已选列表更新background
        leftAdapter.items.forEach { o ->
            var selectAll = true
            val provinceItem = o as ProvinceItemBinderVO
            provinceItem.cityList.forEach { cityItem ->
                if (viewModel.selectedIds.value!!.contains(
                        cityItem.cityId
                    )
                ) {
                    cityItem.isChecked = true
                } else {
                    if (cityItem.cityId != -1) {
                        cityItem.isChecked = false
                        selectAll = false
                    }
                }
            }
            //更新“全选”项的选中状态
            if (selectAll) {
                // Assumes the first city of every province is the select-all entry, so it is
                // checked only when every other city is selected.
                provinceItem.cityList[0].isChecked = true
            }
        }
        leftAdapter.notifyDataSetChanged()
    }

    /**
     * 显示左侧选中省对应的右侧城市列表
     *
     * @param index : current selected province's index
     */
    private fun showCitiesOf(index: Int) {
        // An index out of range, such as 0 on an empty province list, leaves the city list
        // unchanged.
        if (index < leftAdapter.items.size) {
            rightAdapter.items.clear()
            rightAdapter.items.addAll((leftAdapter.items[index] as ProvinceItemBinderVO).cityList)
            rightAdapter.notifyDataSetChanged()
        }
    }

    private fun refillProvinceList(
        data: MutableList<Any>,
        listDigestionProvince: List<ProvinceItemBinderVO>
    ) {
        // The JSON round trip makes new objects, so check and select flags changed in the adapters
        // never touch the objects held in viewModel.provinceList. This is why reset can restore a
        // clean state.
        val type: Type = object : TypeToken<List<ProvinceItemBinderVO>>() {}.type
        data.clear()
        data.addAll(GsonUtils.fromJson(GsonUtils.toJson(listDigestionProvince), type))
    }

    private fun loadNextPage() {
        // Requests more only while fewer items are loaded than viewModel.merchantCount. For
        // example, 20 loaded of 45 requests page 2, without the current search text.
        if (poiAdapter.items.size < viewModel.merchantCount) {
            pageNo++
            viewModel.loadPoiMerchants(pageNo, storeType, null, viewModel.selectedIds.value)
        }
    }

    /**
     * Stored until a merchant load succeeds, then written to RuntimeEnv.
     */
    fun setHqMerchantNo(hqMerchantNo: String?) {
        this.hqMerchantNo = hqMerchantNo
    }

    fun setTenantId(tenantId: Long?) {
        this.tenantId = tenantId
    }

}
