/*
 * Adds a line-shaped gap between the items of a linear RecyclerView list and paints a divider
 * drawable into each gap. The divider starts as the theme's listDivider drawable. getItemOffsets
 * reserves space after every item except the last one, sized by the divider's intrinsic height or
 * width. onDraw paints the drawable into that space in the same orientation. Both methods read the
 * shared orientation and divider fields, so changes made through setOrientation or setDivider show
 * up on the next layout and draw pass.
 */
package com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.itemDecoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.math.roundToInt

class ListDividerItemDecoration(context: Context, type: Int): RecyclerView.ItemDecoration() {
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
    /**
     * Divider
     */
    private var divider: Drawable
    /**
     * 标志线的放向，默认是 纵向。
     */
    private var orientation = LinearLayoutManager.VERTICAL

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        // The !! throws if the context's theme resolves no listDivider drawable, so construction
        // fails instead of drawing nothing.
        divider = a.getDrawable(0)!!
        a.recycle()
        // The constructor routes the orientation through the same check, so any value other than
        // VERTICAL or HORIZONTAL throws IllegalArgumentException.
        setOrientation(type)
    }


    fun setOrientation(orientation: Int) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalArgumentException("unsupport type")
        }
        this.orientation = orientation
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // For a vertical list only the bottom inset is used, so a divider 2px tall leaves a
            // 2px gap below each item.
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
        // no divider space after the last item
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1)
            // This check uses the layout state's item count, while the drawing code asks the
            // adapter through isLastItem.
            outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
        super.onDraw(c, parent, state)
    }

    /**
     *  横向画线
     */
    private fun drawHorizontal(canvas: Canvas, view: RecyclerView) {
        val childCount = view.childCount
        val top = view.paddingTop
        val bottom = view.height - view.paddingBottom
        (0 until childCount)
                .filter {
                    !isLastItem(view, view.getChildAt(it))
                }
                .forEach {
                    val child = view.getChildAt(it)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // The line starts at the child's right edge plus its right margin plus its
                    // rounded X translation, so it moves with animated items. For example, right
                    // 300, margin 8 and translation 4.4 give left 312 and right 312 plus the
                    // intrinsic width.
                    val left = child.right + params.rightMargin +
                            ViewCompat.getTranslationX(child).roundToInt()
                    val right = left + divider.intrinsicWidth
                    divider.setBounds(left, top, right, bottom)
                    divider.draw(canvas)
                }

    }

    /**
     *  纵向画线
     */
    private fun drawVertical(canvas: Canvas, view: RecyclerView) {
        val left = view.paddingLeft
        val right = view.width - view.paddingRight
        // Every attached child except the last adapter item gets a line below it.
        val childCount = view.childCount
        (0 until childCount).filter { !isLastItem(view, view.getChildAt(it)) }.forEach {
            val child = view.getChildAt(it)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The vertical version works the same way: bottom 500, bottom margin 0 and translation
            // -2.6 give a top of 497.
            val top = child.bottom + params.bottomMargin +
                    ViewCompat.getTranslationY(child).roundToInt()
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }


    fun setDivider(drawable: Drawable) {
        // The new drawable is not measured or redrawn here; it is used on the next offset and draw
        // pass.
        divider = drawable
    }

    /**
     * With no adapter the count falls back to 0, so the target position becomes -1.
     */
    private fun isLastItem(parent: RecyclerView, child: View): Boolean =
            parent.getChildAdapterPosition(child) == (parent.adapter?.itemCount ?: 0) - 1

}
