/*
 * Runs the account book home screen: a header with an income/expense tab and a loan tab, monthly
 * totals and tips, then an expandable list of daily summary groups with their record rows, plus a
 * floating add button and a scroll-to-top button. Data flows one way: refreshData asks the view
 * model to load, and the LiveData observers registered in initData push results into the adapter
 * and the header views. The tab listener, onResume and pull-to-refresh all trigger refreshData.
 * While the list scrolls, the header tracks the group under the title bar as a pinned copy, fades
 * the title bar in and swaps between the two add buttons. onInitBusinessView must inflate binding
 * and run initTitleBar before setupContent, because setupContent reads rootView and rootTitleBar.
 */
package unnamed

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
import android.support.design.widget.TabLayout
import com.sankuai.ngboss.mainfeature.accountbook.model.AmountRespTO
import com.sankuai.ngboss.mainfeature.accountbook.model.LoanTotalMoneyVO
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookCategoryManageActivity
import com.sankuai.ngboss.mainfeature.accountbook.view.AccountBookEditActivity
import com.sankuai.ngboss.mainfeature.accountbook.view.DayBookSummary
import com.sankuai.ngboss.mainfeature.accountbook.view.formatDateLabel
import com.sankuai.ngboss.mainfeature.accountbook.view.formatExpensesText
import com.sankuai.ngboss.mainfeature.accountbook.view.formatIncomeText
import com.sankuai.ngboss.mainfeature.accountbook.view.RootLayout
import com.sankuai.ngboss.mainfeature.accountbook.viewmodel.AccountBookHomeViewModel
import com.sankuai.ngboss.mainfeature.base.LowVersionTipFragment
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import kotlin.math.abs
import kotlin.math.min

/**
 * 记账本首页
 */
class AccountBookHomePage : LowVersionTipFragment<AccountBookHomeViewModel>() {

	/**
	 * Page layout; initTitleBar casts its root to RootLayout and every other binding here is
	 * attached into its listView or rightPanel.
	 */
	private lateinit var binding: BaseFragmentBinding
	private lateinit var headBinding: AccountBookHomeInformationHeaderBinding
	private lateinit var footerBinding: AccountBookHomeFooterBinding
	/**
	 * A group row inflated into rightPanel and shown over the list as a pinned header. Its tag
	 * holds the group position it shows, or -1 once hidden.
	 */
	private lateinit var stickBinding: ItemDateMoneyBindingBase


	/** 隐藏辅助功能动画 */
	private var hideAnimator: ObjectAnimator? = null

	/** 展示辅助功能按钮动画 */
	private var showAnimator: ObjectAnimator? = null

	private lateinit var rootView: RootLayout
	private lateinit var backView: ImageView
	private lateinit var titleView: TextView
	private lateinit var rightButton: Button
	private lateinit var rootTitleBar: LinearLayout

	/**
	 * Starts in default mode; the tab listener keeps adapter.mode equal to viewModel.mode after
	 * every switch.
	 */
	private var adapter = AccountBookHomeAdapter(AccountBookHomeViewModel.modeDefault())


	private val incomeTitle = "收入支出明细"
	private val loanTitle = "借贷明细"
	private val emptyIncomeText = "暂无收支明细"
	private val emptyLoanText = "暂无借贷明细"
	/**
	 * Read once when the fragment is built, so it fixes the header and footer layout for the
	 * page's lifetime; the click handlers still re-check the switch with checkEnabled at click
	 * time.
	 */
	private val reportEnabled =
		FeatureSwitch.getInstance().isEnabled(10133, false)
	private val reportUrl = "/web/fe.rms-report/h5.html?#/incomeCostDetailNew"
	private val businessReportUrl = "/web/fe.rms-report/h5.html?#/incomeCostDetailNew?business=true"
	private val incomeTabName = "收入支出"
	private val loanTabName = "借贷"

	override fun obtainViewModel(): AccountBookHomeViewModel {
		return ViewModelProviders.of(this).get(AccountBookHomeViewModel::class.java)
	}

