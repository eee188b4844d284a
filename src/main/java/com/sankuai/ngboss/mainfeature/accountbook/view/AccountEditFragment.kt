/*
 * Drives a form that creates or edits one account-book entry, either an ordinary income/expense
 * record or a lending/borrowing record. onInitBusinessView reads the arguments, wires every view
 * and registers the LiveData observers, and onFragmentAdd then asks the view model to load the
 * entry. Each loaded BookDetailTO rebuilds the tabs, the category list and the optional rows. User
 * edits write straight into viewModel.currentBookDetail, while a tab switch swaps in a separately
 * remembered category and meter model for each side. validateBookDetail clears data behind hidden
 * optional rows before either save path runs, and a Handler re-checks the keyboard panels every
 * 500 ms while the fragment is resumed.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountBookUserTO
import com.sankuai.ngboss.mainfeature.accountbook.model.AccountTO
import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.IncomeExpenseSubCategoryTO
import com.sankuai.ngboss.mainfeature.accountbook.model.MeterCharge
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountEditViewModel
import android.support.design.widget.TabLayout

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import unnamed.AccountEditBinding
import unnamed.BookDetailRules
import unnamed.CalendarUtils
import unnamed.ClickGuard as ClickUtils
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils
import unnamed.ColorRes
import unnamed.DatePickerPanel
import com.sankuai.ngboss.ui.wheel.bean.DateValue
import com.sankuai.ngboss.ui.wheel.dataAdapter.DateValueAdapter
import unnamed.DateUtils
import unnamed.DrawableRes
import unnamed.FeedbackImageAdapter
import unnamed.IdRes
import com.sankuai.ngboss.mainfeature.common.preview.PreviewImageFragment as ImagePreviewFragment
import unnamed.ItemSelectListener
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2 as JsonUtils
import unnamed.ListPickerDialog
import unnamed.NgBoxUtils
import unnamed.NgNameDialog
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.bean.ClassifyItem
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker as StatisticsUtils
import unnamed.StatusBarUtil2 as StatusBarUtil
import com.sankuai.ngboss.R.string as StringRes
import unnamed.TextViewUtils
import unnamed.TextWatcherAdapter
import unnamed.TimeIntervalDialog
import unnamed.ViewExtensionsKt as ViewHelper
import unnamed.ViewExtensionsKt as ViewUtils
import android.arch.lifecycle.ViewModelProviders

/**
 * Most form state lives in viewModel.currentBookDetail; the fields below hold lazily built dialogs
 * that are reused, per-side saved selections and a few flags that link one callback to a later
 * one.
 */
class AccountEditFragment : BaseStateFragment<AccountEditViewModel>() {

    /**
     * Stays null in add mode; in edit mode it is parsed from the "id" argument, which falls back
     * to 0 when it cannot be parsed. loadEditData receives it.
     */
    private var bookId: Long? = null
    /**
     * Set only in add mode from the "dealing" argument (0 if missing or unparsable); edit mode
     * leaves it null and passes it on as null.
     */
    private var dealingType: Int? = null

    /**
     * Assigned in onInitBusinessView before parseArguments runs, which already needs it to switch
     * the title rows in edit mode.
     */
    lateinit var mBinding: AccountEditBinding
    /**
     * Created in initView, so initView must run before any book detail arrives, because
     * onBookDetailLoaded fills this adapter.
     */
    private lateinit var mAdapter: FeedbackImageAdapter
    /**
     * Set by onBookRuleClicked; onAccountsLoaded opens the account picker only after this is true,
     * so account lists loaded earlier do not pop the picker up.
     */
    private var pendingAccountLoad = false
    /**
     * Business-date picker; onResetRequested drops it so that the next one is built again and
     * starts on the current day.
     */
    private var dateDialog: DatePickerPanel? = null
    /**
     * Share-period dialog; its initial times, enabled flags and confirm check are fixed when it is
     * first built.
     */
    private var shareDateDialog: TimeIntervalDialog? = null
    private var accountDialog: ListPickerDialog? = null
    private var subCategoryDialog: ListPickerDialog? = null
    private var operatorDialog: ListPickerDialog? = null
    /**
     * Reused for both "new sub category" and "new account"; showInputDialog replaces its callback
     * and hint on every call.
     */
    private var inputDialog: NgNameDialog? = null
    /**
     * Saved selection of the side whose editable flag is true: the second tab in ordinary mode, or
     * the first or fourth tab in dealing mode.
     */
    private var incomeCategory: IncomeExpenseCategoryTO? = null
    private var incomeSubCategory: IncomeExpenseSubCategoryTO? = null
    /**
     * Saved selection of the other side; both pairs start as null and resetBookDetail nulls them
     * again.
     */
    private var expenseCategory: IncomeExpenseCategoryTO? = null
    private var expenseSubCategory: IncomeExpenseSubCategoryTO? = null
    /**
     * Meter models saved per side so that switching tabs brings back the meter view that belonged
     * to that side.
     */
    private var incomeMeterModel: MeterCharge? = null
    private var expenseMeterModel: MeterCharge? = null
    /**
     * Set just before the image preview page opens, so that the next onFragmentAdd skips the
     * reload and keeps unsaved edits.
     */
    private var suppressRefresh = false
    /**
     * Null at first, so the first updateKeyboardPanels call always applies a layout; after that
     * only a change of state does any work.
     */
    private var lastKeyboardState: Boolean? = null
    /**
     * Created in initData; onPause and onResume call it, so initData has to run before the
     * fragment is resumed.
     */
    private lateinit var handler: FragmentHandler
    /**
     * Either "add" or "edit" from the arguments. In getPageCid any value other than "add" falls
     * into the edit branch.
     */
    private var action = "add"
    /**
     * False while a sub category was picked or added, so that dismissing the picker does not undo
     * the new category selection.
     */
    private var restoreOnDismiss = true

    private fun observeBookDetail() {
        // The observer is bound to this fragment's lifecycle, so every new value posted to
        // bookDetailState, including the one from resetBookDetail, refills the form.
        viewModel.bookDetailState.observe(this, ::onBookDetailLoaded)
    }

    /**
     * A null value is ignored. Tabs are built first because selecting a tab runs onTabSelected,
     * which rewrites the category and the meter model; the later steps then overwrite what they
     * need from the loaded detail.
     */
    private fun onBookDetailLoaded(to: BookDetailTO?) {
        if (to != null) {
            // The binding variable feeds the layout's own expressions; the rows below that are set
            // by hand read either to or viewModel.currentBookDetail.
            mBinding.bookDetail = to

            initTypeTabs(to)

            updateNoteVisibility(to)

            // Runs after initTypeTabs, so the category list and the selected id shown come from
            // the loaded detail and not from the tab handler's saved slots.
            refreshCategoryView(to)

            mBinding.lineView3.setText(to.businessOptTimeStr)
            // A detail without an account name shows an empty account row.
            mBinding.lineView1.setText(viewModel.currentBookDetail.bookRuleName ?: "")
            // An optional row is shown only when the loaded detail has a value for it; an empty
            // remark or operator leaves only its add button.
            updateRowVisibility(mBinding.ngLvRemark, !viewModel.currentBookDetail.remark.isNullOrEmpty())
            mBinding.ngLvBusinessOperator.setText(viewModel.currentBookDetail.businessOperatorNameShow ?: "")
            updateRowVisibility(mBinding.ngLvBusinessOperator, !viewModel.currentBookDetail.businessOperatorIsEmpty())

            // feature holds JSON such as {"image":["u1","u2"]}, which is read as a map of string
            // lists; only the "image" key is used.
            val type = FeatureTypeToken().type
            val featureData = JsonUtils.fromJson(to.feature, type) as Map<String, List<String>>?
            mAdapter.setImages(ArrayList())
            if (featureData != null) {
                mAdapter.setImages(featureData["image"])
            }
            // The picture row is shown only when at least one image was restored, e.g. two URLs
            // give a visible row with two thumbnails.
            updateRowVisibility(mBinding.ngRcImg, !mAdapter.images.isEmpty())
            // The share-period row follows the stored share start; dealing entries are hidden
            // inside updateRowVisibility regardless.
            updateRowVisibility(mBinding.ngLvMonth, !viewModel.currentBookDetail.shareStartIsEmpty())
            // Runs after the rows are filled, because disabling only changes whether fields can be
            // edited, not what they show.
            applyEditRestrictions(to)

            // Posting the meter model runs onMeterModelChanged, which decides whether the
            // calculator edits the price field or the meter's own field.
            viewModel.callbackState.value = to.expenseModel

            // A ReadingCharge model is marked not editable here, and every field of the form is
            // disabled as well.
            if (viewModel.callbackState.value is MeterCharge.ReadingCharge) {
                (viewModel.callbackState.value as MeterCharge?)?.setEditable(false)
                disableAllFields()
            }
            // Chain merchants get an audit view, but only when auditStatus is not -1.
            val isSupplier = RuntimeEnv.getInstance().currentMerchant?.isChainPoi == true
            if (isSupplier && to.auditStatus != -1) {
                // The audited label appears only for bookkeepingType 1 outside add mode; any
                // auditStatus other than 0 then makes the whole form read-only.
                val industryEditable = to.bookkeepingType == 1 && action != "add"
                if (industryEditable) {
                    ViewHelper.setVisible(mBinding.tvAuditedStatus, true)
                    if (to.auditStatus != 0) {
                        setReadOnlyView()
                    }
                }
            }
        }
    }

