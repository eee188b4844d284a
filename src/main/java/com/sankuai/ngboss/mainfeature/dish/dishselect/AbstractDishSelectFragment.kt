/*
 * Provides a base page for picking dishes from a category menu, with filtering, search, a popup
 * list of picked dishes and an optional hand-off to a batch-edit page. A subclass supplies the
 * view model. onCreate reads limits, sort mode, title and batch codes from the arguments.
 * onInitBusinessView then inflates the binding, builds the menu adapter from getSelectConfig and
 * starts a load. The view model's LiveData drives the screen: `loaded` fills the menu or shows the
 * empty state, and `selectedCount` refreshes the title, the check-all box and the popup. The
 * selection lives in mDishMenuSelectAdapter.selectedIds, and the batch page's result can replace
 * both the config and that adapter.
 */
package com.sankuai.ngboss.mainfeature.dish.dishselect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dianping.titans.utils.StorageUtil
import com.sankuai.ngboss.baselibrary.log.ELog
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MRNBatchOperateTO
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.MRNBatchResultTO
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO

import java.util.Collections

import unnamed.ActivityRouter
import unnamed.DishItemAdapter
import unnamed.BaseView
import com.sankuai.ngboss.mainfeature.dish.batch.model.MultiBatchCodeEnum
import unnamed.ClickGuard
import unnamed.CollectionUtils6
import unnamed.ColorRes2
import unnamed.DishSelectBindingBase
import com.sankuai.ngboss.mainfeature.dish.model.DishCombineQuery
import com.sankuai.ngboss.mainfeature.dish.batch.view.DefaultDishSelectConfig
import unnamed.DimenRes2
import unnamed.DishCategory
import unnamed.DishCategoryAdapter2
import unnamed.DishCombineFilterFragment
import unnamed.DishGroupItemAdapter
import unnamed.DishItemAdapter3
import unnamed.DishLibraryFragment
import unnamed.DishMenuSelectAdapter
import unnamed.DishMenuSelectItemBinder
import unnamed.DishSearchSelectFragment
import unnamed.DishSelectionChecker
import unnamed.DrawableRes3
import unnamed.EventBus2
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType
import unnamed.ActivityResultTracker
import com.sankuai.ngboss.mainfeature.dish.model.enums.ProductType
import unnamed.JsonUtils3
import unnamed.MrnControlHolder
import com.sankuai.ngboss.mainfeature.mrn.MrnNativeEvent
import unnamed.PosEvent
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.SelectListBinding
import unnamed.StringRes3
import unnamed.StringUtils2
import com.sankuai.ngboss.mainfeature.setVisible

// 商品选择的基类 封装选择商品的逻辑，封装商品筛选的逻辑，封装好使用方式供不同使用方调用。
abstract class AbstractDishSelectFragment<T : BaseDishSelectViewModelV2> : BaseStateFragment<T>() {
    /**
     * Tag passed to ELog when the sorted selection is logged in getSelectedDishes.
     */
    private val logTag = "BaseDishSelectFragmentV2"

    /**
     * Read from "MAX_SELECT_COUNT" in onCreate. Int.MAX_VALUE means no cap, and showSelectLimitTip
     * then shows no tip.
     */
    protected var maxSelectCount: Int = Int.MAX_VALUE
        private set
    /**
     * Read from "KEY_MAX_SELECT_COUNT_TXT". It is handed to the menu adapter and to the search
     * page.
     */
    protected var maxSelectCountText: String = ""
        private set
    /**
     * Read from "KEY_ALL_SELECT_COUNT_TXT". When empty, showSelectLimitTip uses the group-fail
     * string. When it equals the single-select-fail template, that template is formatted with
     * counts. Any other text is shown as it is.
     */
    protected var allSelectCountText: String = ""
        private set
    /**
     * Read from "KEY_SORT_MODE_TXT". Only the value 1 makes getSelectedDishes reorder by the
     * adapter's sortedSelection.
     */
    protected var sortMode = 0
        private set
    /**
     * Base title. updateSelectTitle appends the count, so title "选择商品" with 3 picked shows
     * "选择商品（3）".
     */
    private var title: String = ""
    /**
     * Filled lazily by getSelectConfig with a DefaultDishSelectConfig and replaced through
     * setSelectConfig.
     */
    private var requestProvider: DishCombineQuery? = null
    /**
     * Built once in initSelectListBinding and reused for every popup inflation. A tap on one of
     * its rows deselects that dish.
     */
    private var dishItemsAdapter: DishItemAdapter3? = null
    /**
     * The popup of picked dishes. It counts as shown exactly while its root has a parent.
     */
    private var selectListBinding: SelectListBinding? = null
    /**
     * The activity's content frame, looked up once. The popup is added to and removed from this
     * frame, not from the fragment's own view.
     */
    private var decorView: FrameLayout? = null
    /**
     * Assigned in onInitBusinessView. setNextClickListener checks isInitialized because it can be
     * called before that.
     */
    protected lateinit var mCommonBinding: DishSelectBindingBase
    /**
     * Assigned by createMenuSelectAdapter. Its selectedIds is what every count, title and
     * selected-dish list here is derived from.
     */
    protected lateinit var mDishMenuSelectAdapter: DishMenuSelectAdapter

