/*
 * Computes a square rectangle centred on the default display, sized from the screen's pixel width.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager

fun centeredDialogRect(context: Context): Rect {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val screenSize = Point(display.width, display.height)
    val displayMetrics = context.resources.displayMetrics

    // The side is 70% of the display width: a 1080x1920 screen gives 756 by 756, with left 162 and
    // top 582.
    val width = (displayMetrics.widthPixels * 0.7).toInt()
    val height = width * 1
    val left = (screenSize.x - width) / 2
    val top = (screenSize.y - height) / 2
    val right = left + width
    val bottom = top + height

    return Rect(left, top, right, bottom)
}
