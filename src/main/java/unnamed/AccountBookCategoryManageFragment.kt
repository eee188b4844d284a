/*
 * Shows the account book's income and expense categories in two lists, only one visible at a time,
 * and a radio group switches between them. The isIncomingMode flag decides which list is shown,
 * which load call runs on resume or on a loading change, and which page ID goes with analytics
 * events. The ViewModel's incomeCategories and expenseCategories feed one adapter each. pageIndex,
 * set when a child row is tapped, decides which group is expanded again after the next reload.
 * Child rows and the category edit action open a routed page built on mrnUrl, while the delete
 * action and the save button start sort fragments, each behind feature switch 10132.
 */
package unnamed

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.view.BaseTransparentActivity
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookCategoryManageViewModel

/**
 * 类型管理 Fragment
 */
class AccountBookCategoryManageFragment : BaseStateFragment<AccountBookCategoryManageViewModel>() {

    /**
     * 子类继承改写
     *
     * @return 当前页面PageCId
     */
    override fun getPageCid(): String {
        // The result depends on isIncomingMode at the moment of the call; that flag starts false,
        // so the expense ID is used until the income button is checked.
        return if (isIncomingMode) "c_eco_hvuhu0s6" else "c_eco_x4w8zum4"
    }

    /**
     * Set in onInitBusinessView; initView and both mode switches read it, so they must run after
     * inflation.
     */
    private lateinit var mBinding: AccountBookCategoryBinding

    /**
     * Starts false, so the page opens on the expense list; only showIncomingMode and
     * showOutgoingMode assign it.
     */
    private var isIncomingMode = false

    /**
     * Created in onInitBusinessView; here it is only dismissed, when the keyboard height drops to
     * zero or below.
     */
    private var loadingDialog: NgNameDialog? = null

    /**
     * 账本 MRN 页面地址
     */
    private val mrnUrl = "erpbosspro://www.company.example/mrn?mrn_biz=rms&mrn_entry=boss-account-book&mrn_component=boss-account-book"

    /**
     * Income adapter, attached to recyclerFirst in initView.
     */
    private lateinit var mIncomingAccountBookCategoryAdapter: AccountBookCategoryAdapter

    /**
     * Expense adapter, attached to recyclerSecond; having two adapters keeps each list's expanded
     * groups apart.
     */
    private lateinit var mOutComingAccountBookCategoryAdapter: AccountBookCategoryAdapter

    /**
     * 子类继承改写
     *
     * @return 子类ViewModel
     */
    override fun obtainViewModel(): AccountBookCategoryManageViewModel {
        // Scoped to this fragment, so the category lists and pageIndex are shared by every
        // callback below.
        return ViewModelProviders.of(this).get(AccountBookCategoryManageViewModel::class.java)
    }

    /**
     * 注册键盘高度监听，并按当前收支模式刷新列表
     */
    override fun onFragmentAdd() {
        // Removed in onFragmentRemove with the same activity; activity!! throws if the fragment is
        // not attached.
        NgKeyboardUtils.registerKeyboardHeightListener(activity!!) {
            onKeyboardHeightChanged(it)
        }
        // Re-applies the current mode, which collapses that adapter's groups and requests its data
        // again.
        if (isIncomingMode) {
            showIncomingMode()
        } else {
            showOutgoingMode()
        }
    }

    /**
     * 子类初始化布局(根布局)，监听事件等
     *
     * @param inflater 布局
     * @param container 布局
     * @return 根布局 View
     */
    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The binding must exist before initView, which wires listeners on its views.
        mBinding = AccountBookCategoryBinding.inflate(inflater, container, false)
        setTitle("类型管理")
        initView()
        val contentView = activity
        if (contentView is BaseTransparentActivity) {
            // 透明状态栏的场景下需要重新设定标题布局位置
            val titleParent = titleBar.parent as View
            titleParent.setPadding(
                0, StatusBarUtil2.getStatusBarHeight(context),
                0, 0
            )
        }
        // Needs a context, so it is built here rather than at field initialization.
        loadingDialog = NgNameDialog(requireContext())
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads the visible list each time the page resumes, such as after returning from a
        // sub-category or sort page opened from here.
        if (isIncomingMode) {
            viewModel.loadIncomeCategories()
        } else {
            viewModel.loadExpenseCategories()
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        this.mIncomingAccountBookCategoryAdapter = AccountBookCategoryAdapter(viewModel)
        this.mOutComingAccountBookCategoryAdapter = AccountBookCategoryAdapter(viewModel)

        // Checking a radio button switches the mode through onDirectionChecked.
        mBinding.typeGroup.setOnCheckedChangeListener { group, checkedId ->
            onDirectionChecked(group, checkedId)
        }

        mBinding.saveButton.setOnClickListener {
            onAddButtonClick(it)
        }

        // recyclerSecond holds the expense list and recyclerFirst the income list; item animations
        // are off for both.
        mBinding.recyclerSecond.apply {
            adapter = mOutComingAccountBookCategoryAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null // 关闭条目动画
        }
        mBinding.recyclerFirst.apply {
            adapter = mIncomingAccountBookCategoryAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null // 关闭条目动画
        }

        // Any non-null loading value reloads the visible list through onEditModeChanged.
        viewModel.loading.observe(this) {
            onEditModeChanged(it)
        }
        viewModel.incomeCategories.observe(this) {
            bindIncomingCategories(it)
        }
        viewModel.expenseCategories.observe(this) {
            bindOutgoingCategories(it)
        }
        // parentPosition indexes the category list and position indexes that category's rules.
        mIncomingAccountBookCategoryAdapter.setOnChildClickListener { parentPosition, position ->
            onIncomingRuleClick(parentPosition, position)
        }
        mOutComingAccountBookCategoryAdapter.setOnChildClickListener { parentPosition, position ->
            onOutgoingRuleClick(parentPosition, position)
        }
        // The edit action opens the add-sub-category page for the tapped category.
        mIncomingAccountBookCategoryAdapter.setEditListener {
            onIncomingCategoryClick(it)
        }
        mOutComingAccountBookCategoryAdapter.setEditListener {
            onOutgoingCategoryClick(it)
        }
        // The delete action opens the sort page for the tapped category.
        mIncomingAccountBookCategoryAdapter.setDeleteListener {
            onIncomingCategoryDetailClick(it)
        }
        mOutComingAccountBookCategoryAdapter.setDeleteListener {
            onOutgoingCategoryDetailClick(it)
        }
    }