    /**
     * Request returned by the filter page. Only its price range is read back when the filter page
     * is reopened, and the clear button sets it to null.
     */
    private var combineRequest: DishCombineRequestBean? = null
    /**
     * Summary text of the active filter. The filter title row is shown only while it is non-empty.
     */
    private var selectedText: String? = null

    private lateinit var selectItemBinder: DishMenuSelectItemBinder
    /**
     * Either the "DISH_FIELD_PERMISSION_KEY" argument or a key built from orCodes. It goes to both
     * adapters and the search page, and is checked in updateNextButtonEnabled.
     */
    protected var permissionKey: String? = null
        private set

    /**
     * Batch codes from "DISH_BATCH_CODES". When non-empty, the next button opens the batch page.
     * They are replaced by dishMessageCodeList when the batch page returns.
     */
    private var orCodes: ArrayList<Int>? = null

    /**
     * Attached to the check-all box. syncCheckAllState detaches it while setting the box from
     * code, so only a user's tap runs selectAll.
     */
    private val onAllSelectChangeListener: CompoundButton.OnCheckedChangeListener = CompoundButton.OnCheckedChangeListener { compoundButton, b ->
        showSelectLimitTip()
    }

    /**
     * Does nothing until the popup has been built. The popup fills the content frame except for a
     * bottom strip of ng_px128. The list is refilled because the selection may have changed while
     * the popup was hidden.
     */
    private fun showSelectSkuPackage() {
        selectListBinding?.let { items ->
            val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            params.bottomMargin = ResourceUtils.getDimension(DimenRes2.ng_px128)
            decorView?.addView(items.root, params)
            mCommonBinding.ngIvUp.visibility = View.GONE
            mCommonBinding.ngIvDown.visibility = View.VISIBLE
            // 添加之后，做一手数据刷新
            dishItemsAdapter?.setDishItems(getSelectedDishes())
        }
    }

    /**
     * Prefills the filter page with the summary text and price bounds, each turned into a yuan
     * string by NgPriceUtils.formatFenAsYuan. The callback stores the new text and request,
     * updates the title row and reloads categories with that request.
     */
    private fun gotoDishFilter() {
        val bundle = Bundle()
        bundle.putString("dish_screen", selectedText)
        combineRequest?.price?.let { price ->
            price.min?.let { bundle.putString("dish_min_price", NgPriceUtils.formatFenAsYuan(it.toLong())) }
            price.max?.let { bundle.putString("dish_max_price", NgPriceUtils.formatFenAsYuan(it.toLong())) }
        }
        val fragment = startPage(DishCombineFilterFragment::class.java, bundle)
        fragment.setFilterListener { dishCombineRequest, selectedText ->
            this@AbstractDishSelectFragment.selectedText = selectedText
            this@AbstractDishSelectFragment.combineRequest = dishCombineRequest
            updateScreenTitle()
            viewModel.loadCombineCategories(getSelectConfig(), dishCombineRequest)
        }
        // The filter page gets the request built from the current config, not the stored
        // combineRequest.
        fragment.setFilterBean(getSelectConfig().buildRequest())
    }

    private fun updateScreenTitle() {
        mCommonBinding.ngTvDishScreen.text = selectedText
        if (selectedText.isNullOrEmpty()) {
            mCommonBinding.ngDishScreenTitle.setVisible(false)
        } else {
            mCommonBinding.ngDishScreenTitle.setVisible(true)
        }
    }

    /**
     * Each call inflates a fresh popup binding, but the list adapter and decorView are created
     * only once. A popup row tap deselects the dish by the id DishSelectionChecker gives under the
     * current config. It then pushes the new count to the view model, whose selectedCount observer
     * refreshes the title and popup.
     */
    private fun initSelectListBinding(inflater: LayoutInflater, container: ViewGroup?) {
        if (dishItemsAdapter == null) {
            val adapter = DishItemAdapter3(getSelectConfig())
            adapter.setItemClickListener { value ->
                if (value == null) return@setItemClickListener
                val skuId = DishSelectionChecker.INSTANCE.getItemId(value, getSelectConfig())
                mDishMenuSelectAdapter.setItemSelected(skuId, false)
                mDishMenuSelectAdapter.notifyDataSetChanged()
                viewModel.setSelectedCount(mDishMenuSelectAdapter.selectedIds.size)
            }
            adapter.setDishMenuKey(permissionKey)
            dishItemsAdapter = adapter
        }
        val items = SelectListBinding.inflate(inflater, container, false)
        items.selectedList.let {
            it.itemAnimator = null
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = dishItemsAdapter
        }
        items.closeView.setOnClickListener { hideSelectedDishLayout() }
        items.maskView.setOnClickListener { hideSelectedDishLayout() }
        selectListBinding = items
        decorView = if (decorView == null) activity?.findViewById(android.R.id.content) as FrameLayout? else decorView
    }

