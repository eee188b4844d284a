/*
 * Runs an account-book home screen: a pull-to-refresh expandable list, with a header for monthly
 * amounts, loan totals, tabs and one-time tips, a footer, a sticky group title, a back-to-top
 * button and an add button that morphs between a large and a small form. onInitBusinessView wires
 * the views in a fixed order (initViews, setupHeader, initData). refreshData then asks the view
 * model to load data, and the LiveData observers registered in initData push the results into the
 * adapter and the header. The book type held by the view model is the shared switch: it picks
 * which list is loaded, which permission codes are checked and which detail page opens. The tab
 * listener is what changes it.
 */
package com.sankuai.ngboss.mainfeature.accountbook.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.mainfeature.accountbook.model.AmountRespTO
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyVO
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookHomeViewModel
import com.sankuai.ngboss.mainfeature.base.BaseBusinessFragment
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper
import com.sankuai.ngboss.ui.tablayout.NGTabLayout
import unnamed.AccountBookFooterBinding
import unnamed.AccountBookHeadBinding
import unnamed.AccountBookHomeBinding
import unnamed.AccountBookStickBinding
import unnamed.EventTracker
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.StringUtils
import unnamed.BookCategoryAdapter
import unnamed.BookCategoryVO
import unnamed.BookCategoryHelper
import unnamed.CacheStore
import unnamed.H5Navigator
import unnamed.AnimatorEndListener

/**
 * 收支记账首页。
 */
class AccountBookHomeFragment : BaseBusinessFragment<AccountBookHomeViewModel>() {

    /**
     * Root binding; its root must be a RootLayout, because initViews casts it.
     */
    private lateinit var mBinding: AccountBookHomeBinding
    private lateinit var mHeadBinding: AccountBookHeadBinding
    private lateinit var mFooterBinding: AccountBookFooterBinding
    private lateinit var mStickBinding: AccountBookStickBinding
    /**
     * Built lazily on first use and then reused, so its translation offsets are the button
     * positions at the time it was built.
     */
    private var mSmallFabAnimator: ObjectAnimator? = null
    private var mLargeFabAnimator: ObjectAnimator? = null
    private lateinit var mRootView: RootLayout
    private lateinit var mBackView: ImageView
    private lateinit var mTitleView: TextView
    private lateinit var mButton: Button

    private lateinit var mRootTitleBar: LinearLayout
    /**
     * Created when the fragment is constructed, with the income type, and moved to the other type
     * by onTabSelected through setBookType.
     */
    private var mAdapter: BookCategoryAdapter = BookCategoryAdapter(AccountBookHomeViewModel.getIncomeType())

    /**
     * The order matters: setupHeader reads mRootView and mRootTitleBar set by initViews, and the
     * observers in initData write into the header and footer bindings that setupHeader inflates.
     */
    override fun onInitBusinessView(inflater: LayoutInflater, viewGroup: ViewGroup?): View {
        mBinding = AccountBookHomeBinding.inflate(inflater, viewGroup, false)
        // The layout carries its own title bar (ng_root_title_bar), whose background alpha is
        // driven by scrolling, so the base title bar is hidden.
        setTitleBarVisibility(false)
        initViews()
        setupHeader(inflater)
        initData()
        return mBinding.root
    }

