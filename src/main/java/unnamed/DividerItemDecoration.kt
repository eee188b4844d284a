/*
 * Draws the theme's listDivider drawable between RecyclerView items and skips the last adapter
 * item. getItemOffsets reserves room for the divider, and onDraw then paints it into that room, so
 * both must agree on size and orientation. Orientation 1 puts dividers below rows, and orientation
 * 0 puts them to the right of columns.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import kotlin.math.roundToInt

class DividerItemDecoration(context: Context, orientation: Int) : RecyclerView.ItemDecoration() {

    /**
     * There is only one attribute, so the drawable is read at index 0.
     */
    private val attrs: IntArray = intArrayOf(android.R.attr.listDivider)

    private var divider: Drawable

    // 1: vertical, 0: horizontal
    private var orientation: Int = 1

    init {
        val obtainStyledAttributes: TypedArray = context.obtainStyledAttributes(this.attrs)
        // This throws if the theme defines no listDivider.
        this.divider = obtainStyledAttributes.getDrawable(0)!!
        // Recycling returns the TypedArray once the drawable has been taken from it.
        obtainStyledAttributes.recycle()
        // The constructor argument goes through the same check, so any value other than 0 or 1
        // fails construction.
        setOrientation(orientation)
    }

    fun setOrientation(orientation: Int) {
        if (orientation == 1 || orientation == 0) {
            this.orientation = orientation
            return
        }
        throw IllegalArgumentException("unsupport type")
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (this.orientation == 1) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
        super.onDraw(c, parent, state)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (this.orientation == 1) {
            // Reserves space under each item equal to the drawable height; for example, a 2px
            // divider adds 2px below every row.
            outRect.set(0, 0, 0, this.divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, this.divider.intrinsicWidth, 0)
        }
        // All space is cleared for the last adapter item.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // This works with the isLastItem skip in drawing, so no space is left without a
            // divider drawn in it.
            outRect.setEmpty()
        }
    }

    private fun drawVertical(canvas: Canvas, recyclerView: RecyclerView) {
        val paddingLeft: Int = recyclerView.paddingLeft
        val width: Int = recyclerView.width - recyclerView.paddingRight
        val childCount: Int = recyclerView.childCount
        // Every attached child except the last adapter item gets a divider under it.
        for (i in 0 until childCount) {
            val childAt: View = recyclerView.getChildAt(i)
            if (isLastItem(recyclerView, childAt)) continue
            // Starts the divider at the child's bottom plus its margin and rounded translation, so
            // it follows animated items; bottom 100, margin 4 and translationY 2.6 give 107.
            val top =
                childAt.bottom + (childAt.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                    ViewCompat.getTranslationY(childAt).roundToInt()
            // Spans the width inside the padding, with the drawable's intrinsic height.
            this.divider.setBounds(paddingLeft, top, width, this.divider.intrinsicHeight + top)
            this.divider.draw(canvas)
        }
    }

    private fun drawHorizontal(canvas: Canvas, recyclerView: RecyclerView) {
        val childCount: Int = recyclerView.childCount
        val top: Int = recyclerView.paddingTop
        val bottom: Int = recyclerView.height - recyclerView.paddingBottom
        for (i in 0 until childCount) {
            val childAt: View = recyclerView.getChildAt(i)
            if (isLastItem(recyclerView, childAt)) continue
            // Same rule on the horizontal axis: right edge plus right margin plus rounded
            // translationX.
            val left =
                childAt.right + (childAt.layoutParams as RecyclerView.LayoutParams).rightMargin +
                    ViewCompat.getTranslationX(childAt).roundToInt()
            this.divider.setBounds(left, top, this.divider.intrinsicWidth + left, bottom)
            this.divider.draw(canvas)
        }
    }

    /**
     * With no adapter the target is -1, so no child counts as last.
     */
    private fun isLastItem(recyclerView: RecyclerView, child: View): Boolean =
        recyclerView.getChildAdapterPosition(child) == (recyclerView.adapter?.itemCount ?: 0) - 1

    /**
     * The new drawable is used on the next offset and draw pass.
     */
    fun setDivider(drawable: Drawable) {
        this.divider = drawable
    }
}