    /**
     * Count 0 closes the popup and hides both arrows. Any other count shows only the up arrow,
     * which overrides the setVisible call just before.
     */
    private fun updateSelectTitle() {
        val count = mDishMenuSelectAdapter.selectedIds.size
        mCommonBinding.ngTvDishSelectedNum.text = ("已选" + count + "个")
        // 更新标题
        if (count > 0) {
            // Full-width parentheses, e.g. count 2 gives title + "（2）".
            setTitle(title + "（" + count + "）")
        } else {
            setTitle(title)
        }
        mCommonBinding.ngIvUp.setVisible(count > 0)
        if (count == 0) {
            // 没有选中的商品，隐藏已选商品列表
            hideSelectedDishLayout()
            mCommonBinding.ngIvDown.visibility = View.GONE
            mCommonBinding.ngIvUp.visibility = View.GONE
        } else {
            mCommonBinding.ngIvUp.visibility = View.VISIBLE
            mCommonBinding.ngIvDown.visibility = View.GONE
        }
    }

    /**
     * Returns null for null or empty codes, so BatchSelectRequestProvider falls back to the base
     * config's request. Otherwise it changes the passed request in place and returns it.
     */
    private fun initOrCodes(orCodes: ArrayList<Int>?, dishCombineRequest: DishCombineRequestBean): DishCombineRequestBean? {
        if (orCodes == null || orCodes.isEmpty()) return null
        var first = true
        for (code in orCodes) {
            // `first` is true only on the first pass, and only if the request had no orQuery yet.
            // So buildOrQuery sees true at most once.
            if (first) first = (dishCombineRequest.orQuery == null)
            if (code == MultiBatchCodeEnum.METHOD.code || code == MultiBatchCodeEnum.SIDE.code || code == MultiBatchCodeEnum.UNIT.code
                    || code == MultiBatchCodeEnum.MANAGE_INVENTORY.code || code == MultiBatchCodeEnum.SHELF_LIFE.code || code == MultiBatchCodeEnum.COOKING_TIME.code) {
                // Any code from this group (method, side, unit, inventory, shelf life, cooking
                // time) sets the request type to 10.
                dishCombineRequest.type = 10
            }
            dishCombineRequest.orQuery = MultiBatchCodeEnum.buildOrQuery(code, dishCombineRequest.orQuery, first)
            if (first) first = false
        }
        return dishCombineRequest
    }

    /**
     * Applies only when there is exactly one code. It returns the query suffix appended to the
     * batch page route, e.g. a lone TAXRATE code gives "&pageType=DepartmentOrTaxRate&fromType=2".
     * Two codes, or a code not listed, give "".
     */
    private fun rnUrlParameterByPageType(): String {
        if (orCodes == null || orCodes!!.isEmpty() || orCodes!!.size != 1) return ""
        return when (orCodes!![0]) {
            MultiBatchCodeEnum.UPLOADING_IMG.code -> "&pageType=BatchUploadImage&from=0"
            MultiBatchCodeEnum.DEVELOPMENT.code -> "&pageType=DepartmentOrTaxRate&fromType=1"
            MultiBatchCodeEnum.TAXRATE.code -> "&pageType=DepartmentOrTaxRate&fromType=2"
            MultiBatchCodeEnum.PRINT.code -> "&pageType=DepartmentOrTaxRate&fromType=3"
            MultiBatchCodeEnum.DIGITAL_MEM_CODE.code -> "&pageType=NumOrLetterCode&fromType=4"
            MultiBatchCodeEnum.LETTER_MEM_CODE.code -> "&pageType=NumOrLetterCode&fromType=5"
            MultiBatchCodeEnum.BARCODE.code -> "&pageType=NumOrLetterCode&fromType=6"
            MultiBatchCodeEnum.DISH_CHANGE_PRICE.code -> "&pageType=ChangePrice"
            else -> ""
        }
    }

    /**
     * Joins each code's key followed by "&&". Keys "a", "b", "a" give "a&&b&&". Returns null only
     * for a null or empty list, and "" when no code has a usable key.
     */
    private fun getPermissionKey(orCodes: ArrayList<Int>?): String? {
        if (orCodes == null || orCodes.isEmpty()) return null
        val orBuilder = StringBuilder("")
        for (code in orCodes) {
            var orCode: String? = MultiBatchCodeEnum.getPermissionKey(code)
            if (orCode != null) {
                // Keys that are empty, or already in the text built so far, are skipped.
                if (StringUtils2.isEmpty(orCode) || orBuilder.contains(orCode)) orCode = null
                orCode?.let { orBuilder.append(it).append("&&") }
            }
        }
        return orBuilder.toString()
    }

    // 隐藏已经选择的商品列表
    private fun hideSelectedDishLayout() {
        selectListBinding?.let {
            decorView?.removeView(it.root)
            mCommonBinding.ngIvUp.visibility = View.VISIBLE
            mCommonBinding.ngIvDown.visibility = View.GONE
        }
    }