    /**
     * Reloads every time the page returns to the foreground, for example after the edit or
     * category-management activity closes.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    override fun obtainViewModel(): AccountBookHomeViewModel {
        return ViewModelProviders.of(this).get(AccountBookHomeViewModel::class.java)
    }

    override fun getPageCid(): String = "c_eco_lfgb8vm2"

    override fun getRecordId(): Int = ServiceFloatHelper.ServiceType.ACCOUNT_BOOK.code

    private fun initViews() {
        // Throws ClassCastException if the layout root is not a RootLayout. setupHeader needs that
        // type for its custom touch callback.
        mRootView = mBinding.root as RootLayout
        mBackView = mRootView.findViewById(R.id.ng_titlebar_left)
        mBackView.setOnClickListener { finishPage() }
        mTitleView = mRootView.findViewById(R.id.ng_titlebar_title)

        mButton = mRootView.findViewById(R.id.ng_titlebar_right)
        mRootTitleBar = mRootView.findViewById(R.id.ng_root_title_bar)

        mButton.setOnClickListener {
            // The click is tracked before the permission check, so it is recorded even when
            // nothing opens.
            EventTracker.trackClick("b_eco_sxeu3fnk_mc", pageCid)
            if (PermissionManager.getInstance().hasPermission(10131)) {
                startActivity(Intent(context, AccountBookCategoryManageActivity::class.java))
            }
        }
    }

    private fun setupHeader(inflater: LayoutInflater) {
        // Inflated against the list without attaching, because the list adds it as a header view
        // later in this method.
        mHeadBinding = AccountBookHeadBinding.inflate(inflater, mBinding.ngListView, false)
        mHeadBinding.apply {
            setBookType(viewModel.getBookType())
            ngTabLayout.addTab(ngTabLayout.newTab().setText(incomeTabName))
            ngTabLayout.addTab(ngTabLayout.newTab().setText(debtTabName))
            ngTabLayout.addOnTabSelectedListener { tab -> onTabSelected(tab) }
            // Falls back to 50f when the fragment has no context.
            val tabWidth: Float = context?.resources?.getDimension(R.dimen.ng_px50) ?: 50.0F
            ngTabLayout.setTabWidth(tabWidth)
            ngDetailEntry.setOnClickListener {
                EventTracker.trackClick("b_eco_43szeeaw_mc", pageCid)
                if (PermissionManager.getInstance().hasPermission(10133)) {
                    openDetailPage()
                }
            }
            // Both tips open a dialog that states how the monthly figure is summed.
            ngAmountLayout.ngIncomeTip.setOnClickListener { showDialog("本月收入 = 手工记账收入 + 自动记账收入", ResourceUtils.getString(R.string.ng_i_know), null) }
            ngAmountLayout.ngExpensesTip.setOnClickListener { showDialog("本月支出 = 手工记账支出 + 自动记账支出(供应链出库成本)", ResourceUtils.getString(R.string.ng_i_know), null) }
            // featureEnabled is read once when the fragment is built, so the detail entry's
            // visibility does not follow later permission changes.
            if (featureEnabled) {
                ngDetailEntry.visibility = View.VISIBLE
                ngAmountLayout.ngDetailLink.visibility = View.GONE
            } else {
                ngDetailEntry.visibility = View.GONE
                ngAmountLayout.ngDetailLink.visibility = View.GONE
            }
            // Tip sequence driven by two persisted flags, each defaulting to true. While the
            // category-tip flag is still true, the callback given to the root layout shows the
            // loan tip (if its flag is true) and clears the category flag. Once the category flag
            // is false, both tips are hidden here and the loan tip is shown directly by the check
            // below.
            if (CacheStore.getInstance().getBoolean("ACCOUNT_BOOK_HOME_CATEGORY_TIP", true)) {
                mRootView.setMCustomTouchListener {
                    if (CacheStore.getInstance().getBoolean("ACCOUNT_BOOK_HOME_LOAN_TIP", true)) {
                        showLoanTip()
                    }
                    CacheStore.getInstance().putBoolean("ACCOUNT_BOOK_HOME_CATEGORY_TIP", false)
                }
            } else {
                ngLoanTip.visibility = View.GONE
                ngCategoryTip.visibility = View.GONE
            }

            // Covers a later visit where the category tip was already dismissed but the loan tip
            // was never closed.
            if (!CacheStore.getInstance().getBoolean("ACCOUNT_BOOK_HOME_CATEGORY_TIP", true) &&
                CacheStore.getInstance().getBoolean("ACCOUNT_BOOK_HOME_LOAN_TIP", true)) {
                showLoanTip()
            }
        }
        // The footer either links to the detail page or shows a plain end-of-list message,
        // depending on featureEnabled.
        mFooterBinding = AccountBookFooterBinding.inflate(inflater, mBinding.ngListView, false).apply {
            if (featureEnabled) {
                ngFooterText.text = "其他月份明细"
                ngFooterText.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(R.drawable.ng_link_arrow_right_3), null)
                ngFooterText.setOnClickListener {
                    EventTracker.trackClick("b_eco_9pyzcsdy_mc", pageCid)
                    if (PermissionManager.getInstance().hasPermission(10133)) {
                        openDetailPage()
                    }
                }
            } else {
                ngFooterText.text = "本月明细没有更多了"
                ngFooterText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
        // Attached to the sticky container and hidden. It only becomes visible through
        // bindStickyGroup, which first stores a group index in its tag, so the parse below sees a
        // number.
        mStickBinding = AccountBookStickBinding.inflate(inflater, mBinding.ngStickContainer, true).apply {
            root.visibility = View.GONE
            root.setOnClickListener {
                val groupPos: Int = Integer.parseInt(root.tag.toString())
                root.visibility = View.GONE
                // setStickyVisible(false) writes -1 into the tag, which this check skips.
                if (groupPos > -1) {
                    toggleGroup(groupPos)
                }
            }
        }
        mBinding.ngBackTop.visibility = View.INVISIBLE
        mBinding.ngBackTop.setOnClickListener {
            EventTracker.trackClick("b_eco_85azkjye_mc", pageCid)
            mBinding.ngListView.smoothScrollToPosition(0)
            // Hides the sticky title at once rather than waiting for scroll callbacks during the
            // smooth scroll.
            setStickyVisible(false)
        }
        mBinding.ngFloatingButtonSmall.setOnClickListener {
            EventTracker.trackClick("b_eco_tot8zd6l_mc", pageCid)
            if (checkAddPermission(true)) {
                Bundle().also {
                    it.putString("action", "add")
                    // Passes the selected tab index (0 or 1) as a string so the edit page opens on
                    // the same side.
                    it.putString("dealing", mHeadBinding.ngTabLayout.selectedTabPosition.toString())
                    openEditPage(it)
                }
            }
        }
        mBinding.ngFloatingButtonLarge.setOnClickListener {
            EventTracker.trackClick("b_eco_tot8zd6l_mc", pageCid)
            if (checkAddPermission(true)) {
                Bundle().also {
                    it.putString("action", "add")
                    it.putString("dealing", mHeadBinding.ngTabLayout.selectedTabPosition.toString())
                    openEditPage(it)
                }
            }
        }
        // Without add permission both buttons are GONE. Otherwise the small one is INVISIBLE
        // rather than GONE, so it keeps a laid-out left/top that the morph animators use as their
        // target offsets.
        if (checkAddPermission(false)) {
            mBinding.ngFloatingButtonSmall.visibility = View.INVISIBLE
            mBinding.ngFloatingButtonLarge.visibility = View.VISIBLE
        } else {
            mBinding.ngFloatingButtonSmall.visibility = View.GONE
            mBinding.ngFloatingButtonLarge.visibility = View.GONE
        }

        mBinding.ngListView.run {
            // Header and footer are added before setAdapter, so every group position maps to a
            // flat position shifted by headerViewsCount.
            addHeaderView(mHeadBinding.root)
            addFooterView(mFooterBinding.root)
            setAdapter(mAdapter)
            setGroupIndicator(null)
            setChildIndicator(null)
            setDividerHeight(0)
        }

        // toggleGroup always returns true, which consumes the click so the list does not also run
        // its own expand or collapse.
        mBinding.ngListView.setOnGroupClickListener { _, _, i, _ ->
            toggleGroup(i)
        }
        // Without edit permission nothing happens. The handler always reports the click as not
        // consumed.
        mBinding.ngListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            if (checkEditPermission()) {
                Bundle().also {
                    // A null category list or detail list ends the handler here. An out-of-range
                    // index would still throw from get.
                    val detailTO = (viewModel.getCategoryList().value as List<BookCategoryVO>?)?.get(groupPosition)?.getDetailList()?.get(childPosition) ?: return@setOnChildClickListener false
                    // Rows with operated == 0 are rejected with a toast instead of opening the
                    // editor.
                    if (detailTO.getOperated() == 0) {
                        this.showToast("自动记账的数据不允许编辑")
                        return@setOnChildClickListener false
                    }
                    it.putString("action", "edit")
                    // A shared row (shared parses to 1, with 0 for unparsable values) is edited
                    // through its parent id. A null id becomes an empty string.
                    it.putString("id", (if (NumberUtils.toInt(detailTO.getShared(), 0) == 1) detailTO.getParentId()?.toString() else detailTO.getId()?.toString()) ?: "")
                    openEditPage(it)
                }
            }
            false
        }
        mBinding.ngListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            // Stays at Int.MAX_VALUE until the list has been seen at its top, so the back-to-top
            // button cannot appear before then.
            private var backTopThreshold = Int.MAX_VALUE
            private fun getFirstChildTop(view: AbsListView): Int {
                // An empty list reports a top of 0, which counts as not scrolled.
                return if (view.getChildAt(0) == null) 0 else view.getChildAt(0).top
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                updateTitleBarAlpha()
                updateStickyHeader(view)
                if (firstVisibleItem == 0) {
                    // Set while the top row is visible. For example, with lastVisiblePosition 5
                    // and visibleItemCount 6 it becomes min(4, 6) = 4, so back-to-top shows once
                    // the first visible item reaches 4.
                    this.backTopThreshold = Math.min(view.lastVisiblePosition - 1, visibleItemCount)
                }
                updateFloatingVisibility(firstVisibleItem >= this.backTopThreshold)
                if (checkAddPermission(false) && totalItemCount != 0) {
                    // Any scroll away from the very top (a first item past 0, or a header pushed
                    // above the list edge) shrinks the add button and reveals the footer text.
                    if (firstVisibleItem != 0 || getFirstChildTop(view) < 0) {
                        animateToSmallFab()
                        mFooterBinding.ngFooterText.visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int) {
                // 0 is SCROLL_STATE_IDLE. The large button returns only when scrolling stops with
                // the first row's top at 0 or 1 px, which is effectively back at the top.
                if (scrollState == 0) {
                    updateStickyHeader(absListView)
                    if (absListView.firstVisiblePosition == 0) {
                        val childAt0Top = getFirstChildTop(absListView)
                        if (childAt0Top in 0..1) {
                            animateToLargeFab()
                        }
                    }
                }
            }
        })

        setupRefresh()
    }

    private fun initData() {
        viewModel.apply {
            // Each non-null list replaces the adapter data and toggles the empty view. A null
            // value is ignored.
            getCategoryList().observe(this@AccountBookHomeFragment, Observer<List<BookCategoryVO>> { list ->
                if (null != list) {
                    mAdapter.setData(list)
                    switchEmptyState(list.isEmpty())
                }
            })
            // Any non-null value clears the adapter. Only true shows the status view, because
            // showEmptyDebtState returns early on false.
            getShowStatusView().observe(this@AccountBookHomeFragment, Observer<Boolean> { aBoolean: Boolean? ->
                if (null != aBoolean) {
                    mAdapter.setData(ArrayList())
                    showEmptyDebtState(aBoolean)
                }
            })
            // 监听展开项变化
            getExpandPosition().observe(this@AccountBookHomeFragment, Observer<Int> { integer: Int? ->
                if (null != integer) {
                    val position = integer
                    val groupCount: Int = mAdapter.groupCount
                    // Positions outside the current groups are dropped, including any value that
                    // arrives while the adapter is empty.
                    if (position < 0 || position >= groupCount) {
                        return@Observer
                    }
                    // 收起后重新展开选择项
                    run {
                        var i = 0
                        while (i < groupCount) {
                            mBinding.ngListView.collapseGroup(position)
                            i++
                        }
                    }
                    // Expanding here also fires the group-expand listener set below, which
                    // collapses every other group.
                    mBinding.ngListView.expandGroup(position)
                }
            })
            getScrollToExpand().observe(this@AccountBookHomeFragment, Observer<Boolean> { aBoolean ->
                if (true == aBoolean) {
                    // A null expand position scrolls to the first group. Headers come first in
                    // flat positions, and the other groups are collapsed, so the group sits at its
                    // index plus headerViewsCount.
                    val position = getExpandPosition().value ?: 0
                    val realPosition = position + mBinding.ngListView.headerViewsCount
                    mBinding.ngListView.smoothScrollToPositionFromTop(realPosition, mRootTitleBar.measuredHeight)
                }
            })


            // Keeps at most one group open: whenever a group expands, every other index is
            // collapsed.
            mBinding.ngListView.setOnGroupExpandListener { i: Int ->
                val groupCount: Int = mAdapter.groupCount
                for (j in 0 until groupCount) {
                    if (i != j) {
                        mBinding.ngListView.collapseGroup(j)
                    }
                }
            }
            getAmountSummary().observe(this@AccountBookHomeFragment, Observer<AmountRespTO?> { to ->
                if (null != to) {
                    bindAmountSummary(to)
                }
            })
            getLoanSummary().observe(this@AccountBookHomeFragment, Observer<LoanTotalMoneyVO?> { vo ->
                if (null != vo) {
                    bindLoanSummary(vo)
                }
            })
            // Stops the pull-to-refresh spinner whatever value arrives.
            getRefreshComplete().observe(this@AccountBookHomeFragment, Observer<Boolean> {
                it?.let {}
                mBinding.ngRefreshLayout.isRefreshing = false
            })
        }
    }

    private fun setupRefresh() {
        mBinding.ngRefreshLayout.setColorSchemeResources(R.color.NGBrandColor)
        // The swipe gesture reloads the same data as onResume and tab changes.
        mBinding.ngRefreshLayout.setOnRefreshListener {
            refreshData()
        }
    }

    private fun bindAmountSummary(to: AmountRespTO) {
        // Both monthly totals go through NgPriceUtils.formatFenAsYuan, and so does every other
        // amount on this page.
        mHeadBinding.ngAmountLayout.ngIncomeAmount.text = NgPriceUtils.formatFenAsYuan(to.getIncomeAmount())
        mHeadBinding.ngAmountLayout.ngExpensesAmount.text = NgPriceUtils.formatFenAsYuan(to.getExpensesAmount())
        // The manual-entry income line appears only for a non-zero amount.
        if (to.getBookkeepingIncomeAmout() != 0L) {
            mHeadBinding.ngAmountLayout.ngBookkeepingIncome.visibility = View.VISIBLE
            mHeadBinding.ngAmountLayout.ngBookkeepingIncome.text = "手工记账" + NgPriceUtils.formatFenAsYuan(to.getBookkeepingIncomeAmout()) + "元"
        } else {
            mHeadBinding.ngAmountLayout.ngBookkeepingIncome.visibility = View.GONE
        }
        val finalValue = to.getIncomeAmount() - to.getExpensesAmount()
        // The balance counts from the previous summary's income minus expenses (0 when there is
        // none) to the new difference over 1500 ms.
        val animator = ValueAnimator.ofFloat(viewModel.getLastAmount().value?.let { (it.incomeAmount - it.expensesAmount).toFloat() }
                ?: 0.toFloat(), finalValue.toFloat()).apply {
            addUpdateListener { animation -> mHeadBinding.ngAmountLayout.ngBalanceAmount.text = NgPriceUtils.formatFenAsYuan((animation.animatedValue as Float).toLong()) }
            addListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Frames are rounded through Float and truncated to Long, and Float holds
                    // whole numbers exactly only up to 16,777,216, so a final value of 16,777,217
                    // could show as 16,777,216. The end callback writes the exact Long.
                    mHeadBinding.ngAmountLayout.ngBalanceAmount.text = NgPriceUtils.formatFenAsYuan(finalValue)
                }
            })
            duration = 1500
        }
        animator.start()
    }

    private fun bindLoanSummary(vo: LoanTotalMoneyVO) {
        // Missing loan amounts are shown as 0.
        mHeadBinding.ngLoanLayout.ngBorrowMoney.text = NgPriceUtils.formatFenAsYuan(vo.getBorrowMoney() ?: 0L)
        mHeadBinding.ngLoanLayout.ngLendMoney.text = NgPriceUtils.formatFenAsYuan(vo.getLendMoney() ?: 0L)
        mHeadBinding.ngLoanLayout.ngRepayDebtMoney.text = NgPriceUtils.formatFenAsYuan(vo.getRepayDebtMoney() ?: 0L)
        mHeadBinding.ngLoanLayout.ngCollectDebtMoney.text = NgPriceUtils.formatFenAsYuan(vo.getCollectDebtMoney() ?: 0L)
    }

    private fun refreshData() {
        // The summary loads for both book types. Only the list load depends on the selected tab.
        viewModel.loadAmountSummary()
        // 根据tab状态，显示收支or借贷数据
        if (viewModel.getBookType() == AccountBookHomeViewModel.getIncomeType()) {
            viewModel.loadIncomeList() // 加载收支数据
        } else {
            viewModel.loadLoanList() // 加载借贷数据
        }
    }

    /**
     * 从下往上查找顶部位于标题栏底部之上的列表项，忽略列表头。
     */
    private fun findVisibleGroupView(view: AbsListView?): View? {
        // Scans bottom-up, so it returns the lowest row whose top is above the title bar's bottom
        // edge. That can be any row; updateStickyHeader keeps it only if it carries a valid
        // group-position tag.
        if (view != null) {
            var i = view.childCount - 1
            while (i >= 0) {
                val item: View? = view.getChildAt(i)
                if (null != item) {
                    val topPos = item.top
                    if (topPos < mRootTitleBar.bottom) {
                        if (item != mHeadBinding.root) {
                            return item
                        }
                    }
                }
                i--
            }
        }
        return null
    }