    /**
     * Collapses the expense groups and requests fresh expense data; when the observer receives it,
     * the group at pageIndex is expanded again.
     */
    private fun showOutgoingMode() {
        isIncomingMode = false
        mBinding.recyclerSecond.visibility = View.VISIBLE
        mBinding.recyclerFirst.visibility = View.GONE
        mOutComingAccountBookCategoryAdapter.collapseAll()
        mOutComingAccountBookCategoryAdapter.notifyDataSetChanged()
        viewModel.loadExpenseCategories()
    }

    /**
     * Mirror of showOutgoingMode for the income list.
     */
    private fun showIncomingMode() {
        isIncomingMode = true
        mBinding.recyclerSecond.visibility = View.GONE
        mBinding.recyclerFirst.visibility = View.VISIBLE
        mIncomingAccountBookCategoryAdapter.collapseAll()
        mIncomingAccountBookCategoryAdapter.notifyDataSetChanged()
        viewModel.loadIncomeCategories()
    }

    /**
     * The URL appends direction, categoryId and subCategoryId to mrnUrl; a category with id 5 and
     * a sub-category with id 9 give "&categoryId=5&subCategoryId=9". Nothing opens when the
     * fragment has no context.
     */
    private fun openSubCategoryPage(category: IncomeExpenseCategoryTO, subCategory: IncomeExpenseSubCategoryTO, incoming: Boolean) {
        context?.let {
            val url = "$mrnUrl&direction=${category.direction}&categoryId=${category.id}&subCategoryId=${subCategory.id}"
            ActivityRouter.open(this, url)
        }
    }

    private fun openAddSubCategoryPage(category: IncomeExpenseCategoryTO) {
        // Shows a toast and stops if the switch is off or canAdd is false; otherwise the URL
        // carries only direction and categoryId.
        if (!FeatureSwitch.getInstance().isEnabled(10132, false) || !category.canAdd) {
            showToast("该分类用于自动记账不支持添加子类")
            return
        }
        val url = "$mrnUrl&direction=${category.direction}&categoryId=${category.id}"
        ActivityRouter.open(this, url)
    }

    /**
     * Null data is ignored. Groups are collapsed before the new list is set, and then the group at
     * pageIndex (0 when unset) is expanded, so a reload keeps the last tapped category open.
     */
    private fun bindIncomingCategories(data: List<IncomeExpenseCategoryTO>?) {
        if (data == null) {
            return
        }
        mIncomingAccountBookCategoryAdapter.collapseAll()
        mIncomingAccountBookCategoryAdapter.setCategories(data)
        mIncomingAccountBookCategoryAdapter.expandGroup(viewModel.pageIndex.value ?: 0)
    }

    /**
     * Same steps as bindIncomingCategories, for the expense adapter.
     */
    private fun bindOutgoingCategories(data: List<IncomeExpenseCategoryTO>?) {
        if (data == null) {
            return
        }
        mOutComingAccountBookCategoryAdapter.collapseAll()
        mOutComingAccountBookCategoryAdapter.setCategories(data)
        mOutComingAccountBookCategoryAdapter.expandGroup(viewModel.pageIndex.value ?: 0)
    }