    /**
     * The inflater and container are captured so the popup can be inflated on the first tap. Only
     * with batch codes does the next button get the next-step text and open the batch page.
     * Otherwise it is left to setNextClickListener.
     */
    private fun initButtons(inflater: LayoutInflater, container: ViewGroup?) {
        mCommonBinding.ngSelectAll.setOnCheckedChangeListener(onAllSelectChangeListener)
        mCommonBinding.ngDishMenuSelectedTitle.setOnClickListener { view -> onClickSelectSkuPackage(inflater, container, view) }
        // Needs mDishMenuSelectAdapter, so initAdapter must run before this.
        updateSelectTitle()
        if (hasOrQueryCodes()) {
            mCommonBinding.ngNext.setText(StringRes3.ng_next_step)
            mCommonBinding.ngNext.setOnClickListener({ view -> gotoDishMultiBatch() })
        }
    }

    /**
     * Ignores fast repeated taps and an empty selection. The popup is built on first use and then
     * toggled by whether it is attached.
     */
    private fun onClickSelectSkuPackage(inflater: LayoutInflater, container: ViewGroup?, view: View) {
        if (ClickGuard.isFastClick()) {
            return
        }
        val selectedSkus = mDishMenuSelectAdapter.selectedIds
        if (selectedSkus.isNullOrEmpty()) {
            return
        }
        if (selectListBinding == null) {
            initSelectListBinding(inflater, container)
        }
        // 显示或隐藏已选商品列表
        selectListBinding?.let {
            if (it.root.parent == null) {
                showSelectSkuPackage()
            } else {
                // 隐藏已经选择的商品列表
                hideSelectedDishLayout()
            }
        }
    }

    /**
     * createMenuSelectAdapter reassigns mDishMenuSelectAdapter, so the selection listener must be
     * set after it. Each adapter-side change forwards the count to the view model.
     */
    private fun initAdapter() {
        mCommonBinding.ngDishMenuView.setAdapter(DishCategoryAdapter2(), createMenuSelectAdapter())
        mDishMenuSelectAdapter.setSelectionListener { selectCount -> viewModel.setSelectedCount(selectCount) }
    }

    // 初始化字段权限 key
    private fun initRequestBean() {
        val bundle = arguments
        val permissionKey = if (bundle == null) null else bundle.getString("DISH_FIELD_PERMISSION_KEY")
        // A non-empty argument key wins. Only without one, and with batch codes present, is the
        // key built from orCodes, which onCreate must already have read.
        this.permissionKey = if (StringUtils2.isEmpty(permissionKey) && CollectionUtils6.isCollectionNotEmpty(orCodes)) getPermissionKey(orCodes) else permissionKey
    }

    /**
     * The clear button drops both the summary text and the filter request, hides the row and
     * reloads through the select config alone.
     */
    private fun initScreen() {
        updateScreenTitle()
        mCommonBinding.ngTvDishClear.setOnClickListener({
            selectedText = ""
            this.combineRequest = null
            updateScreenTitle()
            reloadDishes()
        })
    }

    /**
     * Needs at least one picked dish, otherwise it shows a toast. The picked dishes and codes are
     * written as JSON under "MULTI_BATCH_SELECT_DISH". The batch route, with its page-type suffix,
     * is then opened for result with request code 1000, which onDishMultiBatchMrnResult matches.
     */
    private fun gotoDishMultiBatch() {
        val selectedDishes = getSelectedDishes()
        if (CollectionUtils6.isCollectionEmpty(selectedDishes)) {
            showToast(getString(StringRes3.ng_please_select_dish))
            return
        }
        val value = JsonUtils3.toJson(MRNBatchOperateTO(selectedDishes, orCodes))
        StorageUtil.putSharedValue(context, "MULTI_BATCH_SELECT_DISH", value, 0)
        ActivityRouter.startPageForResult(this, "erpbosspro://www.app.example/mrn?mrn_biz=rms&mrn_entry=boss-dish-multi-batch&mrn_component=boss-dish-multi-batch" + rnUrlParameterByPageType(), Intent(), 1000)
    }