    private fun openDetailPage() {
        // Opens the H5 detail page for the current book type. Any other type opens nothing.
        if (viewModel.getBookType() == AccountBookHomeViewModel.getIncomeType()) {
            H5Navigator.open(hostActivity, detailUrl)
        } else if (viewModel.getBookType() == AccountBookHomeViewModel.getLoanType()) {
            H5Navigator.open(hostActivity, businessDetailUrl)
        }
    }

    private fun toggleGroup(i: Int): Boolean {
        // A group with no loaded children asks the view model for its details instead of
        // expanding. Expansion is then driven by the view model's LiveData.
        if (mAdapter.getChildrenCount(i) == 0) {
            viewModel.loadGroupDetails(mAdapter.getGroup(i) as BookCategoryVO, true)
            return true
        }
        if (!mBinding.ngListView.isGroupExpanded(i)) {
            // Expanding without animation lets the scroll below target the final layout. The
            // expand listener collapses the other groups, so the flat position is index plus
            // headers.
            mBinding.ngListView.expandGroup(i, false)
            val position: Int = i + mBinding.ngListView.headerViewsCount
            // 将组项滚动到标题栏下方
            mBinding.ngListView.smoothScrollToPositionFromTop(position, mRootTitleBar.measuredHeight)
        } else {
            mBinding.ngListView.collapseGroup(i)
        }
        return true
    }