	/**
	 * Order matters: initTitleBar fills rootView and rootTitleBar, which setupContent and the
	 * scroll code read, and initData needs the adapter and list already wired.
	 */
	override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
		binding = BaseFragmentBinding.inflate(inflater, container, false)
		setTitleBarVisibility(false)
		initTitleBar()
		setupContent(inflater)
		//初始化数据
		initData()
		return binding.root
	}

	override fun getPageCid(): String {
		return "c_eco_lfgb8vm2"
	}

	override fun getServiceFloatPageId(): Int? {
		return FloatingAsrButton.PageId.ACCOUNT_BOOK.code
	}

	/**
	 * Also runs when coming back from the edit or category activities, so changes saved there show
	 * up.
	 */
	override fun onResume() {
		super.onResume()
		// 回到页面时刷新数据
		refreshData()
	}

	private fun initTitleBar() {
		// The cast fails unless the layout root is a RootLayout; the title bar views are then
		// looked up by id inside it.
		rootView = binding.root as RootLayout
		backView = rootView.findViewById<View>(R.id.ng_titlebar_left) as ImageView
		backView.setOnClickListener { finishPage() }
		titleView = rootView.findViewById<View>(R.id.ng_titlebar_title) as TextView
		rightButton = rootView.findViewById<View>(R.id.ng_titlebar_right) as Button
		rootTitleBar = rootView.findViewById<View>(R.id.ng_root_title_bar) as LinearLayout
		// The click is tracked first; the category screen opens only if the switch check passes.
		rightButton.setOnClickListener {
			Analytics3.track("b_eco_sxeu3fnk_mc", pageCid)
			if (FeatureSwitch.getInstance().checkEnabled(10131)) {
				startActivity(
					Intent(
						context,
						AccountBookCategoryManageActivity::class.java
					)
				)
			}
		}
	}

	private fun setupContent(inflater: LayoutInflater) {
		headBinding = AccountBookHomeInformationHeaderBinding.inflate(
			inflater,
			binding.listView,
			false
		)
		// Same mode value the tab listener later writes back into the header binding.
		headBinding.position = viewModel.mode
		headBinding.tabLayout.addTab(headBinding.tabLayout.newTab().setText(incomeTabName))
		headBinding.tabLayout.addTab(headBinding.tabLayout.newTab().setText(loanTabName))
		// 收支/借贷切换
		headBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
		override fun onTabUnselected(tab: TabLayout.Tab) {}
		override fun onTabReselected(tab: TabLayout.Tab) {}
		override fun onTabSelected(tab: TabLayout.Tab) {
			// A blocked loan tab selects tab 0 again, which fires this listener for the income tab
			// and resets the mode there; the return stops loan data from loading.
			if (tab.text.contentEquals(loanTabName) && !FeatureSwitch.getInstance().checkEnabled(10232)) {
				headBinding.tabLayout.getTabAt(0)?.select()
				return
			}
			if (tab.text.contentEquals(incomeTabName)) {
				viewModel.setMode(AccountBookHomeViewModel.modeDefault())
				headBinding.titleView.text = incomeTitle
				headBinding.emptyText.text = emptyIncomeText
			} else if (tab.text.contentEquals(loanTabName)) {
				viewModel.setMode(AccountBookHomeViewModel.modeSpecific())
				headBinding.titleView.text = loanTitle
				headBinding.emptyText.text = emptyLoanText
			}
			// Clearing runs the categoryList observer first, which empties the adapter and shows
			// the empty layout. With zero groups, the selectedIndex observer then sees 0 outside 0
			// until 0 and expands nothing.
			viewModel.categoryList.value = ArrayList()
			viewModel.selectedIndex.value = Integer.valueOf(0)
			headBinding.position = viewModel.mode
			adapter.mode = viewModel.mode
			refreshData()
		}
		})
		// Falls back to 50 when there is no context to resolve the dimension.
		headBinding.tabLayout.setTabWidth(
			(context?.resources?.getDimension(R.dimen.ng_px50)
				?: 50f).toInt()
		)
		headBinding.summaryView.setOnClickListener {
			Analytics3.track("b_eco_43szeeaw_mc", pageCid)
			if (FeatureSwitch.getInstance().checkEnabled(10133)) {
				openReport()
			}
		}
		headBinding.leftPanel.ngIvQuestionMark.setOnClickListener {
			showDialog(
				"本月收入 = 手工记账收入 + 自动记账收入",
				ResourceUtils.getString(R.string.ng_i_know),
				null
			)
		}
		headBinding.leftPanel.ngIvOutMark.setOnClickListener {
			showDialog(
				"本月支出 = 手工记账支出 + 自动记账支出(供应链出库成本)",
				ResourceUtils.getString(R.string.ng_i_know),
				null
			)
		}
		// Both branches hide ngReport; only the summary view depends on reportEnabled.
		if (reportEnabled) {
			headBinding.summaryView.visibility = View.VISIBLE
			headBinding.leftPanel.ngReport.visibility = View.GONE
		} else {
			headBinding.summaryView.visibility = View.GONE
			headBinding.leftPanel.ngReport.visibility = View.GONE
		}
		// On a first visit, a touch listener is installed instead of showing tips at once. The
		// first touch clears the category flag and shows the loan tip if that flag is still set.
		// The listener stays installed, so later touches check the loan flag again.
		if (SharedPrefs.getInstance()
				.getBooleanOrDefault("ACCOUNT_BOOK_HOME_CATEGORY_TIP", true)
		) {
			rootView.mCustomTouchListener = { _ ->
				if (SharedPrefs.getInstance().getBooleanOrDefault("ACCOUNT_BOOK_HOME_LOAN_TIP", true)) {
					showLoanTip()
				}
				SharedPrefs.getInstance()
					.putBoolean("ACCOUNT_BOOK_HOME_CATEGORY_TIP", false)
			}
		} else {
			headBinding.bottomLayout.visibility = View.GONE
			headBinding.amountView.visibility = View.GONE
		}
		// Returning visit: the category flag is already cleared, so the loan tip shows right away
		// until it is dismissed.
		if (!(SharedPrefs.getInstance()
				.getBooleanOrDefault(
					"ACCOUNT_BOOK_HOME_CATEGORY_TIP",
					true
				)) && SharedPrefs.getInstance()
				.getBooleanOrDefault("ACCOUNT_BOOK_HOME_LOAN_TIP", true)
		) {
			showLoanTip()
		}

		// Its text and arrow depend on reportEnabled; setEmptyState later controls whether it is
		// shown.
		footerBinding = AccountBookHomeFooterBinding.inflate(inflater, binding.listView, false)
		if (reportEnabled) {
			footerBinding.textView.text = "其他月份明细"
			footerBinding.textView.setCompoundDrawablesWithIntrinsicBounds(
				null,
				null,
				resources.getDrawable(R.drawable.ng_link_arrow_right_3),
				null
			)
			footerBinding.textView.setOnClickListener {
				Analytics3.track("b_eco_9pyzcsdy_mc", pageCid)
				if (FeatureSwitch.getInstance().checkEnabled(10133)) {
					openReport()
				}
			}
		} else {
			footerBinding.textView.text = "本月明细没有更多了"
			footerBinding.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
		}
		// Attached to rightPanel and hidden until updateStickyGroup shows it.
		stickBinding =
			ItemDateMoneyBindingBase.inflate(inflater, binding.rightPanel, true)
		stickBinding.root.visibility = View.GONE
		stickBinding.root.setOnClickListener {
			// The tag is the Int set by updateStickyGroup, or -1 when hidden, so only a real group
			// is toggled.
			val position = stickBinding.root.tag.toString().toInt()
			stickBinding.root.visibility = View.GONE
			if (position > -1) {
				toggleGroup(position)
			}
		}
		// refreshFabVisibility decides when it appears, based on how far the list has scrolled.
		binding.scrollTopButton.visibility = View.INVISIBLE
		binding.scrollTopButton.setOnClickListener {
			Analytics3.track("b_eco_85azkjye_mc", pageCid)
			binding.listView.smoothScrollToPosition(0) // 返回顶部
			setStickyVisible(false)
		}
		binding.fabSmall.setOnClickListener { onAddClick() }
		binding.fabLarge.setOnClickListener { onAddClick() }
		// Evaluated once with the mode current at setup. When adding is allowed, the large button
		// starts visible; otherwise both buttons are removed from layout.
		if (isAddEnabled(false)) {
			binding.fabSmall.visibility = View.INVISIBLE
			binding.fabLarge.visibility = View.VISIBLE
		} else {
			binding.fabSmall.visibility = View.GONE
			binding.fabLarge.visibility = View.GONE
		}
		val listView = binding.listView
		// Header and footer are added before setAdapter, as ListView requires on older platforms.
		// The header shifts flat positions by headerViewsCount, which the scroll calls below add
		// back.
		listView.addHeaderView(headBinding.root)
		listView.addFooterView(footerBinding.root)
		listView.setAdapter(adapter)
		listView.setGroupIndicator(null)
		listView.setChildIndicator(null)
		listView.setDividerHeight(0)
		// toggleGroup always returns true, consuming the click so the list does not run its own
		// expand or collapse.
		binding.listView.setOnGroupClickListener { parent, view, groupPosition, id ->
			return@setOnGroupClickListener toggleGroup(groupPosition)
		}
		binding.listView.setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
			if (canEditRecords()) {
				val bundle = Bundle()
				// The record is read from the view model's list, not from the adapter.
				val detail =
					if (viewModel.categoryList.value?.let { it[groupPosition] }?.detailList?.let { it[childPosition] } != null)
						viewModel.categoryList.value?.let { it[groupPosition] }?.detailList?.let { it[childPosition] }
					else
						null
				if (detail != null) {
					// operated 0 marks automatic records, which only get a toast; any other value
					// opens the editor.
					when (detail.operated) {
						0 -> showToast("自动记账的数据不允许编辑")
						else -> {
							bundle.putString("action", "edit")
							// Shared records (shared parsed with a default of 0 equal to 1) open
							// by parentId, the rest by id; a null id becomes "".
							val id = if (NumberUtils.toIntOrDefault(detail.shared, 0) == 1)
								detail.parentId.let { if (it == null) null else it.toString() } ?: ""
							else
								detail.id.let { if (it == null) null else it.toString() }
									?: ""
							bundle.putString("id", id)
							startEditActivity(bundle)
						}
					}
				}
			}
			// Returning false leaves the list's default child-click handling in place.
			false
		}
		binding.listView.setOnScrollListener(object : AbsListView.OnScrollListener {
			// Starts at MAX_VALUE so the scroll-top button stays hidden until an onScroll with
			// position 0 first sets it. It is recomputed each time position 0 is first. Example: 8
			// rows visible and last visible position 7 gives min(6, 8) = 6, so the button shows
			// once the first visible position reaches 6.
			private var lastSafePosition = Int.MAX_VALUE
			override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
				// Only when scrolling stops at the very top (first child top 0 or 1) does
				// runHideFab grow the small button back into the large one.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					updateStickyHeader(view)
					if (view.firstVisiblePosition == 0) {
						val childTop = getFirstChildTop(view)
						if (childTop in 0..1) {
							runHideFab()
						}
					}
				}
			}

			override fun onScroll(
				view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
				totalItemCount: Int
			) {
				// Runs on every scroll frame, so the title bar alpha and the pinned header track
				// the finger.
				updateTitleBarAlphaOnScroll()
				updateStickyHeader(view)
				//首次探测最后可见项
				if (firstVisibleItem == 0) {
					lastSafePosition =
						Math.min(view.lastVisiblePosition - 1, visibleItemCount)
				}
				refreshFabVisibility(firstVisibleItem >= lastSafePosition)

				//空数据时不显示
				if (isAddEnabled(false) && totalItemCount != 0 && (firstVisibleItem != 0 || getFirstChildTop(
						view
					) < 0)
				) {
					// Fires only when the list has items and the header has moved up or off
					// screen; runShowFab ignores repeat calls while its animation runs or the
					// small button is visible.
					runShowFab()
					footerBinding.textView.visibility = View.VISIBLE
				}
			}

			// An empty list counts as top 0, i.e. at the top.
			private fun getFirstChildTop(view: AbsListView?): Int {
				return if (view?.getChildAt(0) == null) 0 else view.getChildAt(0).top
			}
		})
		//下拉刷新
		setupRefresh()
	}

	private fun setupRefresh() {
		binding.refreshLayout.setColorSchemeResources(R.color.NGBrandColor) //刷新时图标和文字颜色
		binding.refreshLayout.setOnRefreshListener { refreshData() }
	}

	//打开详细的报表
	private fun openReport() {
		// Any mode other than these two opens nothing.
		if (viewModel.mode == AccountBookHomeViewModel.modeDefault()) {
			WebNavigator2.openResolvedUrl(hostActivity, reportUrl)
		} else if (viewModel.mode == AccountBookHomeViewModel.modeSpecific()) {
			WebNavigator2.openResolvedUrl(hostActivity, businessReportUrl)
		}
	}

	/**
	 * 展开或者折叠组件
	 */
	private fun toggleGroup(groupPosition: Int): Boolean {
		// There are three cases. With no children loaded, the view model is asked to load them
		// (true is passed through). A collapsed group expands and scrolls under the title bar. An
		// expanded group collapses.
		val childrenCount = adapter.getChildrenCount(groupPosition)
		if (childrenCount == 0) {
			//还未加载过二级列表，则进行加载
			viewModel.loadCategoryDetails(
				adapter.getGroup(groupPosition) as DayBookSummary,
				true
			)
		} else if (!binding.listView.isGroupExpanded(groupPosition)) {
			//展开二级列表，并将展开的分类置顶
			binding.listView.expandGroup(groupPosition, false)
			// Flat list positions include the header rows, so headerViewsCount is added. The
			// offset puts the group just below the title bar, which overlays the list.
			binding.listView.smoothScrollToPositionFromTop(
				groupPosition + binding.listView.headerViewsCount,
				rootTitleBar.measuredHeight
			)
		} else {
			binding.listView.collapseGroup(groupPosition)
		}
		return true
	}

	/**
	 * Rows without the group-position tag, and positions at or beyond groupCount, hide the pinned
	 * header.
	 */
	private fun updateStickyHeader(view: AbsListView?) {
		if (view != null) {
			val headerView = findVisibleGroupView(view)
			if (headerView != null) {
				val group =
					headerView.getTag(R.id.ng_account_book_group_position)?.toString()
						?.toInt() ?: -1
				if (group != -1 && group in 0 until adapter.groupCount) {
					//固定显示组件
					updateStickyGroup(group)
				} else {
					setStickyVisible(false)
				}
			} else {
				setStickyVisible(false)
			}
		}
	}

	/**
	 * 更新标题栏的底色透明度
	 */
	private fun updateTitleBarAlpha(baseColor: Int, alpha: Float) {
		// Scales the base colour's own alpha. Example: white has alpha 255, and an alpha of 0.5
		// gives (255 * 0.5).toInt() = 127.
		val red = Color.red(baseColor)
		val green = Color.green(baseColor)
		val blue = Color.blue(baseColor)
		val newAlpha = (Color.alpha(baseColor) * alpha).toInt()
		rootTitleBar.setBackgroundColor(Color.argb(newAlpha, red, green, blue))
	}

	/**
	 * Example: header 600 tall and title bar 100 gives scrollHeight 500. A top of -250 gives 0.5 +
	 * 0.1 = 0.6. At top 0 the alpha is 0.1, and from top -450 upward it is clamped to 1.0.
	 */
	private fun updateTitleBarAlphaOnScroll() {
		//headBinding root 除去标题栏高度后可以往上滑的距离
		val scrollHeight = headBinding.root.measuredHeight - rootTitleBar.measuredHeight

		//headBinding root 当前的 top（上滑时为负数）
		val top = headBinding.root.top.toFloat()

		//至少有一点随着滑动而渐变
		val alpha = min(abs(top / scrollHeight) + 0.1f, 1.0f)
		updateTitleBarAlpha(Color.WHITE, alpha)
	}

	/**
	 * Even when the scroll position qualifies, the button stays hidden while the empty layout is
	 * showing.
	 */
	private fun refreshFabVisibility(visible: Boolean) {
		if (visible) {
			binding.scrollTopButton.visibility =
				if (headBinding.emptyLayout.isViewVisible()) View.INVISIBLE else View.VISIBLE
		} else {
			binding.scrollTopButton.visibility = View.INVISIBLE
		}
	}

	/** 展示辅助功能按钮 */
	private fun runShowFab() {
		// Built lazily because the offsets come from laid-out button positions, captured on the
		// first call. Over 300 ms the large button shrinks to nothing while moving onto the small
		// button's spot. At the end the two buttons swap visibility and every transform is reset
		// so the next animation starts clean.
		if (!isAddEnabled(false)) {
			return
		}
		if (hideAnimator == null) {
			val scaleXLarge = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
			val scaleYLarge = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
			val translateXSmall =
				PropertyValuesHolder.ofFloat("translationX", 0f, (binding.fabSmall.left - binding.fabLarge.left).toFloat())
			val translateYSmall =
				PropertyValuesHolder.ofFloat("translationY", 0f, (binding.fabSmall.top - binding.fabLarge.top).toFloat())
			hideAnimator =
				ObjectAnimator.ofPropertyValuesHolder(
					binding.fabLarge,
					scaleXLarge,
					scaleYLarge,
					translateXSmall,
					translateYSmall
				)
					.apply { setDuration(300) }
			hideAnimator!!.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationStart(animation: Animator) {
					binding.fabLarge.visibility = View.VISIBLE
					binding.fabSmall.visibility = View.INVISIBLE
				}

				override fun onAnimationEnd(animation: Animator) {
					binding.fabLarge.visibility = View.INVISIBLE
					binding.fabSmall.visibility = View.VISIBLE
					binding.fabSmall.scaleX = 1f
					binding.fabSmall.scaleY = 1f
					binding.fabSmall.translationX = 0f
					binding.fabSmall.translationY = 0f
					binding.fabLarge.scaleX = 1f
					binding.fabLarge.scaleY = 1f
					binding.fabLarge.translationX = 0f
					binding.fabLarge.translationY = 0f
				}
			})
		}
		if (!binding.fabSmall.isViewVisible() && !hideAnimator!!.isRunning) {
			hideAnimator?.start()
		}
	}

	/** 隐藏辅助功能按钮 */
	private fun runHideFab() {
		if (!isAddEnabled(false)) {
			return
		}
		// On Android, cancel also calls onAnimationEnd, so a running shrink ends with the small
		// button visible and transforms reset before the reverse animation starts.
		hideAnimator?.cancel()
		if (showAnimator == null) {
			// Mirror of runShowFab: over 250 ms the small button grows from scale 0 while moving
			// toward the large button's spot, then the large one takes its place.
			val scaleXLarge = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
			val scaleYLarge = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
			val translateXSmall =
				PropertyValuesHolder.ofFloat("translationX", 0f, (binding.fabLarge.left - binding.fabSmall.left).toFloat())
			val translateYSmall =
				PropertyValuesHolder.ofFloat("translationY", 0f, (binding.fabLarge.top - binding.fabSmall.top).toFloat())
			showAnimator = ObjectAnimator.ofPropertyValuesHolder(
				binding.fabSmall,
				scaleXLarge,
				scaleYLarge,
				translateXSmall,
				translateYSmall
			).apply { setDuration(250) }
			showAnimator!!.addListener(object : AnimatorListenerAdapter() {
				override fun onAnimationStart(animation: Animator) {
					binding.fabSmall.visibility = View.VISIBLE
					binding.fabLarge.visibility = View.INVISIBLE
				}

				override fun onAnimationEnd(animation: Animator) {
					binding.fabSmall.visibility = View.INVISIBLE
					binding.fabLarge.visibility = View.VISIBLE
					binding.fabSmall.scaleX = 1f
					binding.fabSmall.scaleY = 1f
					binding.fabSmall.translationX = 0f
					binding.fabSmall.translationY = 0f
					binding.fabLarge.scaleX = 1f
					binding.fabLarge.scaleY = 1f
					binding.fabLarge.translationX = 0f
					binding.fabLarge.translationY = 0f
				}
			})
		}
		if (!binding.fabLarge.isViewVisible() && !showAnimator!!.isRunning) {
			showAnimator?.start()
		}
	}

	/**
	 * 是否可编辑
	 */
	private fun canEditRecords(): Boolean {
		// Each mode has its own switch; an unknown mode cannot edit.
		return if (viewModel.mode == AccountBookHomeViewModel.modeDefault()) {
			FeatureSwitch.getInstance()
				.checkEnabled(10227)
		} else if (viewModel.mode == AccountBookHomeViewModel.modeSpecific()) {
			FeatureSwitch.getInstance()
				.checkEnabled(10230)
		} else false
	}

	/**
	 * Member extension, usable only inside this fragment.
	 */
	fun View.isViewVisible(): Boolean {
		return visibility == View.VISIBLE
	}

	private fun onAddClick() {
		Analytics3.track("b_eco_tot8zd6l_mc", pageCid)
		// Passes true as showToast, unlike the silent false checks used for layout and animations.
		if (isAddEnabled(true)) {
			val bundle = Bundle()
			bundle.putString("action", "add")
			// Tab index as added in setupContent: 0 for income/expense, 1 for loan.
			bundle.putString("dealing", headBinding.tabLayout.selectedTabPosition.toString())
			startEditActivity(bundle)
		}
	}

	private fun startEditActivity(bundle: Bundle) {
		val intent = Intent(context, AccountBookEditActivity::class.java)
		intent.putExtras(bundle)
		startActivity(intent)
	}

	//是否能新增
	private fun isAddEnabled(showToast: Boolean): Boolean {
		// Same per-mode shape as canEditRecords, with separate switches for adding.
		return if (viewModel.mode == AccountBookHomeViewModel.modeDefault()) {
			FeatureSwitch.getInstance()
				.isEnabled(10226, showToast)
		} else if (viewModel.mode == AccountBookHomeViewModel.modeSpecific()) {
			FeatureSwitch.getInstance()
				.isEnabled(10229, showToast)
		} else false
	}

	/**
	 * 查找标题栏下方可见的组视图
	 */
	private fun findVisibleGroupView(view: AbsListView?): View? {
		// Scans visible children from bottom to top and returns the lowest one whose top is above
		// the title bar's bottom, i.e. the row under the bar. The header root is skipped, and null
		// means no such row.
		if (view != null) {
			for (position in view.childCount - 1 downTo 0) {
				val child = view.getChildAt(position)
				if (child != null) {
					val top = child.top
					if (top < rootTitleBar.bottom) {
						//顶部栏的组件不做参照
						if (child != headBinding.root) {
							return child
						}
					}
				}
			}
		}
		return null
	}

	/**
	 * Called from onResume, pull-to-refresh and every tab selection; the refreshing observer stops
	 * the spinner.
	 */
	private fun refreshData() {
		viewModel.loadAmountSummary()
		// Both modes load their daily amounts (the list); the loan mode also loads the loan totals.
		// The amount summary is loaded in both modes.
		if (viewModel.mode == AccountBookHomeViewModel.modeSpecific()) {
			viewModel.refreshLoan()
		}
		viewModel.loadDayAmounts()
	}

	private fun initData() {
		//初始化分组
		viewModel.categoryList.observe(this, Observer { groups: List<DayBookSummary>? ->
			if (groups != null) {
				// A null list is ignored; an empty one switches to the empty layout and hides the
				// footer.
				adapter.setCategories(groups)
				setEmptyState(groups.isEmpty())
			}

		})

		// Only true acts here, clearing the groups and showing the loading view; the loading view
		// is hidden again by setEmptyState when categoryList emits.
		viewModel.loadingEvent.observe(this, Observer { show: Boolean? ->
			if (show != null) {
				val shouldShow = show
				if (shouldShow) {
					adapter.setCategories(ArrayList<DayBookSummary>())
				}
				updateEmptyHeader(shouldShow)
			}
		})

		//默认展开的分组
		viewModel.selectedIndex.observe(this, Observer { position: Int? ->
			if (position != null) {
				//默认展开位置
				val size = adapter.groupCount
				// Positions outside the current group count are ignored, e.g. while the adapter is
				// still empty after a tab switch.
				if (position.toInt() in 0 until size) {
					repeat(size) {
						binding.listView.collapseGroup(position.toInt())
					}
					binding.listView.expandGroup(position.toInt())
				}
			}
		})

		// Scrolls the selected group to just under the title bar, using the same header offset as
		// toggleGroup.
		viewModel.detailVisible.observe(
			this,
			Observer { enable: Boolean? ->
				if (enable == true) {
					binding.listView.smoothScrollToPositionFromTop(
						(viewModel.selectedIndex.value ?: 0) + binding.listView.headerViewsCount,
						rootTitleBar.measuredHeight
					)
				}
			}
		)
		//保证只能全展开或者全折叠
		binding.listView.setOnGroupExpandListener { groupPosition ->
			for (i in 0 until adapter.groupCount) {
				// Runs after every expandGroup, including those from toggleGroup and the
				// selectedIndex observer, so at most one group stays open.
				if (groupPosition != i) {
					//折叠除了groupPosition之外的组件
					binding.listView.collapseGroup(i)
				}
			}
		}

		//收支合计
		viewModel.currentAmount.observe(this, Observer { amount: AmountRespTO? ->
			if (amount != null) {
				headBinding.leftPanel.ngTvIncomeNum.text =
					NgPriceUtils.formatWithThousandsSeparator(amount.incomeAmount)
				headBinding.leftPanel.ngTvExpendNum.text =
					NgPriceUtils.formatWithThousandsSeparator(amount.expensesAmount)
				// The manual-bookkeeping income line appears only when that amount is nonzero.
				if (amount.bookkeepingIncomeAmout != 0L) {
					headBinding.leftPanel.ngBookKeepingIncomeAmout.visibility = View.VISIBLE
					// 手工记账xxxx元
					headBinding.leftPanel.ngBookKeepingIncomeAmout.text =
						"手工记账" + NgPriceUtils.formatWithThousandsSeparator(amount.bookkeepingIncomeAmout) + "元"
				} else {
					headBinding.leftPanel.ngBookKeepingIncomeAmout.visibility = View.GONE
				}
				// Counts from the previous balance (0 if none) to the new one over 1500 ms.
				// Example: income 5000 and expenses 3200 give 1800, counted up from a previous
				// 1000. The end listener writes the exact long, since float steps can lose
				// precision.
				val balance = amount.incomeAmount - amount.expensesAmount
				val animator: ValueAnimator = ValueAnimator
					.ofFloat(
						viewModel.previousAmount.value?.let { (it.incomeAmount - it.expensesAmount).toFloat() } ?: 0f,
						balance.toFloat()
					)
				animator.addUpdateListener { animation ->
					headBinding.leftPanel.ngBalance.text =
						NgPriceUtils.formatWithThousandsSeparator((animation.animatedValue as Float).toLong())
				}
				animator.addListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						headBinding.leftPanel.ngBalance.text =
							NgPriceUtils.formatWithThousandsSeparator(balance)
					}
				})
				animator.duration = 1500
				animator.start()
			}
		})

		//借贷合计
		viewModel.loanTotal.observe(
			this,
			Observer { loanTotal: LoanTotalMoneyVO? ->
				if (loanTotal != null) {
					// Each null loan field is shown as 0.
					headBinding.rightPanel.borrowAmount.text =
						NgPriceUtils.formatWithThousandsSeparator(loanTotal.borrowMoney?.toLong() ?: 0L)
					headBinding.rightPanel.lendAmount.text =
						NgPriceUtils.formatWithThousandsSeparator(loanTotal.lendMoney?.toLong() ?: 0L)
					headBinding.rightPanel.repayAmount.text =
						NgPriceUtils.formatWithThousandsSeparator(loanTotal.repayDebtMoney?.toLong() ?: 0L)
					headBinding.rightPanel.collectAmount.text =
						NgPriceUtils.formatWithThousandsSeparator(loanTotal.collectDebtMoney?.toLong() ?: 0L)
				}
			}
		)

		//下拉刷新
		viewModel.refreshing.observe(this, Observer { _: Boolean? ->
			binding.refreshLayout.isRefreshing = false
		})
	}

	/**
	 * 展示加载状态视图，并隐藏空数据视图和底部栏
	 */
	private fun updateEmptyHeader(show: Boolean) {
		// false is ignored; setEmptyState is what ends the loading state.
		if (!show) return
		headBinding.loadingView.visibility = View.VISIBLE
		headBinding.emptyLayout.visibility = View.GONE
		footerBinding.root.visibility = View.GONE
		binding.listView.setBackgroundColor(resources.getColor(R.color.NGMainBackgroundColor))
	}

	/**
	 * The loading view is hidden in both cases; the list background switches between the main
	 * colour (empty) and the radio background (has rows).
	 */
	private fun setEmptyState(empty: Boolean) {
		headBinding.loadingView.visibility = View.GONE
		if (empty) {
			headBinding.emptyLayout.visibility = View.VISIBLE
			footerBinding.root.visibility = View.GONE
			binding.listView.setBackgroundColor(resources.getColor(R.color.NGMainBackgroundColor))
		} else {
			headBinding.emptyLayout.visibility = View.GONE
			footerBinding.root.visibility = View.VISIBLE
			binding.listView.setBackgroundColor(resources.getColor(R.color.ng_radio_background))
		}
	}

	/**
	 * Visibility is set first; rebinding is skipped when the same group is already shown, compared
	 * by its boxed Int tag.
	 */
	private fun updateStickyGroup(groupPosition: Int) {
		setStickyVisible(true)
		if (stickBinding.root.tag == groupPosition) {
			return
		}
		stickBinding.root.tag = groupPosition
		val category = adapter.getGroup(groupPosition) as DayBookSummary
		stickBinding.ngDate.text = category.formatDateLabel()
		stickBinding.ngOutMoney.text = category.formatExpensesText()
		stickBinding.ngInMoney.text = category.formatIncomeText()
		// The arrow follows the group's current expanded state.
		stickBinding.ngArrowIndicator.isActivated =
			binding.listView.isGroupExpanded(groupPosition)
	}

	/**
	 * Resetting the tag to -1 forces the next updateStickyGroup to rebind even for the same group,
	 * and tells the click handler there is no group.
	 */
	private fun setStickyVisible(visible: Boolean) {
		if (visible) {
			stickBinding.root.visibility = View.VISIBLE
		} else {
			stickBinding.root.visibility = View.GONE
			stickBinding.root.tag = -1
		}
	}

	/**
	 * Replaces the amount view with the tip. Tapping it hides both and clears the loan flag, so
	 * neither setupContent nor the touch listener shows it again.
	 */
	private fun showLoanTip() {
		headBinding.amountView.visibility = View.GONE
		headBinding.bottomLayout.visibility = View.VISIBLE
		headBinding.loanTipView.setOnClickListener {
			headBinding.amountView.visibility = View.GONE
			headBinding.bottomLayout.visibility = View.GONE
			SharedPrefs.getInstance()
				.putBoolean("ACCOUNT_BOOK_HOME_LOAN_TIP", false)
		}
	}

	companion object
}
