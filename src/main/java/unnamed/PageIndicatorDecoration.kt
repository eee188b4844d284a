package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 自定义底部圆点页面指示器装饰器（RecyclerView.ItemDecoration）
 *
 * 功能：
 * - 在 RecyclerView 底部绘制分页指示器圆点
 * - 根据横向滚动位置高亮当前页对应的圆点
 * - 自动计算当前页索引（基于滚动偏移比例）
 * - 支持基本的尺寸、间距、颜色及位置自定义
 *
 * 使用方式：
 * ```kotlin
 * recyclerView.addItemDecoration(PageIndicatorDecoration())
 * ```
 *
 * 注意：
 * - 仅在第一个可见项偏移量超过 50% 时切换到下一页
 * - 仅在 item 数量大于 1 时预留空间并绘制
 */
class PageIndicatorDecoration(

    /**
     * 指示点半径（单位 px），默认为 8f
     */
    private val radius: Float = 8f,

    /**
     * 点之间的间距（单位 px），默认是半径的 5 倍
     */
    private val spacing: Float = radius * 5,

    /**
     * 指示器相对 RecyclerView 底部的纵向偏移，默认是 -4.5 倍半径（向上偏移）
     */
    private val bottomOffset: Float = -radius * 4.5f,

    /**
     * 当前页的圆点颜色，默认黄色
     */
    private val activeColor: Int = Color.parseColor("#FFC828"),

    /**
     * 非当前页的圆点颜色，默认浅灰色
     */
    private val inactiveColor: Int = Color.parseColor("#E5E5E5")
) : RecyclerView.ItemDecoration() {

    //region ---------- 辅助方法：校验当前页索引 ----------

    /**
     * 根据 RecyclerView 的水平偏移计算当前页索引
     *
     * 计算逻辑：
     * - 找到横向第一个可见的 item，并检查它的左边距偏移量占自身宽度比例
     * - 如果偏移比例超过 50%（代表当前可见项滑动比较多），则认为当前在下一页
     *
     * 注意：
     * - 该方法要求使用 LinearLayoutManager
     *
     * @param view 指示器所在的 RecyclerView 实例
     * @return 当前页面索引（从 0 开始）
     */
    private fun getCurrentPosition(view: RecyclerView): Int {
        // Throws when the layout manager is missing or is not a LinearLayoutManager, so this
        // decoration only works with that manager.
        val layoutManager = view.layoutManager as LinearLayoutManager
        // NO_POSITION (-1) when nothing is visible; the view lookup then yields null and -1 is
        // returned, so no dot is highlighted.
        val current = layoutManager.findFirstVisibleItemPosition()

        // 获取第一个可见项的视图
        val currentView = layoutManager.findViewByPosition(current)
        if (currentView != null) {
            // 是否已滑过该项宽度的一半
            val offset = -currentView.left.toFloat() / currentView.width
            if (offset > 0.5f) {
                return current + 1
            }
        }
        return current
    }

    //endregion


    //region ---------- 绘图扩展边距 ----------

    /**
     * 控制每个item的底部 offset，给指示器足够的空间展示
     *
     * @param outRect 用于设置 item 的偏移量
     * @param view 当前的 item 视图
     * @param parent RecyclerView 实例
     * @param state 当前 RecyclerView 的状态
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        // Space is reserved only under the same count > 1 rule that onDrawOver uses to draw.
        if (count > 1) {
            // 给绘制区域预留底部空间
            outRect.bottom = parent.context.resources.getDimensionPixelOffset(R.dimen.ng_px38)
        }
    }

    //endregion


    //region ---------- 绘图逻辑 ----------

    /**
     * 绘制圆点指示器
     *
     * 绘制逻辑：
     * - 总共 `count` 个圆点（按间距居中排列）
     * - 圆点颜色通过 `getCurrentPosition` 判断当前页高亮
     * - 基于 `bottomOffset` 与 `spacing` 计算绘制坐标
     *
     * @param c Canvas 绘制画布
     * @param parent 关联的 RecyclerView
     * @param state 当前的 RecyclerView 状态
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        if (count <= 1) return

        val paint = Paint().apply { style = Paint.Style.FILL }

        // 计算起始 x 轴水平位置（让所有点居中）
        val startX = (parent.width / 2f) - ((count - 1) * spacing / 2)

        // 垂直位置紧贴底部偏移
        for (i in 0 until count) {
            // Only the dot whose index equals the computed page gets activeColor. A result of -1
            // leaves every dot inactive.
            paint.color = if (i == getCurrentPosition(parent)) activeColor else inactiveColor
            c.drawCircle(
                startX + (i * spacing),
                parent.height + bottomOffset, // 默认偏移为负数，即向上抬升
                radius,
                paint
            )
        }
    }

    //endregion

}