    /**
     * 更新 group 吸顶
     */
    private fun updateStickyHeader(view: AbsListView?) {
        if (null != view) {
            val groupView: View? = findVisibleGroupView(view)
            if (null != groupView) {
                // Rows without the group-position tag yield -1, and so do rows whose index is no
                // longer inside the adapter; both hide the sticky title.
                val tag = groupView.getTag(R.id.ng_account_book_group_position)
                val groupPosition: Int = if (null != tag) Integer.parseInt(tag.toString()) else -1
                if (groupPosition != -1 && groupPosition in 0 until mAdapter.groupCount) {
                    bindStickyGroup(groupPosition)
                } else {
                    setStickyVisible(false)
                }
            } else {
                setStickyVisible(false)
            }
        }
    }

    /**
     * 根据滚动位置更新标题栏透明度。
     */
    private fun updateTitleBarAlpha() {
        // Example: header height 600 and title bar 200 give 400. A header top of -200 gives
        // |−200/400| + 0.1 = 0.6, while an unscrolled page gives 0.1. The result is capped at 1.
        val headHeight: Int = mHeadBinding.root.measuredHeight - mRootTitleBar.measuredHeight
        val scrollingLen = mHeadBinding.root.top
        val alpha: Float = Math.min(Math.abs(scrollingLen.toFloat() / headHeight) + 0.1f, 1f)
        // 更新标题栏背景色透明度
        applyTitleBarAlpha(-0x1, alpha)
    }