    /**
     * Returns false when MrnControlHolder is disabled, leaving the caller to use
     * goBackAtDishLibrary. Otherwise it finishes with RESULT_OK and extra result=1, or calls
     * finishPage when detached. It then posts REFRESH_DISH_DATA with showLoading true and returns
     * true.
     */
    private fun backAndRefresh(): Boolean {
        if (!MrnControlHolder.INSTANCE.isEnabled()) {
            return false
        }
        if (activity == null) {
            finishPage()
        } else {
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("result", 1))
            activity?.finish()
        }
        EventBus2.getDefault().post(MrnNativeEvent(PosEvent.REFRESH_DISH_DATA.getKey(), mapOf("showLoading" to true)))
        return true
    }

    /**
     * Flag 0 pops everything above the DishLibraryFragment entry and keeps that entry. With no
     * such entry, it either finishes with result=1, when dishMenuIsMainActIn, or opens the
     * dishLibrary deep link with a cleared task, passing the fragment name under
     * "popBackStackImmediate".
     */
    private fun goBackAtDishLibrary(ie: BaseView?) {
        val dishLibraryName = DishLibraryFragment::class.java.name
        val popped = ie?.hostFragmentManager?.popBackStackImmediate(dishLibraryName, 0) ?: false
        if (!popped) {
            if (RuntimeEnv.getInstance().dishMenuIsMainActIn) {
                ie?.hostActivity?.setResult(Activity.RESULT_OK, Intent().putExtra("result", 1))
                finishPage()
            } else {
                val intent = Intent()
                intent.putExtra("popBackStackImmediate", dishLibraryName)
                intent.data = Uri.parse("erpbosspro://erp.app.example/dishLibrary")
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

    /**
     * Handles request code 1000 whatever the result code. The JSON comes from the "resultData"
     * extra or else from the "DISH_MULTI_BATCH_BACK" shared value. That shared value is cleared
     * every time, so a later result cannot read it again. `return@run` only skips the rest, while
     * a plain `return` leaves the method.
     */
    private fun onDishMultiBatchMrnResult(resultData: Intent?, requestCode: Int) {
        if (requestCode == 1000) run {
            var value = resultData?.getStringExtra("resultData")
            if (StringUtils2.isEmpty(value)) {
                value = StorageUtil.getSharedValue(context, "DISH_MULTI_BATCH_BACK")
            }
            StorageUtil.clearShareValue(context, "DISH_MULTI_BATCH_BACK")
            ELog.info("onDishMultiBatchMrnResult resultData:" + value)
            if (StringUtils2.isEmpty(value)) {
                return@run
            }
            val result = JsonUtils3.fromJson(value, MRNBatchResultTO::class.java)
            if (DishCategory.DISH_LIBRARY.displayName == result?.backType) {
                // The activity is captured before backAndRefresh may finish it.
                val ie = activity as? BaseView
                if (backAndRefresh()) return
                goBackAtDishLibrary(ie)
                return
            }
            if (result != null) {
                result.dishMessageCodeList?.let missingCodes@ { dishMessageCodeList ->
                    val finalOrCodes = if (CollectionUtils6.isCollectionNotEmpty(dishMessageCodeList)) dishMessageCodeList else null ?: return@missingCodes
                    orCodes = finalOrCodes
                    permissionKey = getPermissionKey(orCodes)
                    // The new config must be set before `initAdapter`, because
                    // `createMenuSelectAdapter` reads `getSelectConfig().ids` to preselect
                    // the returned spuIds.
                    setSelectConfig(BatchSelectRequestProvider(result, getSelectConfig()))
                    // Builds a new menu adapter, so the previous selection is replaced by the
                    // config's ids.
                    initAdapter()
                    dishItemsAdapter?.setDishMenuKey(permissionKey)
                    reloadDishes()
                }
            }
            // 默认勾选已选商品
            if (::mDishMenuSelectAdapter.isInitialized) {
                // Skipped while the adapter does not exist yet. When the result or its spuIds is
                // null, an empty list is passed.
                mDishMenuSelectAdapter.setDefaultSelectItems2(result?.spuIds ?: emptyList())
                updateSelectTitle()
            }
        }
    }

    /**
     * Applies the box state through selectAll and stops when it returns false. With a cap of 50,
     * 80 selected and allSelectCountText equal to the template, the tip is formatted with 50 and
     * 50.
     */
    private fun showSelectLimitTip() {
        val isAllSelect = mCommonBinding.ngSelectAll.isChecked
        val adapter = mDishMenuSelectAdapter
        if (!adapter.selectAll(isAllSelect)) {
            return
        }
        // 超过最大限制，才需要提示
        if (maxSelectCount == Int.MAX_VALUE) {
            return
        }
        val selectedTip: String = if (StringUtils2.isEmpty(allSelectCountText)) {
            ResourceUtils.formatString(StringRes3.ng_dish_group_select_fail, maxSelectCount)
        } else {
            if (StringUtils.contentEquals(allSelectCountText, ResourceUtils.getString(StringRes3.ng_dish_single_select_fail))) ResourceUtils.formatString(StringRes3.ng_dish_single_select_fail,
                    mDishMenuSelectAdapter.selectedIds.size.coerceAtMost(maxSelectCount),
                    maxSelectCount) else allSelectCountText
        }
        mDishMenuSelectAdapter.showMessage(selectedTip)
    }

    /**
     * Hook called with the full combined dish list each time a load finishes with data.
     */
    protected open fun onSelectedListChanged(selectedDishes: List<Any>?) {}

    /**
     * Opens the search page with the cap, its text, the key, the config, the loaded items and the
     * selected ids. Every callback toggles that dish here, ignoring the `selected` flag.
     * configureSearchFragment runs last.
     */
    open fun openSkuSelectedList() {
        val bundle = Bundle()
        bundle.putInt("MAX_SELECT_COUNT", maxSelectCount)
        bundle.putString("KEY_MAX_SELECT_COUNT_TXT", maxSelectCountText)
        bundle.putString("DISH_FIELD_PERMISSION_KEY", permissionKey)
        val dishSelectFragment = startPage(DishSearchSelectFragment::class.java, bundle)
        val dishItems = viewModel.dishItems.value
        dishSelectFragment.setSelectionSource(getSelectConfig())
        dishSelectFragment.addPreselectedDishes(dishItems)
        dishSelectFragment.addSelectedDishIds(mDishMenuSelectAdapter.selectedIds)
        dishSelectFragment.setSelectionListener { vo, selected ->
            if (vo == null) return@setSelectionListener
            onDishItemChanged(vo)
        }
        configureSearchFragment(dishSelectFragment)
    }

    /**
     * Lets a page adjust the search page it opens (arguments, listener) before that page starts.
     */
    protected open fun configureSearchFragment(dishSearchSelectFragment: DishSearchSelectFragment) {}

    /**
     * The view model maps selected ids to items under the current config. With sortMode 1,
     * sortedSelection maps skuId to rank, e.g. {11→2, 7→0} puts dish 7 before dish 11. Dishes
     * missing from the map rank 0. An exception while sorting is caught and the list is returned
     * as it stands.
     */
    fun getSelectedDishes(): List<DishItemVO> {
        // 获取所有选中的商品列表
        val allSelectedSkus: List<DishItemVO> = viewModel.getSelectedDishes(mDishMenuSelectAdapter.selectedIds,
                getSelectConfig())
        // 根据规则，对所有的商品进行排序
        if (sortMode == 1) {
            try {
                val rankBySkuId = mDishMenuSelectAdapter.sortedSelection
                if (rankBySkuId == null) return allSelectedSkus
                // toMap keeps the sorted order of the pairs.
                val sortedPositions = rankBySkuId.toList().sortedWith(IntegerKeyComparator()).toMap()
                Collections.sort(allSelectedSkus, SkuSortComparator(sortedPositions))
                ELog.warn(logTag, "排序后的菜品列表：$allSelectedSkus")
            } catch (e: Exception) {
            }
        }
        return allSelectedSkus
    }

    // 按规则对已选择的sku进行排序
    internal class SkuSortComparator(private val sortPositionBySkuId: Map<Long, Int>) : Comparator<DishItemVO> {
        override fun compare(a: DishItemVO, b: DishItemVO): Int {
            val posA = if (sortPositionBySkuId[a.skuId] != null) sortPositionBySkuId[a.skuId]!! else 0
            val posB = if (sortPositionBySkuId[b.skuId] != null) sortPositionBySkuId[b.skuId]!! else 0
            return posA - posB
        }

    }

    // 对选中的sku下标进行排序
    internal class IntegerKeyComparator : Comparator<Pair<Long, Int>> {
        override fun compare(a: Pair<Long, Int>, b: Pair<Long, Int>): Int {
            return compareValues(a.component2(), b.component2())
        }
    }

    /**
     * The tracker start and end calls wrap both super and the batch-result handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ActivityResultTracker.traceStartFragmentV4()
        super.onActivityResult(requestCode, resultCode, data)
        onDishMultiBatchMrnResult(data, requestCode)
        ActivityResultTracker.traceEndFragmentV4()
    }

    /**
     * Each value falls back to its default when the arguments or the key are missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maxSelectCount = arguments?.getInt("MAX_SELECT_COUNT", Int.MAX_VALUE) ?: Int.MAX_VALUE
        maxSelectCountText = arguments?.getString("KEY_MAX_SELECT_COUNT_TXT", "") ?: ""
        allSelectCountText = arguments?.getString("KEY_ALL_SELECT_COUNT_TXT", "") ?: ""
        // getInt without a default gives 0 for a missing key.
        sortMode = arguments?.getInt("KEY_SORT_MODE_TXT") ?: 0
        orCodes = arguments?.getIntegerArrayList("DISH_BATCH_CODES")

        val bundle = arguments
        // The title defaults to ng_dish_menu_title.
        title = bundle?.getString("KEY_CHOOSE_DISH_TITLE", getString(StringRes3.ng_dish_menu_title)) ?: getString(StringRes3.ng_dish_menu_title)
    }

    /**
     * Order matters: initRequestBean needs orCodes from onCreate, initAdapter must precede
     * initButtons, and observers are registered before the first reloadDishes. The notice button
     * shown in the error state triggers a reload.
     */
    protected override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        mCommonBinding = DishSelectBindingBase.inflate(inflater, container, false)
        mCommonBinding.setLifecycleOwner(this)
        // 设置标题
        setTitle(title)
        // 添加筛选
        setupTitleBarActions()
        val basicView = mCommonBinding.root

        // 点击筛选
        initScreen()

        // 字段权限 key
        initRequestBean()

        initAdapter()

        initButtons(inflater, container)

        initViewModel()

        setNoticeButtonListener { _ -> reloadDishes() }

        // 默认展示
        reloadDishes()

        return basicView
    }

    /**
     * `loaded` ignores its value and checks that both categories and combined dishes are
     * non-empty, else it shows status 3. `selectedCount` refreshes the title and box, and the
     * popup list while its root is visible.
     */
    fun initViewModel() {
        // Ui 加载完毕
        viewModel.loaded.observe(this, { loaded ->
            val categories = viewModel.filteredCategories.value
            val dishes = viewModel.combinedDishes.value
            val isDishLoaded = !categories.isNullOrEmpty() && !dishes.isNullOrEmpty()
            if (isDishLoaded) {
                // 商品加载完毕
                showStatus(1)
                // 选中商品回调
                onSelectedListChanged(dishes)
                // 刷新分类和商品列表
                mCommonBinding.ngDishMenuView.setData(categories!!, dishes!!)
                // 设置全选框可用状态
                updateNextButtonEnabled(dishes)
            } else {
                showStatus(3)
            }
        })
        // 选择的菜品数量发生变化
        viewModel.selectedCount.observe(this, { count ->
            updateSelectTitle()
            syncCheckAllState()
            if (selectListBinding?.root?.visibility == View.VISIBLE) {
                dishItemsAdapter?.setDishItems(getSelectedDishes())
            }
        })
    }

    /**
     * Enables the check-all box only if at least one DishItemVO can be edited and has permission
     * for permissionKey. A null list, or a list without such an item, disables it.
     */
    private fun updateNextButtonEnabled(dishItems: List<Any>?) {
        if (dishItems == null) {
            mCommonBinding.ngSelectAll.isEnabled = false
            return
        }
        for (obj in dishItems) {
            if (obj is DishItemVO) {
                if (obj.canEdit() && obj.hasPermission(permissionKey)) {
                    mCommonBinding.ngSelectAll.isEnabled = true
                    return
                }
            }
        }
        mCommonBinding.ngSelectAll.isEnabled = false
    }

    // 同步 CheckBox的勾选状态
    private fun syncCheckAllState() {
        // Without this, setting isChecked would fire the listener and run selectAll again.
        mCommonBinding.ngSelectAll.setOnCheckedChangeListener(null)
        mCommonBinding.ngSelectAll.isChecked = mDishMenuSelectAdapter.areAllSelected()
        mCommonBinding.ngSelectAll.setOnCheckedChangeListener(onAllSelectChangeListener)
    }

    // 子类可以被继承，增加一些 TitleBar 的按钮
    open fun setupTitleBarActions() {
        val myFilter = LinearLayout(context)
        titleBar.addView(myFilter)
        val params = myFilter.layoutParams as RelativeLayout.LayoutParams
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.rightMargin = resources.getDimensionPixelSize(DimenRes2.ng_px30)
        val price = buildCustomTextView()
        myFilter.addView(price)
        val priceParams = price.layoutParams as LinearLayout.LayoutParams
        priceParams.width = resources.getDimensionPixelSize(DimenRes2.ng_px60)
        priceParams.height = resources.getDimensionPixelSize(DimenRes2.ng_px48)
        priceParams.rightMargin = resources.getDimensionPixelSize(DimenRes2.ng_px15)

        price.setOnClickListener {
            if (viewModel.dishItems.value != null) openSkuSelectedList()
        }
        price.setText(StringRes3.ng_dish_search)
        val filter = buildCustomTextView()
        myFilter.addView(filter)
        val filterParams = filter.layoutParams as LinearLayout.LayoutParams
        filterParams.width = resources.getDimensionPixelSize(DimenRes2.ng_px60)
        filterParams.height = resources.getDimensionPixelSize(DimenRes2.ng_px48)
        filter.setOnClickListener {
            if (viewModel.dishItems.value != null) gotoDishFilter()
        }
        filter.setText(StringRes3.ng_dish_filter)
    }

    /**
     * Builds a title-bar text button: 14sp, centered, in the title color.
     */
    private fun buildCustomTextView(): TextView {
        val mTextView = TextView(context)
        mTextView.setTextColor(ResourceUtils.getColor(ColorRes2.NGTitleColor))
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        mTextView.gravity = Gravity.CENTER
        return mTextView
    }

    /**
     * 1 shows the menu. 2 shows the network error with a reload button. 3 shows the empty state
     * without a button. Any other value changes nothing.
     */
    override fun showStatus(status: Int) {
        when (status) {
            3 -> {
                mCommonBinding.ngLlDishMenuStateView.setVisibility(View.VISIBLE)
                mCommonBinding.ngTvDishMenuStateText.setText(StringRes3.ng_dish_empty)
                mCommonBinding.ngIvDishMenuStateMage.setImageDrawable(resources.getDrawable(DrawableRes3.ng_state_empty))
                mCommonBinding.ngBtnDishMenuStateNoticeButton.setVisibility(View.GONE)
                mCommonBinding.ngDishMenuView.setVisibility(View.GONE)
            }
            1 -> {
                mCommonBinding.ngLlDishMenuStateView.setVisibility(View.GONE)
                mCommonBinding.ngDishMenuView.setVisibility(View.VISIBLE)
            }
            2 -> {
                mCommonBinding.ngLlDishMenuStateView.setVisibility(View.VISIBLE)
                mCommonBinding.ngBtnDishMenuStateNoticeButton.setVisibility(View.VISIBLE)
                mCommonBinding.ngBtnDishMenuStateNoticeButton.setText(StringRes3.ng_state_reload)
                mCommonBinding.ngIvDishMenuStateMage.setImageDrawable(resources.getDrawable(DrawableRes3.ng_state_error))
                mCommonBinding.ngTvDishMenuStateText.setText(StringRes3.ng_state_network_error)
                mCommonBinding.ngDishMenuView.setVisibility(View.GONE)
            }
            else -> {
            }
        }
    }

    @JvmOverloads
    fun setNextClickListener(listener: View.OnClickListener?, intercept: Boolean = hasOrQueryCodes()) {
        if (!::mCommonBinding.isInitialized) {
            return
        }
        mCommonBinding.ngNext.setOnClickListener { v ->
            if (intercept) {
                gotoDishMultiBatch()
            } else {
                listener?.onClick(v)
            }
        }
    }

    /**
     * Loads with the select config only, not with the stored filter request.
     */
    open fun reloadDishes() {
        viewModel.reloadDishes(getSelectConfig())
    }

    // 未设置时使用默认的选择配置
    open fun getSelectConfig(): DishCombineQuery {
        // One instance is reused until setSelectConfig. Passing null there makes the next call
        // create a new default.
        if (requestProvider == null) {
            requestProvider = DefaultDishSelectConfig()
        }
        return requestProvider!!
    }

    fun setSelectConfig(config: DishCombineQuery?) {
        requestProvider = config
    }

    /**
     * Each call replaces mDishMenuSelectAdapter and with it the selection. An override must still
     * assign that field, since initAdapter and the rest read it. Config ids are preselected unless
     * filterType is FILTER.
     */
    protected open fun createMenuSelectAdapter(): DishItemAdapter {
        mDishMenuSelectAdapter = DishMenuSelectAdapter(viewModel, maxSelectCount, maxSelectCountText, allSelectCountText)
        selectItemBinder = DishMenuSelectItemBinder(mDishMenuSelectAdapter, getSelectConfig())
        mDishMenuSelectAdapter.setGroupSelector(selectItemBinder, DishGroupItemAdapter(mDishMenuSelectAdapter))
        if (getSelectConfig().filterType != FilterType.FILTER) {
            mDishMenuSelectAdapter.setDefaultSelectItems2(getSelectConfig().ids)
        }
        return mDishMenuSelectAdapter
    }

    override fun onFragmentAdd() {
        // Refreshes the title and arrows when this page is shown again.
        updateSelectTitle()
    }

    override fun onFragmentRemove() {
        // The popup sits in the activity's content frame, so it has to be removed when this
        // fragment goes.
        hideSelectedDishLayout()
    }

    /**
     * Flips the dish's id in the adapter, redraws it and pushes the new count, whose observer
     * updates the title, box and popup.
     */
    private fun onDishItemChanged(dish: DishItemVO) {
        // 更新选中状态
        mDishMenuSelectAdapter.toggleItem(DishSelectionChecker.INSTANCE.getItemId(dish, getSelectConfig()))
        mDishMenuSelectAdapter.notifyDataSetChanged()
        viewModel.setSelectedCount(mDishMenuSelectAdapter.selectedIds.size)
    }

    private fun hasOrQueryCodes(): Boolean {
        return orCodes != null && !orCodes!!.isEmpty()
    }

    /**
     * Config used after the batch page returns. Its ids are a new list of the result's spuIds,
     * empty when null, and the type fields come from the base config. Being inner, buildRequest
     * reads the fragment's current orCodes at build time and falls back to the base config's
     * request when there are none.
     */
    inner class BatchSelectRequestProvider : DefaultDishSelectConfig {
        private val result: MRNBatchResultTO
        private val baseConfig: DishCombineQuery

        constructor(result: MRNBatchResultTO, baseConfig: DishCombineQuery) {
            this.result = result
            this.baseConfig = baseConfig
        }


        override fun getIds(): List<Long> {
            return result.spuIds?.toMutableList() ?: ArrayList()
        }

        override fun getGoodsType(): ProductType {
            return baseConfig.goodsType
        }

        override fun getSourceType(): Int {
            return baseConfig.sourceType
        }

        override fun getFilterType(): FilterType {
            return baseConfig.filterType
        }

        override fun buildRequest(): DishCombineRequestBean {
            return initOrCodes(orCodes, super.buildRequest()) ?: baseConfig.buildRequest()
        }
    }

    companion object
}
