/*
 * Abstract search bar that rotates placeholder texts in a subclass-supplied text view and reports
 * exposures and clicks. setSearchTexts shows the first text, cancels any pending rotation and, for
 * two or more texts, schedules a main-thread task that shows the next text every 3000 ms and
 * reposts itself. Each shown keyword is reported unless ExposureRecorder already marks it. Clicks
 * on the two known ids are reported, then passed to searchSmartContent and the optional external
 * listener; detaching stops the rotation.
 */
package com.sankuai.ngboss.mainfeature.main.smart.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import kotlin.jvm.JvmOverloads
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import unnamed.ExposureRecorder
import com.sankuai.ngboss.R
import com.sankuai.ngboss.mainfeature.main.smart.model.SearchType

abstract class BaseSmartSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {


    // 搜索框内的动态文本视图
    protected abstract val searchTextView: AppCompatTextView

    /**
     * Bound to the main looper so the rotation task changes view text on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var rotationTask: Runnable? = null

    // 当前显示的文本索引
    private var currentIndex = 0
    private var clickListener: View.OnClickListener? = null
    private val delayMillis: Long = 3000 // 切换间隔时间（毫秒）
    // 动态文本列表
    private var texts = listOf("搜一搜")

    protected open fun resetSearchText(){
        // Requires a non-empty texts list. texts[0] is shown now, so the rotation starts at the
        // second entry; with 3 texts the index is 1, and with 1 text 1 % 1 = 0.
        currentIndex = 1 % texts.size
        searchTextView.text = texts[0]
    }

    protected abstract fun searchSmartContent(id: Int, currentText: String)

    /**
     * 开始轮播文本
     */
    private fun startRotation() {
        // 切换文本的逻辑
        rotationTask = object : Runnable {
            override fun run() {
                // 更新文本
                searchTextView.text = texts[currentIndex]
                // Wraps around: with 3 texts the next shown index goes 1, 2, 0, 1 and so on.
                currentIndex = (currentIndex + 1) % texts.size
                // 继续延迟执行，实现轮播效果
                handler.postDelayed(this, delayMillis)
                // The repost above runs before the exposure check, so the early return below never
                // stops the rotation.
                val keyword = searchTextView.text.toString()
                val param = hashMapOf<String, Any>("query_name" to searchTextView.text.toString())
                val tag = "b_eco_3bo5qato_mv"
                // 同一文本只曝光上报一次
                if (ExposureRecorder.isReported(tag, keyword)) {
                    return
                }
                StatisticTracker.moduleView(tag, "c_eco_6tk9xj3h", param)
                ExposureRecorder.markReported(tag, keyword)
            }
        }.apply {
            // 启动轮播
            handler.postDelayed(this, delayMillis)
        }
    }

    // 停止轮播
    private fun stopRotation() {
        // Only pending posts of the last created task are removed; rotationTask keeps its value,
        // so a second call just repeats the removal.
        rotationTask?.let {
            handler.removeCallbacks(it)
        }
    }

    /**
     * 设置轮播文本列表
     */
    fun setSearchTexts(texts: List<String>) {
        this.texts = texts
        // Reset
        resetSearchText()
        // 停止轮播
        stopRotation()
        // 启动轮播
        if (this.texts.size > 1) {
            // Stopping first keeps one task queued; otherwise the old task would keep posting and
            // the text would advance twice per interval.
            startRotation()
        }
    }

    fun setClickListener(listener: OnClickListener?) {
        this.clickListener = listener
    }

    override fun onClick(v: View) {
        // Any other id gives -1, and the handler returns without reporting or searching.
        val intType = when (v.id) {
            R.id.ng_smart_search_textView -> {
                SearchType.Search.clickType
            }

            R.id.ng_smart_search_button -> {
                SearchType.Result.clickType
            }

            else -> {
                -1
            }
        }

        if (intType == -1) return

        val param = hashMapOf<String, Any>(
            "query_name" to searchTextView.text.toString(),
            "click_type" to intType
        )

        StatisticTracker.moduleClick(
            "b_eco_3bo5qato_mc", "c_eco_6tk9xj3h", param
        )

        // Subclass search runs before the external listener is told of the click.
        searchSmartContent(v.id, searchTextView.text.toString())
        clickListener?.onClick(v)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this the self-reposting task would keep running against a detached view.
        stopRotation()
    }
}