    /**
     * 按比例设置标题栏背景色的透明度。
     */
    private fun applyTitleBarAlpha(srcColor: Int, alphaMultiplier: Float) {
        val red: Int = Color.red(srcColor)
        val green: Int = Color.green(srcColor)
        val blue: Int = Color.blue(srcColor)
        val alpha: Int = (alphaMultiplier * Color.alpha(srcColor)).toInt()
        mRootTitleBar.setBackgroundColor(Color.argb(alpha, red, green, blue))
    }

    /**
     * 更新滚动时回到顶部按钮的显隐，空视图显示时不展示。
     */
    private fun updateFloatingVisibility(scrollDown: Boolean) {
        // The empty view overrides scrolling: the button stays INVISIBLE while the empty view is
        // shown.
        if (scrollDown && !mHeadBinding.ngEmptyView.isViewVisible()) {
            mBinding.ngBackTop.visibility = View.VISIBLE
            return
        }
        mBinding.ngBackTop.visibility = View.INVISIBLE
    }

    /**
     * 根据明细列表是否为空，切换空视图与列表尾部的显示。
     */
    private fun switchEmptyState(empty: Boolean) {
        // A real list result always hides the status view that showEmptyDebtState may have shown.
        mHeadBinding.ngStatusView.visibility = View.GONE
        if (empty) {
            mHeadBinding.ngEmptyView.visibility = View.VISIBLE
            mFooterBinding.root.visibility = View.GONE
            mBinding.ngListView.setBackgroundColor(resources.getColor(R.color.NGMainBackgroundColor))
        } else {
            mHeadBinding.ngEmptyView.visibility = View.GONE
            mFooterBinding.root.visibility = View.VISIBLE
            mBinding.ngListView.setBackgroundColor(resources.getColor(R.color.ng_radio_background))
        }
    }