    /**
     * Other IDs are ignored. The event is tracked before the mode changes, so getPageCid still
     * returns the ID of the mode being left.
     */
    private fun onDirectionChecked(_group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.ng_in -> {
                Analytics3.track("b_eco_r7ujty5q_mc", getPageCid())
                showIncomingMode()
            }
            R.id.ng_out -> {
                Analytics3.track("b_eco_basw4tdl_mc", getPageCid())
                showOutgoingMode()
            }
        }
    }

    /**
     * A height of zero or less counts as the keyboard closing.
     */
    private fun onKeyboardHeightChanged(keyboardHeight: Int) {
        if (keyboardHeight <= 0) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * Only null is skipped, so both true and false reload the visible list.
     */
    private fun onEditModeChanged(editMode: Boolean?) {
        if (editMode == null) {
            return
        }
        if (isIncomingMode) {
            viewModel.loadIncomeCategories()
        } else {
            viewModel.loadExpenseCategories()
        }
    }

    /**
     * Stores parentPosition in pageIndex so this group stays expanded after a reload. Distributed
     * sub-categories are refused first, and the rest open only when the switch is on and
     * canOperate is true. Returns false on every path.
     */
    private fun onIncomingRuleClick(parentPosition: Int, position: Int): Boolean {
        viewModel.pageIndex.value = parentPosition
        val incomeExpenseCategoryTO = viewModel.incomeCategories.value?.get(parentPosition)
        val sub = incomeExpenseCategoryTO?.rules?.get(position)

        if (sub?.distribute == true) {
            showToast("该分类由总部下发，不支持修改、删除")
            return false
        }
        // The !! below holds, because sub can only have canOperate true if the category was found.
        if (FeatureSwitch.getInstance().isEnabled(10132, false) && sub?.canOperate == true) {
            openSubCategoryPage(incomeExpenseCategoryTO!!, sub, true)
        } else {
            showToast("该分类用于自动记账不支持修改、删除")
        }
        return false
    }

    /**
     * Same flow as onIncomingRuleClick, reading expenseCategories.
     */
    private fun onOutgoingRuleClick(parentPosition: Int, position: Int): Boolean {
        viewModel.pageIndex.value = parentPosition
        val category = viewModel.expenseCategories.value?.get(parentPosition)
        val sub = category?.rules?.get(position)
        if (sub?.distribute == true) {
            showToast("该分类由总部下发，不支持修改、删除")
            return false
        }
        if (FeatureSwitch.getInstance().isEnabled(10132, false) && sub?.canOperate == true) {
            openSubCategoryPage(category!!, sub, false)
        } else {
            showToast("该分类用于自动记账不支持修改、删除")
        }
        return false
    }

    /**
     * Tracks the click, then leaves the switch and canAdd checks to openAddSubCategoryPage.
     */
    private fun onIncomingCategoryClick(category: IncomeExpenseCategoryTO) {
        Analytics3.track("b_eco_b1rk8iym_mc", getPageCid())
        openAddSubCategoryPage(category)
    }

    private fun onOutgoingCategoryClick(category: IncomeExpenseCategoryTO) {
        Analytics3.track("b_eco_0407hshq_mc", getPageCid())
        openAddSubCategoryPage(category)
    }

    /**
     * Passes the category id under CATEGORY_ID; if the switch check fails, only the event is
     * tracked.
     */
    private fun onIncomingCategoryDetailClick(category: IncomeExpenseCategoryTO) {
        Analytics3.track("b_eco_99fu7pmk_mc", getPageCid())
        if (FeatureSwitch.getInstance().checkEnabled(10132)) {          // 功能开关
            val bundle = Bundle().apply {
                putLong("CATEGORY_ID", category.id)
            }
            startPage(AccountBookSortFragment::class.java, bundle)
        }
    }

    /**
     * Same as onIncomingCategoryDetailClick, with the expense event ID.
     */
    private fun onOutgoingCategoryDetailClick(category: IncomeExpenseCategoryTO) {
        Analytics3.track("b_eco_1ct8m7ad_mc", getPageCid())
        if (FeatureSwitch.getInstance().checkEnabled(10132)) {          // 功能开关
            startPage(AccountBookSortFragment::class.java, Bundle().apply { putLong("CATEGORY_ID", category.id) })
        }
    }

    /**
     * Both the event ID and DIRECTION follow the mode: DIRECTION is 1 for income and 2 for
     * expense.
     */
    private fun onAddButtonClick(v: View) {
        if (isIncomingMode) {
            Analytics3.track("b_eco_wu8kxov6_mc", getPageCid())
        } else {
            Analytics3.track("b_eco_njb3utxb_mc", getPageCid())
        }
        if (FeatureSwitch.getInstance().checkEnabled(10132)) {
            startPage(AccountSortFragment::class.java, Bundle().apply { putInt("DIRECTION", if (isIncomingMode) 1 else 2) })
        }
    }

    /**
     * Pairs with the registration in onFragmentAdd; activity!! throws if the fragment is already
     * detached.
     */
    override fun onFragmentRemove() {
        NgKeyboardUtils.unregisterKeyboardHeightListener(activity!!)
    }
}