    /**
     * Decides which side's categories to show. A dealing entry with loanType 1 flips the result of
     * BookDetailRules.isIncome, so an entry the rules call income is shown with the expense icon
     * and the expense category list.
     */
    private fun refreshCategoryView(to: BookDetailTO) {
        val isIncome = if (to.isDealing) {
            // Collecting or repaying a loan reverses the direction of the entry
            if (to.loanType == 1) {
                !BookDetailRules.isIncome(to)
            } else {
                BookDetailRules.isIncome(to)
            }
        } else {
            BookDetailRules.isIncome(to)
        }
        // Passes the category list's current LiveData value, which can be null if that list has
        // not loaded yet.
        updateTypeSelector(isIncome, if (isIncome) viewModel.incomeCategories.value else viewModel.expenseCategories.value)
        mBinding.classifyView.setTitle(BookDetailRules.categoryTitle(to))
        // The id is set before scrolling so that scrollToSelected can find the highlighted item.
        mBinding.classifyView.selectedId = to.incomeExpenseCategoryId
        mBinding.classifyView.scrollToSelected()
    }

    /**
     * Rebuilds the tabs for the loaded entry and selects the one matching it. Dealing mode has
     * four tabs: loanType 0 maps to 0 (income) or 1, any other loanType maps to 2 (income) or 3.
     * Ordinary mode has two tabs with income on index 1.
     */
    private fun initTypeTabs(to: BookDetailTO) {
        // Old listeners are removed first; without this every reload would add another listener
        // and each tab change would run onTabSelected once per load.
        mBinding.tabLayout.clearOnTabSelectedListeners()
        mBinding.tabLayout.removeAllTabs()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = onTabClicked(tab)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Tabs are added with setSelected false so that exactly one selection happens below, via
        // tab.select.
        if (to.isDealing) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("借入"), false)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("借出"), false)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("收债"), false)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("还债"), false)
            // Example: a dealing entry with loanType 1 that the rules call income selects tab 2,
            // so editableFlag becomes false.
            val index = if (to.loanType != 0) {
                if (BookDetailRules.isIncome(to)) 2 else 3
            } else {
                if (BookDetailRules.isIncome(to)) 0 else 1
            }
            // Set before the tab is selected, so that saveCategorySelection in onTabSelected
            // stores the loaded category in this tab's own slot and applyCategorySelection
            // immediately writes it back unchanged.
            viewModel.editableFlag.value = (index == 0 || index == 3)
            val tab = mBinding.tabLayout.getTabAt(index)
            tab?.select()
        } else {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("支出"), false)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText("收入"), false)
            // In ordinary mode only the second tab counts as editable, the same rule that
            // onTabSelected applies.
            val index = if (BookDetailRules.isIncome(to)) 1 else 0
            viewModel.editableFlag.value = index == 1
            val tab = mBinding.tabLayout.getTabAt(index)
            tab?.select()
        }
    }

    /**
     * Applies only to edit mode. A locked entry loses its core fields, and history data loses
     * every field, which includes the core ones.
     */
    private fun applyEditRestrictions(to: BookDetailTO) {
        if (action == "edit") {
            if (BookDetailRules.isLocked(to)) {
                disableCoreFields()
            }
            // Checked after the lock test; both may apply and the second call covers everything
            // the first did.
            if (BookDetailRules.isHistoryData(to)) {
                disableAllFields()
            }
        }
    }

    /**
     * History data is tested before the lock, so an entry that is both shows only the history
     * note.
     */
    private fun updateNoteVisibility(to: BookDetailTO) {
        if (action == "edit") {
            if (BookDetailRules.isHistoryData(to)) {
                ViewUtils.setVisible(mBinding.ngLlNote, true)
                mBinding.tipText.setText("两个月前的历史数据，所有信息不支持修改")
            } else if (BookDetailRules.isLocked(to)) {
                ViewUtils.setVisible(mBinding.ngLlNote, true)
                mBinding.tipText.text = getString(StringRes.ng_account_book_edit_note, BookDetailRules.lockDateText(to))
            } else {
                ViewUtils.setVisible(mBinding.ngLlNote, false)
            }
        } else {
            ViewUtils.setVisible(mBinding.ngLlNote, false)
        }
    }

    /**
     * Checks run in a fixed order: history data blocks every action, then statistics are sent,
     * then in edit mode a non-editable meter model blocks the update, then the form is validated
     * before saving with false.
     */
    fun onUpdateClicked() {
        // Unlike onSaveClicked, this path refuses history data before any click event is recorded.
        if (BookDetailRules.isHistoryData(viewModel.currentBookDetail)) {
            showToast("两个月前的历史数据禁止编辑")
            return
        }
        if (action == "add") {
            StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_2xsw8dj8_mc" else "b_eco_36gije38_mc", pageCid)
        } else {
            if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_6hhagwun_mc" else "b_eco_r9uq6eqo_mc", pageCid)
            } else {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_ccwlb4cq_mc" else "b_eco_6k62tc1j_mc", pageCid)
            }
            // Only an existing meter model is checked; entries without one skip this test.
            val x = viewModel.callbackState.value as? MeterCharge
            if (x != null) {
                if (!x.isEditable) {
                    showToast("抄表记账数据不能编辑")
                    return
                }
            }
        }
        // Validation also clears data behind hidden optional rows, so it must run before saving.
        if (!validateBookDetail()) return
        viewModel.saveBookDetail(false)
    }

    /**
     * Writes one side's remembered selection into the current detail; a null category or sub
     * category clears it to id 0 and an empty name.
     */
    private fun applyCategorySelection(
        category: IncomeExpenseCategoryTO?,
        subCategory: IncomeExpenseSubCategoryTO?,
    ) {
        viewModel.currentBookDetail.incomeExpenseCategoryId = if (category != null) category.id else 0
        viewModel.currentBookDetail.incomeExpenseCategoryName = category?.name ?: ""
        viewModel.currentBookDetail.incomeExpenseRuleId = if (subCategory != null) subCategory.id else 0
        viewModel.currentBookDetail.incomeExpenseRuleName = subCategory?.name ?: ""
    }

    // Remembers the selection of the tab being left so that it can be restored later
    private fun saveCategorySelection() {
        // A null editable flag is treated as true, so before the first tab selection the values go
        // into the income slots.
        if (viewModel.editableFlag.value ?: true) {
            incomeCategory = IncomeExpenseCategoryTO(viewModel.currentBookDetail.incomeExpenseCategoryId, viewModel.currentBookDetail.incomeExpenseCategoryName, dealing = viewModel.currentBookDetail.dealing)
            incomeSubCategory = IncomeExpenseSubCategoryTO(viewModel.currentBookDetail.incomeExpenseRuleId, viewModel.currentBookDetail.incomeExpenseRuleName)
            incomeMeterModel = viewModel.callbackState.value as MeterCharge?
        } else {
            expenseCategory = IncomeExpenseCategoryTO(viewModel.currentBookDetail.incomeExpenseCategoryId, viewModel.currentBookDetail.incomeExpenseCategoryName, dealing = viewModel.currentBookDetail.dealing)
            expenseSubCategory = IncomeExpenseSubCategoryTO(viewModel.currentBookDetail.incomeExpenseRuleId, viewModel.currentBookDetail.incomeExpenseRuleName)
            expenseMeterModel = viewModel.callbackState.value as MeterCharge?
        }
    }

    /** Returns true when the range is invalid; a toast has been shown then. */
    private fun validateShareRange(start: Long, end: Long, startValid: Boolean): Boolean {
        // The earliest-start check is skipped when the dialog was built with its start field
        // disabled, so an older stored start can be confirmed again.
        if (isBeforeLastMonth(start) && startValid) {
            showToast("分摊开始日期设置有误，最早可设置为上月1号")
            return true
        }
        // An end of -1 is rejected as too long. Example: a start on day 10 of a month and an end
        // on day 10 of the same month five years later fails, because the end must fall strictly
        // before that day.
        if (!isWithinFiveYears(start, end) || end == -1L) {
            showToast("分摊期间设置超长，最长期限为5年内")
            return true
        }
        // The comparison is by calendar day and strict, so a start and an end on the same day are
        // rejected.
        if (!isDateBefore(start, end)) {
            showToast("分摊结束日期必须大于分摊开始日期！")
            return true
        }
        return false
    }

    /**
     * Must run after the binding exists, because edit mode swaps the title rows. A null argument
     * bundle gives add mode with dealing type 0.
     */
    private fun parseArguments() {
        val bundle = arguments
        if (bundle != null) {
            // A missing "action" key defaults to "add"; a value that is neither branch leaves
            // bookId and dealingType as they were, both null.
            action = bundle.getString("action", "add")
            if (action == "add") {
                bookId = null
                dealingType = NgBoxUtils.parseIntOrDefault(bundle.getString("dealing"), 0)
            } else if (action == "edit") {
                // An unparsable id becomes 0L, which is still passed to loadEditData.
                bookId = NgBoxUtils.parseLongOrDefault(bundle.getString("id"), 0L)
                mBinding.titleRow.setVisibility(View.GONE)
                mBinding.editTitleRow.setVisibility(View.VISIBLE)
            }
        } else {
            action = "add"
            bookId = null
            dealingType = 0
        }
    }

    /**
     * Disables every editable part of the form, starting with the same core fields that a locked
     * entry loses.
     */
    private fun disableAllFields() {
        disableCoreFields()
        mBinding.tabLayout.setTouchable(false)
        mBinding.ngLvRemark.isEnabled = false
        mBinding.ngDeleteRemark.isEnabled = false
        mBinding.nameEdit.isEnabled = false
        mBinding.ngLvBusinessOperator.setEnable(false)
        mBinding.ngRcImg.isEnabled = false
        mBinding.ngRcImg.setTouchEnable(false)
        mBinding.ngDeleteImg.isEnabled = false
        mBinding.recyclerView.isEnabled = false
        mBinding.ngLvMonth.setEnable(false)
        mBinding.ngAddNote.isEnabled = false
        mBinding.ngAddBusinessOperator.isEnabled = false
        mBinding.ngAddPicture.isEnabled = false
        mBinding.ngAddMonth.isEnabled = false
    }

    /**
     * Core fields are the tabs, amount, category, business time, account and meter; remark,
     * operator, pictures and share period stay editable.
     */
    private fun disableCoreFields() {
        mBinding.tabLayout.setTouchable(false)
        mBinding.ngPrice.isEnabled = false
        // The disabled amount is also greyed, since isEnabled alone does not change its colour.
        mBinding.ngPrice.setTextColor(ResourceUtils.getColor(ColorRes.NGDisableTextColor))
        mBinding.classifyView.setEnable(false)
        mBinding.lineView3.setEnable(false)
        mBinding.lineView1.setEnable(false)
        mBinding.expenseMeter.setEditableToFalse()
    }

    /**
     * Stronger than disableAllFields: besides disabling, it recolours rows, removes row icons and
     * delete buttons, and hides rowLayout1 and the bottom bar.
     */
    private fun setReadOnlyView() {
        val disableColor = resources.getColor(ColorRes.NGTitleColor)
        mBinding.tabLayout.setTouchable(false)
        mBinding.ngPrice.isEnabled = false
        mBinding.classifyView.setEnable(false)
        mBinding.classifyView.setEditable(false)
        mBinding.classifyView.setTitleTextColor(disableColor)
        mBinding.lineView3.apply {
            setEnable(false)
            setReadOnly(true)
            setTextColor(disableColor)
        }
        mBinding.lineView1.apply {
            setEnable(false)
            setReadOnly(true)
            setTextColor(disableColor)
        }
        mBinding.expenseMeter.setEditableToFalse()
        mBinding.ngLvRemark.isEnabled = false
        mBinding.nameEdit.isEnabled = false
        mBinding.nameEdit.setTextColor(disableColor)
        mBinding.ngDeleteRemark.visibility = View.GONE
        // The remark field shows remarkShow from the current detail instead of what the user
        // typed.
        mBinding.nameEdit.setText(viewModel.currentBookDetail.remarkShow)
        mBinding.ngLvBusinessOperator.apply {
            setEnable(false)
            setIcon(0)
            setReadOnly(true)
            setTextColor(disableColor)
        }
        mBinding.ngDeleteImg.visibility = View.GONE
        // A locked adapter makes onPictureClicked open the plain image viewer instead of the
        // editable preview page.
        mAdapter.setLocked(true)
        mBinding.ngLvMonth.apply {
            setEnable(false)
            setIcon(0)
            setReadOnly(true)
            setTextColor(disableColor)
        }
        // rowLayout1 is hidden here, but a keyboard-down change in updateKeyboardPanels sets it
        // visible again.
        mBinding.rowLayout1.visibility = View.GONE
        mBinding.bottomLayout.visibility = View.GONE
    }

    /**
     * Opens the share-period dialog, building it only once. The initial range, the enabled flags
     * and the startValid used on confirm are computed at build time and are not refreshed when the
     * stored share dates change later.
     */
    private fun showDatePicker() {
        val ctx = context ?: return
        // Without an attached context nothing is shown.
        if (shareDateDialog == null) {
            shareDateDialog = TimeIntervalDialog(ctx).apply {
                setTitle("时间范围")
                // Years run from five before to five after the current year.
                setDataSource(DateValueAdapter(
                    Calendar.getInstance()[Calendar.YEAR] - 5,
                    Calendar.getInstance()[Calendar.YEAR] + 5,
                    3
                ))
                // With no stored share dates the range defaults to the first through the last day
                // of the current month.
                val startTime = if (viewModel.currentBookDetail.shareStartIsEmpty() && viewModel.currentBookDetail.shareEndIsEmpty()) {
                    getCurrentMonthStartMillis()
                } else {
                    viewModel.currentBookDetail.shareStart!!
                }
                val endTime = if (viewModel.currentBookDetail.shareStartIsEmpty() && viewModel.currentBookDetail.shareEndIsEmpty()) {
                    getCurrentMonthEndMillis()
                } else {
                    viewModel.currentBookDetail.shareEnd!!
                }
                setStartTime(startTime)
                setEndTime(endTime)
                // A start or end before the first day of last month is shown but cannot be
                // changed.
                val startValid = !isBeforeLastMonth(startTime)
                setStartEnabled(startValid)
                setEndEnabled(!isBeforeLastMonth(endTime))
                // On a failed check validateShareRange has already shown a toast, and the dialog
                // stays open for another try.
                setOnConfirmListener { start, end ->
                    if (validateShareRange(start, end, startValid)) {
                        return@setOnConfirmListener
                    }
                    // The detail gets both dates, then the row shows the interval text the detail
                    // derives from them.
                    viewModel.currentBookDetail.setShareDate(start, end)
                    mBinding.ngLvMonth.setText(viewModel.currentBookDetail.shareIntervalMonth)
                    shareDateDialog?.dismiss()
                }
            }
        }
        // The dialog is shown again even if it is already open.
        shareDateDialog?.show()
    }

    /**
     * The dialog is built once but gets fresh data on every call: the current accounts list, or an
     * empty one, and the current account as the preselected item.
     */
    private fun showAccountPicker() {
        if (accountDialog == null) {
            accountDialog = ListPickerDialog(requireContext()).apply {
                setTitleText("选择账户")
                setAddText("添加账户")
                // Adding an account opens the name dialog as type 2, then closes this picker; the
                // new account later reaches the account row through onTitleTypeChanged.
                setOnAddClickListener {
                    showInputDialog(2)
                    accountDialog!!.dismiss()
                    if (action == "add") {
                        StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_hnidkgsz_mc" else "b_eco_azm6zgu3_mc", pageCid)
                    } else {
                        StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_anytl0zn_mc" else "b_eco_pj5hai4n_mc", pageCid)
                    }
                }
                // A null item just closes the picker; a real one updates the row text, the account
                // name and the account id together.
                setItemSelectListener { item ->
                    if (item != null) {
                        mBinding.lineView1.setText(item.getClassifyName())
                        viewModel.currentBookDetail.bookRuleName = item.getClassifyName()
                        viewModel.currentBookDetail.bookRuleId = item.getClassifyId()
                    }
                    accountDialog!!.dismiss()
                }
            }
        }
        // Called on every open, so an account created meanwhile appears.
        accountDialog!!.setData(viewModel.accounts.value ?: ArrayList(), AccountTO(viewModel.currentBookDetail.bookRuleId, viewModel.currentBookDetail.bookRuleName ?: ""))
        // Guards against showing the same dialog twice.
        if (!accountDialog!!.isShowing) {
            accountDialog?.show()
        }
    }

    /**
     * Unlike the account picker, the operator list and the preselected operator are set only when
     * the dialog is first built, so later user list changes do not reach it.
     */
    private fun showOperatorPicker() {
        if (operatorDialog == null) {
            operatorDialog = ListPickerDialog(requireContext()).apply {
                setTitleText("选择经办人")
                // A missing user list becomes an empty list, in which case the empty text below is
                // shown.
                setData(viewModel.users.value ?: ArrayList(), AccountBookUserTO(viewModel.currentBookDetail.businessOperatorId, viewModel.currentBookDetail.businessOperatorName ?: ""))
                setEmptyText("暂无经办人", "请去 管家PC-员工管理 添加")
                setItemSelectListener { item ->
                    if (item != null) {
                        mBinding.ngLvBusinessOperator.setText(item.getClassifyName())
                        viewModel.currentBookDetail.businessOperatorName = item.getClassifyName()
                        viewModel.currentBookDetail.businessOperatorId = item.getClassifyId()
                    }
                    operatorDialog!!.dismiss()
                }
            }
        }
        // Reopening an already visible picker is skipped.
        if (!operatorDialog!!.isShowing) {
            operatorDialog?.show()
        }
    }

    /**
     * Opened from onCategoriesLoaded each time the sub-category list changes, after a category tap
     * loads it. The dismiss listener is reattached and the add button rechecked on every open.
     */
    private fun showSubCategoryPicker() {
        if (subCategoryDialog == null) {
            subCategoryDialog = ListPickerDialog(requireContext()).apply {
                setTitleText("选择子类")
                // restoreOnDismiss is cleared before dismiss so that the category the user tapped
                // stays highlighted while the new sub category is added.
                setOnAddClickListener {
                    showInputDialog(1)
                    restoreOnDismiss = false
                    subCategoryDialog!!.dismiss()
                    if (action == "add") {
                        StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_4j0aqnay_mc" else "b_eco_zxw5rfd8_mc", pageCid)
                    } else {
                        StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_1q42jclr_mc" else "b_eco_ms79zmc9_mc", pageCid)
                    }
                }
                // Picking an item copies the tapped category from viewModel.selectedCategory and
                // the picked sub category into the detail, then refreshes the category title.
                setItemSelectListener { item ->
                    if (item != null) {
                        val subCategories = viewModel.subCategories.value
                        if (subCategories != null) {
                            // The full sub-category object is looked up by id because the listener
                            // item carries only the classify fields.
                            val selectedItem = subCategories.firstOrNull { item.getClassifyId() == it.getClassifyId() }
                            if (selectedItem != null) {
                                // A sub category whose canBookkeeping is not true is rejected and
                                // the picker stays open, since the early return also skips the
                                // dismiss.
                                val truthStatus = selectedItem.canBookkeeping
                                if (truthStatus != true) {
                                    showToast("此类自动记账类型不允许手工新增")
                                    return@setItemSelectListener
                                }
                                // The chosen sub category's meter model, possibly null, replaces
                                // the current one, which switches the amount input between meter
                                // and price field.
                                val meterCharge = selectedItem.expenseMeterModel()
                                viewModel.callbackState.value = meterCharge
                            }
                        }
                        // A missing selected category stores id 0 and an empty name.
                        viewModel.currentBookDetail.incomeExpenseCategoryName = viewModel.selectedCategory?.name ?: ""
                        viewModel.currentBookDetail.incomeExpenseCategoryId = viewModel.selectedCategory?.id ?: 0L
                        viewModel.currentBookDetail.incomeExpenseRuleName = item.getClassifyName()
                        viewModel.currentBookDetail.incomeExpenseRuleId = item.getClassifyId()
                        mBinding.classifyView.setTitle(BookDetailRules.categoryTitle(viewModel.currentBookDetail))
                    }
                    // Set for both a null and a real item, so picker closes through this path
                    // never undo the category highlight.
                    restoreOnDismiss = false
                    subCategoryDialog!!.dismiss()
                }
            }
        }
        // Set on every open because the listener needs the current flag value each time the dialog
        // closes.
        subCategoryDialog!!.setOnDismissListener { onCategoryDialogDismissed() }
        val selectedCategory = viewModel.selectedCategory
        // The add button shows only when the tapped category allows additions and
        // PermissionManager.checkPermission(10132, false) returns true.
        if (selectedCategory != null && selectedCategory.canAdd && PermissionManager.getInstance().checkPermission(10132, false)) {
            subCategoryDialog!!.setAddText("添加小类")
        } else {
            subCategoryDialog!!.hideAddButton()
        }
        // The current sub category is passed as the preselected item; a missing list becomes an
        // empty one.
        subCategoryDialog!!.setData(viewModel.subCategories.value ?: ArrayList(), IncomeExpenseSubCategoryTO(viewModel.currentBookDetail.incomeExpenseRuleId, viewModel.currentBookDetail.incomeExpenseRuleName))
        if (!subCategoryDialog!!.isShowing) {
            subCategoryDialog?.show()
        }
    }

    // Puts the category selection back unless a sub category was picked or added
    private fun onCategoryDialogDismissed() {
        // A picker closed without a pick or an add puts the highlight back on the detail's stored
        // category, undoing the tap.
        if (restoreOnDismiss) {
            mBinding.classifyView.selectedId = viewModel.currentBookDetail.incomeExpenseCategoryId
        } else {
            // Re-armed so that the next dismiss restores again by default.
            restoreOnDismiss = true
        }
    }

    /**
     * Picks the business date. The dialog is built once and preselects the current time only then;
     * onResetRequested drops it so a new entry starts from today again.
     */
    private fun showBusinessDatePicker() {
        if (dateDialog == null) {
            dateDialog = DatePickerPanel(requireContext()).apply {
                setTitle("选择时间")
                // Only the last five years up to the current one can be scrolled to.
                setDataSource(DateValueAdapter(
                    Calendar.getInstance().get(Calendar.YEAR) - 5,
                    Calendar.getInstance().get(Calendar.YEAR), 3
                ))
                selectDate(System.currentTimeMillis())
                setListener(object : ItemSelectListener<DateValue> {
                    @SuppressLint("SimpleDateFormat")
                    override fun onSelected(selected: ArrayList<DateValue>, dialog: Dialog) {
                        // Year, month and day are zero-padded into yyyyMMdd; month 3 and day 5
                        // give the four-digit year followed by 0305.
                        val dateStr = String.format("%1\$04d%2\$02d%3\$02d",
                            selected[0].value,
                            selected[1].value,
                            selected[2].value
                        )
                        // Parsing gives midnight of the chosen day, so choosing today is not
                        // counted as a future day.
                        val selectedTime = DateUtils.parseDate(dateStr, SimpleDateFormat("yyyyMMdd")).time
                        // Future days and days before the first day of last month are refused, and
                        // the dialog stays open.
                        if (selectedTime > Date().time) {
                            showToast("所选日期不超过今天")
                        } else if (isBeforeLastMonth(selectedTime)) {
                            showToast("仅支持记账当前月份和上一月份的业务")
                        } else {
                            // Only an accepted day is written to the detail and shown in the row;
                            // only then is the dialog dismissed.
                            viewModel.currentBookDetail.setBusinessOptTimeStr(String.format("%1\$04d%2\$02d%3\$02d",
                                selected[0].value,
                                selected[1].value,
                                selected[2].value
                            ))
                            mBinding.lineView3.setText(viewModel.currentBookDetail.businessOptTimeStr)
                            dialog.dismiss()
                        }
                    }

                    override fun onCancel() {}
                })
            }
        }
        if (!dateDialog!!.isShowing) {
            dateDialog?.show()
        }
    }

    // type 1 adds a sub category, type 2 adds an account
    private fun showInputDialog(type: Int) {
        // One dialog is shared by both uses; its callback and hint are replaced each time, so a
        // submit always follows the most recent type.
        if (inputDialog == null) {
            inputDialog = NgNameDialog(requireContext())
        }
        // Types other than 1 and 2 leave a callback that does nothing and set no hint.
        inputDialog!!.setSubmitCallback { input ->
            when (type) {
                1 -> viewModel.createRuleCategory(input)
                2 -> viewModel.createAccount(input)
            }
        }
        // Hint and callback both follow the same type value passed in.
        when (type) {
            1 -> inputDialog!!.setHint("请输入子类名称")
            2 -> inputDialog!!.setHint("请输入账户名称")
        }
        inputDialog?.show()
    }

    /**
     * Sends the click event and then validates, passing true to saveBookDetail; unlike
     * onUpdateClicked there is no history or meter check here.
     */
    fun onSaveClicked() {
        if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
            StatisticsUtils.click("b_eco_o5gitax4_mc", pageCid)
        } else {
            StatisticsUtils.click("b_eco_3ukx4tai_mc", pageCid)
        }
        // A failed validation returns after its toast and leaves the detail unsaved.
        if (!validateBookDetail()) return
        viewModel.saveBookDetail(true)
    }

    /**
     * Refuses in order: a non-editable meter model, a locked entry with its lock date in the
     * message, then history data. Only then does it send statistics and delete, and only with the
     * permission that matches dealing or ordinary entries.
     */
    fun onDeleteClicked() {
        // Entries without a meter model skip this check.
        val m = viewModel.callbackState.value as? MeterCharge
        if (m != null) {
            if (!m.isEditable) {
                showToast("抄表记账数据不能删除")
                return
            }
        }
        // Locked entries are refused before history data, so an entry that is both gets the lock
        // message.
        if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
            showToast(getString(StringRes.ng_account_book_delete_note, BookDetailRules.lockDateText(viewModel.currentBookDetail)))
            return
        }
        if (BookDetailRules.isHistoryData(viewModel.currentBookDetail)) {
            showToast("两个月前的历史数据禁止删除")
            return
        }
        if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
            StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_v1ha81xz_mc" else "b_eco_tf17dsmp_mc", pageCid)
        } else {
            StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_8csw19sb_mc" else "b_eco_nminczhv_mc", pageCid)
        }
        // The permission id depends on the dealing flag.
        val finalTag = if (viewModel.currentBookDetail.isDealing) 10231 else 10228
        // Nothing happens when hasPermission returns false.
        if (PermissionManager.getInstance().hasPermission(finalTag)) {
            viewModel.deleteBookDetail()
        }
    }

    /**
     * Page id used by every click event on this screen; it is chosen from the action, then the
     * lock state, then the income side.
     */
    override fun getPageCid(): String {
        // Before any detail has loaded there is no entry to classify, so an empty id is returned.
        if (viewModel.bookDetailState.value == null) {
            return ""
        }
        // "add" picks by income side only; any other action also distinguishes locked entries.
        return when (action) {
            "add" -> if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "c_eco_rmexw266" else "c_eco_9uxdocn2"
            else -> if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "c_eco_ykwpbkpn" else "c_eco_kusw136k"
            } else {
                if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "c_eco_vdofodng" else "c_eco_9n3o89tz"
            }
        }
    }

    /**
     * Registers all observers with this fragment as owner and creates the handler last; it runs
     * from onInitBusinessView before onFragmentAdd starts the first load.
     */
    fun initData() {
        observeBookDetail()
        viewModel.subCategories.observe(this, ::onCategoriesLoaded)
        viewModel.labelNames.observe(this, ::onMeterListChanged)
        viewModel.accounts.observe(this, ::onAccountsLoaded)
        viewModel.pageState.observe(this, ::onTitleTypeChanged)
        viewModel.dismissFlag.observe(this, ::onResetRequested)
        viewModel.callbackState.observe(this, ::onMeterModelChanged)
        // The handler uses the main looper, so updateKeyboardPanels always runs on the UI thread.
        handler = FragmentHandler(Looper.getMainLooper(), this)
    }

    /**
     * Type 2 refreshes the account row from the detail; type 1 refreshes the category title and
     * highlight; any other value changes nothing.
     */
    private fun onTitleTypeChanged(type: Int?) {
        if (type == 2) {
            mBinding.lineView1.setText(viewModel.currentBookDetail.bookRuleName ?: "")
        } else if (type == 1) {
            mBinding.classifyView.setTitle(BookDetailRules.categoryTitle(viewModel.currentBookDetail))
            mBinding.classifyView.selectedId = viewModel.currentBookDetail.incomeExpenseCategoryId
        }
    }

    /**
     * Null or false is ignored; true starts a new blank entry of the same kind.
     */
    private fun onResetRequested(reset: Boolean?) {
        if (reset != null && reset) {
            // Dropping the date dialog makes the next business-date picker start from today
            // instead of the previous entry's day.
            dateDialog = null
            resetBookDetail()
        }
    }

    // Starts a fresh entry that keeps the current dealing, loan type and direction
    private fun resetBookDetail() {
        // businessOptTime is set from the new object's own nowMills, so the new entry starts at
        // the current time.
        val result = BookDetailTO()
        // Copying dealing, loanType and settlementDirection keeps the same tab selected when the
        // form is rebuilt.
        result.businessOptTime = result.nowMills
        result.dealing = viewModel.currentBookDetail.dealing
        result.loanType = viewModel.currentBookDetail.loanType
        result.settlementDirection = (viewModel.currentBookDetail.settlementDirection)
        viewModel.currentBookDetail = result
        // Cleared slots mean that the next tab switch restores an empty category on either side.
        incomeCategory = null
        incomeSubCategory = null
        expenseCategory = null
        expenseSubCategory = null
        incomeMeterModel = null
        expenseMeterModel = null
        // The detail is assigned before posting, because onBookDetailLoaded reads
        // viewModel.currentBookDetail while rebuilding the form.
        viewModel.bookDetailState.value = result
    }

    /**
     * Connects every view to its handler and sets up the calculator, the remark limit and the
     * image adapter; it only wires views and reads no book detail.
     */
    fun initView() {
        setNoticeButtonListener { onSaveNoticeClicked(it) }
        mBinding.backButton.setOnClickListener { onBackClicked(it) }

        setTitleBarVisibility(false)

        // Remark edits have a 30-character limit enforced by the watcher below.
        TextViewUtils.initEditText(mBinding.nameEdit)
        // A category tap only loads sub categories; the detail changes once a sub category is
        // picked.
        mBinding.classifyView.mListener = { onCategorySelected(it) }
        mBinding.lineView3.setOnClickListener(::onBusinessTimeClicked)
        mBinding.lineView1.setOnClickListener(::onBookRuleClicked)
        mBinding.nameEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onRemarkFocusChanged(v, hasFocus) }
        mBinding.nameEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // Example: pasting 35 characters shows the toast and keeps the first 30; setText
                // runs this watcher again with 30, which passes.
                if (s.toString().length > 30) {
                    showToast("最多输入30字")
                    mBinding.nameEdit.setText(s.toString().substring(0, 30))
                }
            }
        })
        mBinding.ngDeleteRemark.setOnClickListener(::onRemarkDeleteClicked)
        mBinding.dishAssociationView.setItemBackground(DrawableRes.ng_dish_association_item_gray_bg)
        mBinding.dishAssociationView.setOnItemClickCallback { onRemarkTagSelected(it) }
        mBinding.ngLvBusinessOperator.setOnClickListener(::onOperatorClicked)
        mBinding.ngLvBusinessOperator.setMOnIconClickListener { onOperatorIconClicked() }
        mBinding.ngDeleteImg.setOnClickListener(::onPictureBarHidden)
        mBinding.ngLvMonth.setOnClickListener(::onShareMonthClicked)
        mBinding.ngLvMonth.setMOnIconClickListener { onShareMonthIconClicked() }

        mBinding.calculator.setEditText(mBinding.ngPrice)
        // Calculator key presses feed click statistics in add mode.
        mBinding.calculator.onClickTextListener = ::onPriceClickText
        // Each calculator result is checked against the meter model, if any, before it is
        // accepted.
        mBinding.calculator.onResultChecker = { checkMeterValue(it) }

        // The system keyboard is suppressed for the amount, so the calculator is the only input.
        NgKeyboardUtils.setShowSoftInputOnFocus(mBinding.ngPrice, false)
        mBinding.ngPrice.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onPriceFocusChanged(v, hasFocus) }
        mBinding.ngPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // Keeps the cursor at the end after every change, so calculator input always
                // appends.
                mBinding.ngPrice.setSelection(mBinding.ngPrice.length())
            }
        })
        mBinding.expenseMeter.setOnEditModel { onPriceEditModelClicked() }

        // Up to five images; clicks open the viewer or the preview page depending on the adapter's
        // lock state.
        mAdapter = FeedbackImageAdapter(context)
        mAdapter.deleteIconRes = DrawableRes.ng_delete_icon
        mAdapter.uploadBgRes = DrawableRes.ng_add_picture_bg
        mAdapter.uploadIconRes = DrawableRes.ng_picture_add
        mAdapter.setMaxCount(5)
        mBinding.recyclerView.apply {
            // No item animator, so image removals redraw at once without animation.
            setItemAnimator(null)
            adapter = this@AccountEditFragment.mAdapter
        }
        mAdapter.setOnImageClickListener { onPictureClicked(it) }
    }

    /**
     * Needs an attached activity. A return from the image preview skips the reload exactly once;
     * any other add reloads with the parsed arguments.
     */
    override fun onFragmentAdd() {
        NgKeyboardUtils.registerKeyboardHeightListener(activity!!) { onKeyboardStateChanged(it) }
        // Reset here, so the next add reloads normally.
        if (suppressRefresh) {
            suppressRefresh = false
        } else {
            viewModel.loadEditData(bookId, action == "add", dealingType)
        }
    }

    /**
     * Removes the listener registered in onFragmentAdd.
     */
    override fun onFragmentRemove() {
        NgKeyboardUtils.unregisterKeyboardHeightListener(activity!!)
    }

    /**
     * Any keyboard height change recalculates the panels; a height of 0 or less also closes the
     * name dialog.
     */
    private fun onKeyboardStateChanged(height: Int) {
        updateKeyboardPanels()
        if (height <= 0) inputDialog?.dismiss()
    }

    /**
     * Stops the polling loop, so no panel updates run while paused.
     */
    override fun onPause() {
        super.onPause()
        handler.stop()
    }

    /**
     * Polling restarts only when remark suggestions exist; otherwise it starts later from
     * onMeterListChanged.
     */
    override fun onResume() {
        super.onResume()
        if (CollectionUtils.isNotEmpty(viewModel.labelNames.value)) {
            handler.start()
        }
    }

    // While the remark is edited with the keyboard up, shows the remark suggestions instead of the bottom bar
    private fun updateKeyboardPanels() {
        // Suggestions take the place of rowLayout1 only while the remark has focus and the
        // keyboard is up.
        if (mBinding.nameEdit.isFocused && NgKeyboardUtils.isKeyboardShowing(activity)) {
            // Repeated polls in the same state return here, so views are not set again every 500
            // ms.
            if (lastKeyboardState == true) return
            lastKeyboardState = true

            mBinding.calculator.setVisibility(false)

            // With no labels the normal bottom row stays visible even while typing.
            if (CollectionUtils.isNotEmpty(viewModel.labelNames.value)) {
                mBinding.dishAssociationView.setVisibility(View.VISIBLE)
                mBinding.rowLayout1.setVisibility(View.GONE)
            } else {
                mBinding.dishAssociationView.setVisibility(View.GONE)
                mBinding.rowLayout1.setVisibility(View.VISIBLE)
            }
        } else {
            // Only the first poll after the keyboard goes down runs this branch.
            if (lastKeyboardState == false) return
            lastKeyboardState = false

            mBinding.dishAssociationView.setVisibility(View.GONE)
            mBinding.rowLayout1.setVisibility(View.VISIBLE)
            // Clearing focus also triggers onRemarkFocusChanged, which hides the soft keyboard.
            mBinding.nameEdit.clearFocus()
        }
    }

    /**
     * Reloads the entry with the same id, mode and dealing type as the first load.
     */
    private fun onSaveNoticeClicked(v: View?) {
        viewModel.loadEditData(bookId, action == "add", dealingType)
    }

    private fun onBackClicked(v: View) {
        finishPage()
    }

    /**
     * The view model is scoped to this fragment, so it lives as long as the fragment.
     */
    override fun obtainViewModel(): AccountEditViewModel {
        return ViewModelProviders.of(this).get(AccountEditViewModel::class.java)
    }

    /**
     * The order matters: the binding must exist before parseArguments, initView creates the
     * adapter, and initData registers observers and the handler that the load and the later
     * lifecycle calls rely on.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, parent: ViewGroup?): View {
        mBinding = AccountEditBinding.inflate(inflater, parent, false)
        mBinding.lifecycleOwner = this
        // Puts the base fragment into status 3 while the view is built.
        showStatus(3)
        // In a transparent activity the title bar's parent is padded by the status bar height so
        // the title is not drawn under it.
        if (activity is BaseTransparentActivity) {
            (titleBar.parent as View).setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0)
        }
        // Gives the layout's binding expressions access to this fragment.
        mBinding.presenter = this
        parseArguments()
        initView()
        initData()
        return mBinding.root
    }

    /**
     * Returns false after a toast at the first failing check. Only when every check passes are
     * data behind hidden optional rows cleared, so a failed validation leaves the detail
     * unchanged.
     */
    private fun validateBookDetail(): Boolean {
        // With a meter model the amount comes from the meter, so the amount string check below is
        // skipped.
        val hasMeter = viewModel.callbackState.value != null
        val meterCharge = viewModel.callbackState.value as? MeterCharge
        if (meterCharge != null) {
            if (meterCharge.isQuantityTextEmpty()) {
                showToast(meterCharge.inputHint)
                return false
            }
            if (meterCharge.tradeOrderAmount == 0L) {
                showToast("金额不能为0")
                return false
            }
        }
        // Without a meter model an empty amount string is refused.
        if (!hasMeter && viewModel.currentBookDetail.tradeOrderAmountStr.isEmpty()) {
            showToast("请输入金额")
            return false
        }
        // Category is checked before account, so an entry missing both reports the category.
        if (BookDetailRules.isCategoryEmpty(viewModel.currentBookDetail)) {
            showToast("请选择类型")
            return false
        }
        if (BookDetailRules.isAccountEmpty(viewModel.currentBookDetail)) {
            showToast("请选择账户")
            return false
        }
        // A remark row hidden by its delete button clears the remark, even if text was typed
        // before.
        if (mBinding.ngLvRemark.visibility == View.GONE) {
            viewModel.currentBookDetail.remark = ""
        }
        if (mBinding.ngLvBusinessOperator.visibility == View.GONE) {
            viewModel.currentBookDetail.businessOperatorId = 0L
            viewModel.currentBookDetail.businessOperatorName = ""
        }
        // A visible picture row writes the adapter's current images back as feature JSON; a hidden
        // one clears feature.
        if (mBinding.ngRcImg.visibility == View.GONE) {
            viewModel.currentBookDetail.feature = ""
        } else {
            saveFeatureImages()
        }
        // A hidden share row clears both share dates.
        if (mBinding.ngLvMonth.visibility == View.GONE) {
            viewModel.currentBookDetail.setShareDate(null, null)
        }
        return true
    }

    /**
     * Writes the same {"image":[...]} shape that onBookDetailLoaded reads.
     */
    private fun saveFeatureImages() {
        viewModel.currentBookDetail.feature = JsonUtils.toJson(mapOf("image" to mAdapter.images))
    }

    /**
     * Ordinary mode: tab 0 stores direction 2 and any other index stores 1.
     */
    private fun applySettlementDirection(index: Int) {
        val direction = if (index == 0) 2 else 1
        viewModel.currentBookDetail.settlementDirection = direction
    }

    /**
     * Writes the chosen tab into the detail; dealing entries also change loanType.
     */
    private fun applySelectedTab(index: Int) {
        if (viewModel.currentBookDetail.isDealing) {
            applyDealingLoanType(index)
        } else {
            applySettlementDirection(index)
        }
    }

    /**
     * Tab to field mapping: 0 gives loanType 0 with direction 1, 1 gives 0 with 2, 2 gives 1 with
     * 1, 3 gives 1 with 2. Any other index leaves both fields unchanged.
     */
    private fun applyDealingLoanType(index: Int) {
        when (index) {
            0 -> {
                viewModel.currentBookDetail.loanType = 0
                viewModel.currentBookDetail.settlementDirection = 1
            }
            1 -> {
                viewModel.currentBookDetail.loanType = 0
                viewModel.currentBookDetail.settlementDirection = 2
            }
            2 -> {
                viewModel.currentBookDetail.loanType = 1
                viewModel.currentBookDetail.settlementDirection = 1
            }
            3 -> {
                viewModel.currentBookDetail.loanType = 1
                viewModel.currentBookDetail.settlementDirection = 2
            }
        }
    }

    /**
     * Hides the calculator and remark focus, records the tapped category, and starts the
     * sub-category load whose result opens the sub-category picker.
     */
    private fun onCategorySelected(item: ClassifyItem) {
        mBinding.calculator.setVisibility(false)
        mBinding.nameEdit.clearFocus()
        // The detail's category is not changed here; the sub-category picker copies this object
        // into the detail only after a pick.
        viewModel.selectedCategory = IncomeExpenseCategoryTO(item.getClassifyId(), item.getClassifyName(), dealing = item.getDealingType(), canAdd = item.canAdd())
        // The loaded list arrives through the subCategories observer, onCategoriesLoaded.
        viewModel.loadSubCategories(item.getClassifyId())
        // Category click statistics are sent only in edit mode.
        if (action == "edit") {
            if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                    StatisticsUtils.click("b_eco_old36o2r_mc", pageCid)
                } else {
                    StatisticsUtils.click("b_eco_gib2vt98_mc", pageCid)
                }
            } else if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                StatisticsUtils.click("b_eco_h6ozzczn_mc", pageCid)
            } else {
                StatisticsUtils.click("b_eco_brm60m6v_mc", pageCid)
            }
        }
    }

    /**
     * Opens a tapped picture. A locked adapter opens a read-only viewer; otherwise an editable
     * preview page opens, where deleting an image calls back into onPreviewImageDeleted.
     */
    private fun onPictureClicked(position: Int) {
        // Fast repeated taps are ignored, so only one viewer or preview page opens.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        if (mAdapter.images != null) {
            // The preview gets a copy, so its own list changes do not touch the adapter's list.
            val images = ArrayList<String>()
            images.addAll(mAdapter.images)
            // setReadOnlyView locks the adapter, which is the case that leads to the plain viewer.
            if (mAdapter.isLocked) {
                ImageViewerActivity.start(requireContext(), images, position)
            } else {
                // Set before the page starts, so that returning from the preview does not reload
                // and discard edits.
                suppressRefresh = true
                val previewFragment = startPage(ImagePreviewFragment::class.java, null)
                previewFragment.setImages(images, position)
                previewFragment.setImageSelectListener { image, index -> onPreviewImageDeleted(image, index) }
            }
        }
    }

    /**
     * Removes by position; an index past the end of the list is ignored.
     */
    private fun onPreviewImageDeleted(image: String, index: Int) {
        // The bounds check protects against an index that no longer exists in the adapter's list.
        if (mAdapter.images.size > index) {
            mAdapter.images.removeAt(index)
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Opens the business-date picker; statistics are sent only in edit mode, split by lock state
     * and side.
     */
    private fun onBusinessTimeClicked(v: View?) {
        mBinding.calculator.setVisibility(false)
        mBinding.nameEdit.clearFocus()
        showBusinessDatePicker()
        if (action == "edit") {
            if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                    StatisticsUtils.click("b_eco_5fu6fzzh_mc", pageCid)
                } else {
                    StatisticsUtils.click("b_eco_wxoza4sb_mc", pageCid)
                }
            } else if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                StatisticsUtils.click("b_eco_lz14cqv8_mc", pageCid)
            } else {
                StatisticsUtils.click("b_eco_x56fwlfw_mc", pageCid)
            }
        }
    }

    /**
     * Starts an account load; the picker opens when the accounts observer receives a non-null
     * list.
     */
    private fun onBookRuleClicked(v: View?) {
        mBinding.calculator.setVisibility(false)
        mBinding.nameEdit.clearFocus()
        // Set before the load so the incoming accounts list opens the picker.
        pendingAccountLoad = true
        viewModel.loadAccounts()
        if (action == "edit") {
            if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                    StatisticsUtils.click("b_eco_dv0kky91_mc", pageCid)
                } else {
                    StatisticsUtils.click("b_eco_la7okk9k_mc", pageCid)
                }
            } else if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                StatisticsUtils.click("b_eco_qbipluh4_mc", pageCid)
            } else {
                StatisticsUtils.click("b_eco_sxxikrr4_mc", pageCid)
            }
        }
    }

    /**
     * Focus controls the soft keyboard directly, because the remark has no other trigger to show
     * it.
     */
    private fun onRemarkFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) NgKeyboardUtils.showSoftInputForView(v) else NgKeyboardUtils.hideSoftInputFromView(v)
    }

    /**
     * Hides the remark row; the remark text itself is cleared only by validateBookDetail at save
     * time.
     */
    private fun onRemarkDeleteClicked(v: View?) {
        mBinding.calculator.setVisibility(false)
        mBinding.nameEdit.clearFocus()
        updateRowVisibility(mBinding.ngLvRemark, false)
    }

    /**
     * Appends a suggestion tag to the remark with a space; remark "A" plus tag "B" gives "A B".
     * The text is then placed in the field with the cursor at the end.
     */
    private fun onRemarkTagSelected(tag: String) {
        val remark = viewModel.currentBookDetail.remark
        // A null or empty remark is replaced by the tag without a leading space.
        if (remark.isNullOrEmpty()) {
            viewModel.currentBookDetail.remark = tag
        } else {
            viewModel.currentBookDetail.remark += " $tag"
        }
        mBinding.nameEdit.setText(viewModel.currentBookDetail.remark)
        mBinding.nameEdit.setSelection(mBinding.nameEdit.length())
    }

    /**
     * Hides the calculator first so it does not cover the picker.
     */
    private fun onOperatorClicked(v: View?) {
        mBinding.calculator.setVisibility(false)
        showOperatorPicker()
    }

    /**
     * The row icon hides the operator row; validateBookDetail then clears the operator id and name
     * at save time.
     */
    private fun onOperatorIconClicked() {
        mBinding.calculator.setVisibility(false)
        updateRowVisibility(mBinding.ngLvBusinessOperator, false)
    }

    /**
     * Every tab change hides the calculator before the form is switched to the other side.
     */
    private fun onTabClicked(tab: TabLayout.Tab) {
        mBinding.calculator.setVisibility(false)
        onTabSelected(tab)
    }

    /**
     * Saves the side being left, writes the new tab into the detail, then restores the new side's
     * saved category, sub category and meter model.
     */
    private fun onTabSelected(tab: TabLayout.Tab) {
        // Runs before editableFlag is updated, so the values go into the slot of the side being
        // left.
        saveCategorySelection()
        applySelectedTab(tab.position)
        // Dealing tabs 0 and 3 and ordinary tab 1 count as editable and use the income slots,
        // matching initTypeTabs.
        val editable = if (viewModel.currentBookDetail.isDealing) {
            tab.position == 0 || tab.position == 3
        } else {
            tab.position == 1
        }
        // Example: leaving ordinary tab 1 for tab 0 saves into the income slots, sets direction 2,
        // and restores the expense slots, which start null and clear the category to id 0.
        viewModel.editableFlag.value = editable
        // The editable side shows the income categories and icon; the other side shows the expense
        // ones.
        if (editable) {
            applyCategorySelection(incomeCategory, incomeSubCategory)
            updateTypeSelector(true, viewModel.incomeCategories.value)
            if (action == "add") {
                StatisticsUtils.click("b_eco_pux5at40_mc", pageCid)
            } else {
                StatisticsUtils.click(if (BookDetailRules.isLocked(viewModel.currentBookDetail)) "b_eco_2d43kq1z_mc" else "b_eco_c9dgo7ss_mc", pageCid)
            }
            // Restoring the saved meter model, possibly null, switches the calculator target
            // through onMeterModelChanged.
            viewModel.callbackState.value = incomeMeterModel
        } else {
            applyCategorySelection(expenseCategory, expenseSubCategory)
            updateTypeSelector(false, viewModel.expenseCategories.value)
            StatisticsUtils.click(if (BookDetailRules.isLocked(viewModel.currentBookDetail)) "b_eco_ng36xexg_mc" else "b_eco_2oay71ls_mc", pageCid)
            viewModel.callbackState.value = expenseMeterModel
        }
        // The highlight and title follow the restored selection instead of the previous side's.
        mBinding.classifyView.selectedId = viewModel.currentBookDetail.incomeExpenseCategoryId
        mBinding.classifyView.setTitle(BookDetailRules.categoryTitle(viewModel.currentBookDetail))
    }

    /**
     * Hides the picture row; the images are dropped from feature only when validateBookDetail
     * runs.
     */
    private fun onPictureBarHidden(it: View?) {
        mBinding.calculator.setVisibility(false)
        updateRowVisibility(mBinding.ngRcImg, false)
    }

    /**
     * Opens the share-period dialog with the calculator hidden.
     */
    private fun onShareMonthClicked(it: View?) {
        mBinding.calculator.setVisibility(false)
        showDatePicker()
    }

    /**
     * Hides the share row; the stored share dates are cleared at save time.
     */
    private fun onShareMonthIconClicked() {
        mBinding.calculator.setVisibility(false)
        updateRowVisibility(mBinding.ngLvMonth, false)
    }

    /**
     * Gaining focus shows the calculator; losing focus does not hide it. Statistics are sent only
     * in edit mode.
     */
    private fun onPriceFocusChanged(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            mBinding.calculator.setVisibility(true)
            if (action == "edit") {
                if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                    if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                        StatisticsUtils.click("b_eco_ntrx7vb6_mc", pageCid)
                    } else {
                        StatisticsUtils.click("b_eco_h2e476xo_mc", pageCid)
                    }
                } else if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                    StatisticsUtils.click("b_eco_qxc0k21b_mc", pageCid)
                } else {
                    StatisticsUtils.click("b_eco_dfpeyas3_mc", pageCid)
                }
            }
        }
    }

    /**
     * The meter view's edit action shows the same calculator that the amount field uses.
     */
    private fun onPriceEditModelClicked() {
        mBinding.calculator.setVisibility(true)
    }

    /**
     * Only add mode records "+" presses separately from other keys; edit mode records none.
     */
    private fun onPriceClickText(text: String) {
        if (action == "add") {
            if (BookDetailRules.isIncome(viewModel.currentBookDetail)) {
                StatisticsUtils.click(if (text == "+") "b_eco_i7or7cdx_mc" else "b_eco_4cfqswtv_mc", pageCid)
            } else {
                StatisticsUtils.click(if (text == "+") "b_eco_ydvdvbr7_mc" else "b_eco_ldvviz03_mc", pageCid)
            }
        }
    }

    /**
     * Income and expense differ only in icon and tag background; a null list is passed on
     * unchanged.
     */
    private fun updateTypeSelector(income: Boolean, categories: List<ClassifyItem>?) {
        if (income) {
            mBinding.classifyView.setIcon(DrawableRes.ng_ic_account_book_in)
            mBinding.classifyView.setTextBgId(DrawableRes.ng_tag_select_bg)
        } else {
            mBinding.classifyView.setIcon(DrawableRes.ng_ic_account_book_out)
            mBinding.classifyView.setTextBgId(DrawableRes.ng_tag_select_gray_bg)
        }
        mBinding.classifyView.setData(categories)
    }

    /**
     * Every change to the sub-category list opens the picker, including a null value.
     */
    private fun onCategoriesLoaded(categories: List<IncomeExpenseSubCategoryTO>?) {
        showSubCategoryPicker()
    }

    /**
     * A null list or an account list that arrives before any account row tap is ignored.
     */
    private fun onAccountsLoaded(accounts: List<AccountTO>?) {
        if (accounts != null && pendingAccountLoad) {
            showAccountPicker()
        }
    }

    /**
     * Called by the calculator before it accepts a result. Without a meter model every value
     * passes; otherwise the text is converted with NgPriceUtils.parseToFen(editNum, 1), and an
     * empty text counts as 0.
     */
    private fun checkMeterValue(editNum: String): Boolean {
        // Entries without a meter model accept any calculator result.
        if (viewModel.callbackState.value == null) {
            return true
        }
        val result: Boolean
        val currentReading: Int
        val meterModel = viewModel.callbackState.value as MeterCharge
        // Both branches check validity the same way; only the source of the reading differs.
        if (editNum.isNotEmpty()) {
            currentReading = NgPriceUtils.parseToFen(editNum, 1).toInt()
            result = meterModel.isValidReading(currentReading)
        } else {
            currentReading = 0
            result = meterModel.isValidReading(currentReading)
        }
        val success = result
        // An invalid reading shows a toast and returns false, so the calculator rejects it.
        if (!success) {
            showToast(getString(StringRes.ng_account_book_meter_illegal))
        } else {
            // The same model object is posted again, so observers such as onMeterModelChanged bind
            // the new quantity.
            meterModel.setQuantityText(currentReading)
            viewModel.callbackState.value = meterModel
        }
        return success
    }

    /**
     * Reads the LiveData value rather than the argument. Non-empty labels start the polling loop,
     * and the suggestion view always gets the current list.
     */
    private fun onMeterListChanged(labels: List<String>?) {
        if (CollectionUtils.isNotEmpty(viewModel.labelNames.value)) {
            handler.start()
        }
        mBinding.dishAssociationView.setData(viewModel.labelNames.value)
    }

    /**
     * With a meter model the calculator writes into the meter's own field and the plain amount row
     * is hidden; without one both go back to the price field.
     */
    private fun onMeterModelChanged(meterCharge: MeterCharge?) {
        if (meterCharge != null) {
            mBinding.expenseMeter.bindModel(meterCharge)
            // The calculator target moves to the meter's EditText found by IdRes.ng_meter_edit
            // inside the meter view.
            mBinding.calculator.setEditText(mBinding.expenseMeter.findViewById<EditText>(IdRes.ng_meter_edit))
            mBinding.expenseMeter.setVisibility(View.VISIBLE)
            mBinding.lineView5.setVisibility(View.GONE)
        } else {
            // Pointing the calculator back to the price field makes amount input work again after
            // a meter model is cleared.
            mBinding.calculator.setEditText(mBinding.ngPrice)
            mBinding.expenseMeter.setVisibility(View.GONE)
            mBinding.lineView5.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Compares two instants by calendar day only, so times on the same day are not "before" each
     * other.
     */
    private fun isDateBefore(time: Long, other: Long): Boolean {
        val calendar = CalendarUtils.fromMillis(time)
        val otherCalendar = CalendarUtils.fromMillis(other)
        println("${calendar.get(Calendar.YEAR)} ${calendar.get(Calendar.MONTH)} ${calendar.get(Calendar.DAY_OF_MONTH)}")
        println("${otherCalendar.get(Calendar.YEAR)} ${otherCalendar.get(Calendar.MONTH)} ${otherCalendar.get(Calendar.DAY_OF_MONTH)}")
        return isDayBefore(calendar, otherCalendar)
    }

    /**
     * Compares era, then year, then day of year; e.g. day 40 is before day 41 of the same year,
     * and the same day is not before itself.
     */
    private fun isDayBefore(calendar: Calendar, other: Calendar): Boolean {
        if (calendar.get(Calendar.ERA) < other.get(Calendar.ERA)) {
            return true
        }
        if (calendar.get(Calendar.ERA) > other.get(Calendar.ERA)) {
            return false
        }
        if (calendar.get(Calendar.YEAR) < other.get(Calendar.YEAR)) {
            return true
        }
        // Reached only when the eras are equal and the first year is not earlier.
        return calendar.get(Calendar.YEAR) <= other.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) < other.get(Calendar.DAY_OF_YEAR)
    }

    // True when the day lies before the first day of last month
    private fun isBeforeLastMonth(time: Long): Boolean {
        // Threshold is the first day of the previous month; its time of day stays, but the
        // day-only comparison ignores it.
        val calendar = CalendarUtils.now()
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return isDateBefore(time, calendar.timeInMillis)
    }

    /**
     * The end has to be strictly before the same calendar day five years after the start.
     */
    private fun isWithinFiveYears(start: Long, end: Long): Boolean {
        val calendar = CalendarUtils.fromMillis(start)
        calendar.add(Calendar.YEAR, 5)
        return isDateBefore(end, calendar.timeInMillis)
    }

    /**
     * Last day of the current month, taken from getActualMaximum, so 28 to 31 depending on the
     * month; used as the share dialog's default end.
     */
    private fun getCurrentMonthEndMillis(): Long {
        val calendar = CalendarUtils.now()
        // getActualMaximum accounts for the month's real length, including leap-year February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * First day of the current month, used as the share dialog's default start.
     */
    private fun getCurrentMonthStartMillis(): Long {
        val calendar = CalendarUtils.now()
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Shows or hides an optional row together with its add button and divider.
     * Showing it from the add button also opens the row's editor.
     */
    fun updateRowVisibility(view: View, show: Boolean) {
        // The view argument may be either the add button or the row itself. Passing the row only
        // syncs visibility; passing the add button with show true also opens that row's editor and
        // sends its click event.
        if (view == mBinding.ngAddNote || view == mBinding.ngLvRemark) {
            ViewHelper.setVisible(mBinding.ngAddNote, !show)
            ViewHelper.setVisible(mBinding.ngLvRemark, show)
            ViewHelper.setVisible(mBinding.ngLineRemark, show)
            // The remark editor is opened by focus, which through onRemarkFocusChanged also shows
            // the keyboard.
            if (show && view != mBinding.ngLvRemark) {
                mBinding.nameEdit.requestFocus()
                if (action == "add") {
                    StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_s4xc90qi_mc" else "b_eco_fdionmj7_mc", pageCid)
                } else if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                    StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_7x5ijgr7_mc" else "b_eco_6q7bciuv_mc", pageCid)
                } else {
                    StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_y5i80hew_mc" else "b_eco_s06q2cps_mc", pageCid)
                }
            }
        } else if (view == mBinding.ngAddBusinessOperator || view == mBinding.ngLvBusinessOperator) {
            ViewHelper.setVisible(mBinding.ngAddBusinessOperator, !show)
            ViewHelper.setVisible(mBinding.ngLvBusinessOperator, show)
            ViewHelper.setVisible(mBinding.ngLineBusinessOperator, show)
            // Hiding, or syncing from the row view itself, stops here without opening the picker
            // or sending statistics.
            if (!show || view == mBinding.ngLvBusinessOperator) {
                return
            }
            // Triggers the row's click handler, onOperatorClicked, which opens the operator
            // picker.
            mBinding.ngLvBusinessOperator.callOnClick()
            if (action == "add") {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_77098833_mc" else "b_eco_7j60kdtc_mc", pageCid)
            } else if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_utdqwv40_mc" else "b_eco_n7urxje8_mc", pageCid)
            } else {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_0m5syxt6_mc" else "b_eco_ye48lg5f_mc", pageCid)
            }
        } else if (view == mBinding.ngAddPicture || view == mBinding.ngRcImg) {
            ViewHelper.setVisible(mBinding.ngAddPicture, !show)
            ViewHelper.setVisible(mBinding.ngRcImg, show)
            ViewHelper.setVisible(mBinding.ngLineImg, show)
            if (!show || view == mBinding.ngRcImg) {
                return
            }
            // Starts the adapter's own add-picture action; the passed view is a fresh placeholder.
            mAdapter.onAddClick(View(requireContext()))
            if (action == "add") {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_7rz9eqyu_mc" else "b_eco_4cscyfo8_mc", pageCid)
            } else if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_x5veebw6_mc" else "b_eco_k3tl4o34_mc", pageCid)
            } else {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_gtje0cya_mc" else "b_eco_7sh9xegg_mc", pageCid)
            }
        } else if (view == mBinding.ngAddMonth || view == mBinding.ngLvMonth) {
            // Dealing entries have no share period
            if (viewModel.currentBookDetail.dealing == 1) {
                // A dealing value of 1 hides the add button, the row and the divider whatever show
                // asks for.
                ViewHelper.setVisible(mBinding.ngAddMonth, false)
                ViewHelper.setVisible(mBinding.ngLvMonth, false)
                ViewHelper.setVisible(mBinding.ngLineMonth, false)
                return
            }
            ViewHelper.setVisible(mBinding.ngAddMonth, !show)
            ViewHelper.setVisible(mBinding.ngLvMonth, show)
            ViewHelper.setVisible(mBinding.ngLineMonth, show)
            if (!show || view == mBinding.ngLvMonth) {
                return
            }
            mBinding.ngLvMonth.callOnClick()
            if (action == "add") {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_2bdg7r9b_mc" else "b_eco_0n9hmwot_mc", pageCid)
            } else if (BookDetailRules.isLocked(viewModel.currentBookDetail)) {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_nnk4emjo_mc" else "b_eco_2qlrjugi_mc", pageCid)
            } else {
                StatisticsUtils.click(if (BookDetailRules.isIncome(viewModel.currentBookDetail)) "b_eco_ynbx5lrs_mc" else "b_eco_hw3ayckc_mc", pageCid)
            }
        }
    }

    /** Re-checks the keyboard panels every 500 ms while started. */
    private class FragmentHandler(looper: Looper, fragment: AccountEditFragment) : Handler(looper) {
        /**
         * Holding the fragment only weakly lets it be collected while messages are queued; once it
         * is gone, handleMessage stops re-posting and the loop ends.
         */
        private val fragmentRef: WeakReference<AccountEditFragment>

        /**
         * Clearing first means repeated starts from onResume and onMeterListChanged keep a single
         * loop instead of stacking several.
         */
        fun start() {
            removeCallbacksAndMessages(null)
            sendEmptyMessage(0)
        }

        /**
         * Removes the pending message, which ends the loop until the next start.
         */
        fun stop() {
            removeCallbacksAndMessages(null)
        }

        /**
         * Each message updates the panels and queues the next one 500 ms later.
         */
        override fun handleMessage(msg: Message) {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                fragment.updateKeyboardPanels()
                // The next poll is queued only while the fragment still exists.
                sendEmptyMessageDelayed(0, 500L)
            }
        }

        init {
            fragmentRef = WeakReference<AccountEditFragment>(fragment)
        }
    }

    companion object
}