    /**
     * 为 true 时显示状态视图，并隐藏空视图与列表尾部。
     */
    private fun showEmptyDebtState(empty: Boolean) {
        // A false value leaves the current views untouched.
        if (!empty) {
            return
        }
        mHeadBinding.ngStatusView.visibility = View.VISIBLE
        mHeadBinding.ngEmptyView.visibility = View.GONE
        mFooterBinding.root.visibility = View.GONE
        mBinding.ngListView.setBackgroundColor(resources.getColor(R.color.NGMainBackgroundColor))
    }

    /**
     * 设置吸顶显隐
     */
    private fun setStickyVisible(visible: Boolean) {
        if (visible) {
            mStickBinding.root.visibility = View.VISIBLE
        } else {
            mStickBinding.root.visibility = View.GONE
            // Resetting the tag to -1 forces the next bindStickyGroup to rebind even for the same
            // group, and it makes the sticky click handler skip toggling.
            mStickBinding.root.tag = -1
        }
    }

    /**
     * 显示指定组项的吸顶标题，与当前显示的吸顶一致时不做刷新
     */
    private fun bindStickyGroup(groupPosition: Int) {
        setStickyVisible(true)
        // The tag holds the group index currently shown, so repeated scroll frames over the same
        // group skip rebinding the texts and the arrow.
        if (mStickBinding.root.tag == groupPosition) {
            return
        }
        mStickBinding.root.tag = groupPosition
        val child = mAdapter.getGroup(groupPosition) as BookCategoryVO
        mStickBinding.ngGroupTitle.setText(BookCategoryHelper.getTitleText(child))
        mStickBinding.ngGroupSubtitle.text = BookCategoryHelper.getSubtitleText(child)
        mStickBinding.ngGroupAmount.text = BookCategoryHelper.getAmountText(child)

        // 同步展开收起标记
        mStickBinding.ngGroupArrow.isActivated = mBinding.ngListView.isGroupExpanded(groupPosition)
    }

