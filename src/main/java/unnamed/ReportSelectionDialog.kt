/*
 * Shows a report filter as a dialog that slides up from the bottom in portrait and in from the
 * right in landscape, listing options in a two-column grid. A MultiSelectHelper holds the chosen
 * values, and each change rebuilds the adapter items, so selected options that carry an extra get
 * their extra rows added. The caller's callback receives the selected values and a source tag, and
 * the dialog then dismisses. In portrait, a data observer resizes the list after each refresh so
 * the window stays between a minimum and 80% of the screen height.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.sankuai.ngboss.mainfeature.main.report.model.Option
import com.sankuai.ngboss.mainfeature.main.report.model.OptionExtra
import com.sankuai.ngboss.mainfeature.main.report.model.OptionGroup
import com.sankuai.ngboss.mainfeature.main.report.model.ReportSelection
import me.drakeet.multitype.MultiTypeAdapter
import kotlin.math.min

/**
 * 报表筛选弹框
 */
class ReportSelectionDialog(
    context: Context,
    reportSelection: ReportSelection,
    private val callback: (List<String>, String) -> Unit
) : Dialog(context) {

    /**
     * requestWindowFeature has to run before setContentView, which happens later in onCreate.
     */
    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(true)
    }

    private val multiple = reportSelection.type == "multiple"
    private val title = reportSelection.title
    /**
     * Grouped options win over flat options, and the list is empty when both are null.
     */
    private val items = reportSelection.groupOptions ?: reportSelection.options ?: emptyList()
    private val initialValues = reportSelection.values.orEmpty()
    private val adapter = MultiTypeAdapter()
    /**
     * The change callback touches the lateinit binding, so no selection may change before onCreate
     * assigns it; limits default to 0 and Int.MAX_VALUE when unset.
     */
    private val selector = MultiSelectHelper<String>(
        multiple,
        {
            if (multiple) {
                binding.tvConfirm.text = "确定（${it.size}）"
            }
            refreshAdapter(it)
        },
        reportSelection.maxCount ?: Int.MAX_VALUE,
        reportSelection.minCount ?: 0
    )

    private val baseHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.ng_px100)
    }

    private val multipleExtraHeight: Int by lazy {
        context.resources.getDimensionPixelSize(R.dimen.ng_px136)
    }

    /**
     * Height outside the list, subtracted from the list's height limits; multiple mode adds the
     * confirm bar's extra height.
     */
    private val chromeHeight: Int
        get() = baseHeight + if (multiple) multipleExtraHeight else 0

    private lateinit var binding: ReportDialogBinding

    /**
     * For example, a 2000-pixel-tall screen gives 1600.
     */
    private val maxHeight: Int by lazy {
        (context.resources.displayMetrics.heightPixels * 0.8).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 实例化binding
        binding = ReportDialogBinding.inflate(
            layoutInflater,
            null,
            false
        )

        setContentView(binding.root)
        bindViews()

        // 初始化选中值
        selector.replaceAll(initialValues)
    }

    private fun bindViews() {
        binding.tvTitle.text = title
        binding.layoutConfirm.visibility = if (multiple) View.VISIBLE else View.GONE
        // 应用横竖屏配置
        applyWindowLayout()
        // 设置RecyclerView
        setupRecyclerView()

        // 绑定点击事件
        bindClickListeners()
    }

    /**
     * 构建分组项
     */
    private fun buildGroupItems(group: OptionGroup, list: List<String>): List<Any> {
        // Emits the group header, then all its options, then the extras of its selected options,
        // e.g. options A and B with B selected and holding an extra give [group, A, B, B.extra].
        return group.options
            .let { options ->
                buildList<Any> {
                    add(group)
                    addAll(options)

                    addAll(
                        options
                            .filter { option -> isOptionSelectable(option, list) }
                            .mapNotNull { it.extra }
                    )
                }
            }
    }

    private fun isOptionSelectable(option: Option, list: List<String>): Boolean {
        // True only when the option has an extra and its value is currently selected.
        return option.extra != null && list.any { it == option.value }
    }

    private fun bindClickListeners() {
        binding.btnClose.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            notifyResult("confirm")
        }
    }

    // 应用窗口布局
    private fun applyWindowLayout() {
        val orientation = context.resources.configuration.orientation
        window?.apply {
            // Portrait fills the width at content height; landscape uses a fixed width and the
            // full height.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏 - 底部弹出
                setGravity(Gravity.BOTTOM)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setWindowAnimations(R.style.NGBottomDialogAnimation)
            } else {
                // 横屏 - 右侧弹出
                setGravity(Gravity.END)
                setLayout(
                    context.resources.getDimensionPixelSize(R.dimen.ng_px750),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setWindowAnimations(R.style.NGRightDialogAnimation)
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        binding.recycleView.apply {
            layoutManager = createLayoutManager()
            addItemDecoration(ReportItemDecoration(context))
            // Registers the three item types that buildItems can emit.
            adapter = this@ReportSelectionDialog.adapter.apply {
                register(OptionGroup::class.java, GroupViewBinder())
                register(Option::class.java, createOptionAdapter())
                register(OptionExtra::class.java, OptionListAdapter { notifyResult("footer") })
            }
            // 仅在竖屏时注册数据观察者
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (binding.recycleView.adapter as MultiTypeAdapter).registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {
                        // Fires on notifyDataSetChanged from refreshAdapter, so each rebuild of
                        // the list resizes it.
                        override fun onChanged() {
                            super.onChanged()
                            adjustListHeight()
                        }
                    }
                )
            }
        }
    }

    private fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Options fill one of the two columns, while group headers and extras span the
                // full row.
                override fun getSpanSize(position: Int): Int {
                    val isOption = adapter
                        .items
                        .getOrNull(position) is Option

                    return if (isOption) 1 else 2
                }
            }
        }
    }

    /**
     * 创建选项适配器
     * @return OptionAdapter
     */
    private fun createOptionAdapter(): OptionAdapter {
        return OptionAdapter(
            selector,
            { option ->
                if (!multiple && option.extra == null) {
                    // Only single-choice options without an extra close the dialog at once;
                    // posting lets the click's own handling finish before dismissal.
                    binding.root.post {
                        notifyResult("option")
                    }
                }
            }
        )
    }

    /**
     * 刷新适配器
     *
     * @param selected 选中的值
     */
    private fun refreshAdapter(selected: List<String>) {
        // Replaces all items and redraws the whole list, which also fires the data observer.
        adapter.items = buildItems(selected)
        adapter.notifyDataSetChanged()
    }

    /**
     * 调整列表高度
     */
    private fun adjustListHeight() {
        // 仅在竖屏模式下调整高度
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }

        // Posted so the scroll range is measured after the new items are laid out.
        binding.root.post {
            val scrollRange = binding.recycleView.computeVerticalScrollRange()
            val params = binding.recycleView.layoutParams
            val threshold = context.resources.getDimensionPixelSize(R.dimen.ng_px600)

            // If threshold is 600, chromeHeight is 236 and maxHeight is 1600: a range of 900 gives
            // 1136 > 600, so the height is min(900, 1364) = 900; a range of 200 gives 436, so the
            // height is 600 - 236 = 364.
            if (scrollRange + chromeHeight > threshold) {
                params.height = min(scrollRange, maxHeight - chromeHeight)
            } else {
                params.height = threshold - chromeHeight
            }
            binding.recycleView.layoutParams = params
        }
    }

    /**
     * 通知结果
     */
    private fun notifyResult(source: String) {
        // The source is "confirm", "footer" or "option" depending on which control ends the
        // dialog.
        callback(selector.getSelectedItems(), source)
        dismiss()
    }

    /**
     * 构建项
     */
    private fun buildItems(selected: List<String>): List<Any> {
        // Flat options come first, and the extras of selected options are all appended after the
        // last option rather than beside each one; if any Option is present, groups in the same
        // list are ignored.
        return when {
            items.any { it is Option } -> {
                items.filterIsInstance<Option>()
                    .filter { isOptionSelectable(it, selected) }
                    .mapNotNull { it.extra }
                    .let { items.filterIsInstance<Option>() + it }
            }

            items.any { it is OptionGroup } ->
                items.flatMap { item ->
                    when (item) {
                        is OptionGroup -> buildGroupItems(item, selected)
                        else -> emptyList()
                    }
                }

            else -> emptyList()
        }
    }

    companion object
}