    /**
     * 转为小按钮显示
     */
    private fun animateToSmallFab() {
        // Both morph animators are skipped entirely without add permission, which also covers the
        // case where both buttons are GONE.
        if (!checkAddPermission(false)) {
            return
        }
        if (mSmallFabAnimator == null) {
            val scaleXHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0f)
            val scaleYHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0f)
            // The large button shrinks to 0 while moving by the distance between the two buttons'
            // layout positions, so it appears to collapse into the small button.
            val xOffsetHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", 0f, (mBinding.ngFloatingButtonSmall.left - mBinding.ngFloatingButtonLarge.left).toFloat())
            val yOffsetHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("translationY", 0f, (mBinding.ngFloatingButtonSmall.top - mBinding.ngFloatingButtonLarge.top).toFloat())
            mSmallFabAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.ngFloatingButtonLarge, scaleXHolder, scaleYHolder, xOffsetHolder, yOffsetHolder).setDuration(300)
            mSmallFabAnimator!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.ngFloatingButtonLarge.visibility = View.VISIBLE
                    mBinding.ngFloatingButtonSmall.visibility = View.INVISIBLE
                }

                // Every transform on both buttons is reset, so each animation starts from identity
                // and the next morph begins from clean state.
                override fun onAnimationEnd(animation: Animator) {
                    mBinding.ngFloatingButtonLarge.visibility = View.INVISIBLE
                    mBinding.ngFloatingButtonSmall.visibility = View.VISIBLE
                    mBinding.ngFloatingButtonSmall.scaleX = 1F
                    mBinding.ngFloatingButtonSmall.scaleY = 1F
                    mBinding.ngFloatingButtonSmall.translationX = 0F
                    mBinding.ngFloatingButtonSmall.translationY = 0F
                    mBinding.ngFloatingButtonLarge.scaleX = 1F
                    mBinding.ngFloatingButtonLarge.scaleY = 1F
                    mBinding.ngFloatingButtonLarge.translationX = 0F
                    mBinding.ngFloatingButtonLarge.translationY = 0F
                }
            })
        }
        // Starts only when the small button is not yet showing and no shrink is running, so
        // repeated onScroll calls do not restart it.
        if (!mBinding.ngFloatingButtonSmall.isViewVisible() && !mSmallFabAnimator!!.isRunning) {
            mSmallFabAnimator!!.start()
        }
    }

    /**
     * 转为大按钮显示
     */
    private fun animateToLargeFab() {
        if (!checkAddPermission(false)) {
            return
        }
        // Cancelling a running shrink also fires its end callback, which leaves the small button
        // visible and the large one invisible. The large button is therefore not visible at the
        // check below, and the grow animation starts.
        mSmallFabAnimator?.cancel()
        if (mLargeFabAnimator == null) {
            val scaleXHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.0f)
            val scaleYHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.0f)
            // Mirror of the shrink: the small button grows from 0 while moving by the offset
            // toward the large button's position, over 250 ms.
            val xOffsetHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", 0f, (mBinding.ngFloatingButtonLarge.left - mBinding.ngFloatingButtonSmall.left).toFloat())
            val yOffsetHolder: PropertyValuesHolder = PropertyValuesHolder.ofFloat("translationY", 0f, (mBinding.ngFloatingButtonLarge.top - mBinding.ngFloatingButtonSmall.top).toFloat())
            mLargeFabAnimator = ObjectAnimator.ofPropertyValuesHolder(mBinding.ngFloatingButtonSmall, scaleXHolder, scaleYHolder, xOffsetHolder, yOffsetHolder).setDuration(250)
            mLargeFabAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.ngFloatingButtonSmall.visibility = View.VISIBLE
                    mBinding.ngFloatingButtonLarge.visibility = View.INVISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    mBinding.ngFloatingButtonSmall.visibility = View.INVISIBLE
                    mBinding.ngFloatingButtonLarge.visibility = View.VISIBLE
                    mBinding.ngFloatingButtonSmall.scaleX = 1F
                    mBinding.ngFloatingButtonSmall.scaleY = 1F
                    mBinding.ngFloatingButtonSmall.translationX = 0F
                    mBinding.ngFloatingButtonSmall.translationY = 0F
                    mBinding.ngFloatingButtonLarge.scaleX = 1F
                    mBinding.ngFloatingButtonLarge.scaleY = 1F
                    mBinding.ngFloatingButtonLarge.translationX = 0F
                    mBinding.ngFloatingButtonLarge.translationY = 0F
                }
            })
        }
        if (!mBinding.ngFloatingButtonLarge.isViewVisible() && !mLargeFabAnimator!!.isRunning) {
            mLargeFabAnimator!!.start()
        }
    }

    /**
     * 展示借贷按钮提示
     */
    private fun showLoanTip() {
        mHeadBinding.ngCategoryTip.visibility = View.GONE
        mHeadBinding.ngLoanTip.visibility = View.VISIBLE
        // Closing hides both tips and persists the loan flag, so setupHeader skips this tip on
        // later visits.
        mHeadBinding.ngLoanTipClose.setOnClickListener {
            mHeadBinding.ngCategoryTip.visibility = View.GONE
            mHeadBinding.ngLoanTip.visibility = View.GONE
            CacheStore.getInstance().putBoolean("ACCOUNT_BOOK_HOME_LOAN_TIP", false)
        }
    }

    private fun openEditPage(bundle: Bundle) {
        // The bundle carries action "add" with the tab index, or action "edit" with a record id.
        val intent = Intent(context, AccountBookEditActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun View.isViewVisible(): Boolean {
        // INVISIBLE and GONE both count as not visible.
        return visibility == View.VISIBLE
    }

    /**
     * 权限：新增
     */
    private fun checkAddPermission(defCheck: Boolean): Boolean {
        // The add permission code depends on the book type. An unknown type always yields false.
        // The defCheck argument is passed through to checkPermission.
        if (viewModel.getBookType() == AccountBookHomeViewModel.getIncomeType()) {
            return PermissionManager.getInstance().checkPermission(10226, defCheck)
        } else if (viewModel.getBookType() == AccountBookHomeViewModel.getLoanType()) {
            return PermissionManager.getInstance().checkPermission(10229, defCheck)
        }
        return false
    }

    /**
     * 权限：编辑
     */
    private fun checkEditPermission(): Boolean {
        // Edit permission likewise follows the book type, with false for any other type.
        if (viewModel.getBookType() == AccountBookHomeViewModel.getIncomeType()) {
            return PermissionManager.getInstance().hasPermission(10227)
        } else if (viewModel.getBookType() == AccountBookHomeViewModel.getLoanType()) {
            return PermissionManager.getInstance().hasPermission(10230)
        }
        return false
    }

    private fun onTabSelected(tab: NGTabLayout.Tab) {
        // Tabs are identified by their text. Without permission 10233 for the debt tab, the first
        // tab is re-selected and nothing else changes.
        if (StringUtils.isEqual(tab.getText(), debtTabName) && !PermissionManager.getInstance().hasPermission(10232)) {
            val tabItem = mHeadBinding.ngTabLayout.getTabAt(0)
            if (null != tabItem) {
                tabItem.select()
            }
            return
        }
        if (StringUtils.isEqual(tab.getText(), incomeTabName)) {
            viewModel.setBookType(AccountBookHomeViewModel.getIncomeType())
            mHeadBinding.ngDetailTitle.text = incomeDetailTitle
            mHeadBinding.ngEmptyText.text = emptyIncomeTitle
        } else if (StringUtils.isEqual(tab.getText(), debtTabName)) {
            viewModel.setBookType(AccountBookHomeViewModel.getLoanType())
            mHeadBinding.ngDetailTitle.text = debtDetailTitle
            mHeadBinding.ngEmptyText.text = emptyDebtTitle
        }
        // Clearing the list first empties the adapter through the category observer. The expand
        // observer's range guard then drops the reset to 0 while the adapter has no groups.
        viewModel.getCategoryList().value = ArrayList()
        viewModel.getExpandPosition().value = 0
        mHeadBinding.setBookType(viewModel.getBookType())
        mAdapter.setBookType(viewModel.getBookType())
        // Reloads the summary and the list for the newly selected book type.
        refreshData()
    }

    private val incomeDetailTitle = "收入支出明细"
    private val debtDetailTitle = "借贷明细"
    private val emptyIncomeTitle = "暂无收支明细"
    private val emptyDebtTitle = "暂无借贷明细"

    /**
     * Evaluated once when the fragment is constructed. It decides whether the header and footer
     * link to the detail page.
     */
    private val featureEnabled = PermissionManager.getInstance().checkPermission(10133, false)
    private val detailUrl = "/web/fe.rms-report/h5.html?#/incomeCostDetailNew"
    /**
     * The same H5 route as detailUrl plus business=true, opened for the loan book type.
     */
    private val businessDetailUrl = "/web/fe.rms-report/h5.html?#/incomeCostDetailNew?business=true"
    private val incomeTabName = "收入支出"
    private val debtTabName = "借贷"

    companion object
}
