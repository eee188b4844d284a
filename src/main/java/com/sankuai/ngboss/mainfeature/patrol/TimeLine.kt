/*
 * Draws a scrollable 24-hour ruler whose fixed center line marks the selected time, with colored
 * bands for valid, invalid and feature periods. onMeasure runs initConfigData, which derives the
 * scale from the width (one view width spans six hours, 60 ticks of six minutes) and then
 * re-applies any stored ranges and the current time. setVideoTime turns millisecond ranges into
 * pixel ranges, computeVideoTimePx fills the gaps around them, and onDraw paints bands, ticks,
 * labels and the center line on the scrolled canvas. Drags scroll the view, flings run through the
 * Scroller, and on settling the position snaps to a tick and the listener receives the time under
 * the center line.
 */
package com.sankuai.ngboss.mainfeature.patrol

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import com.sankuai.ngboss.baselibrary.log.ELog
import kotlin.math.abs
import unnamed.DateFormats
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import unnamed.TimerListener

class TimeLine : View {
    /**
     * 是否横屏
     */
    private var landscape: Boolean = false

    /**
     * 长刻度线高度
     */
    private var longLineHeight: Float = 0f

    /**
     * 中心线宽度
     */
    private var centralLineWidth: Float = 0f

    /**
     * 中心线颜色
     */
    private var centralLineColor: Int = 0

    /**
     * 小时刻度线高度,第一层
     */
    private var hourLineHeight: Float = 0f

    /**
     * 小时刻度线宽度,第一层
     */
    private var hourLineWidth: Float = 0f

    /**
     * 小时刻度线颜色,第一层
     */
    private var hourLineColor: Int = 0

    /**
     * 中刻度线高度,第2层
     */
    private var mediumLineHeight: Float = 0f

    /**
     * 中刻度线宽度,第2层
     */
    private var mediumLineWidth: Float = 0f

    /**
     * 中刻度线颜色,第2层
     */
    private var mediumLineColor: Int = 0

    /**
     * 短刻度线高度,第三层
     */
    private var shortLineHeight: Float = 0f

    /**
     * 短刻度线宽度,第三层
     */
    private var shortLineWidth: Float = 0f

    /**
     * 短刻度线颜色,第三层
     */
    private var shortLineColor: Int = 0

    /**
     * 文本宽度
     */
    private var markingTextWidth: Float = 0f

    /**
     * 文本高度
     */
    private var markingTextHeight: Float = 0f

    /**
     * 文本字体大小
     */
    private var markingTextSize: Float = 0f

    /**
     * 文本距离顶部的距离
     */
    private var markingTextTopMargin: Float = 0f

    /**
     * 文本颜色
     */
    private var markingTextColor: Int = 0

    /**
     * 无效时间颜色
     */
    private var invalidColor = 0

    /**
     * 有效时间颜色
     */
    private var validColor = 0

    /**
     * 关注的时间颜色
     */
    private var featureColor = 0

    /**
     * 中心线的横坐标,位于view的中间
     */
    private var centerX: Int = 0
    private var centerY: Float = 0f

    /**
     * 相邻刻度的间隔像素,每个刻度6分钟,一共240个间隔
     */
    private var tickSpacing: Float = 0f

    /**
     * 毫秒值和像素值的转换
     */
    private var millisPerPx: Long = 0

    /**
     *可以查询的日期宽度距离
     */
    private var rangeEndPx: Int = 0

    /**
     * 最大可以滑动的宽度
     */
    private var maxScrollX: Int = 0

    /**
     * 无效的时间段,像素值
     */
    private var invalidRanges: ArrayList<Map<String, Long>> = arrayListOf()

    /**
     * 有效的时间片段
     */
    private var validRanges: ArrayList<Map<String, Long>> = arrayListOf()

    /**
     * 需要特别关注的时间,像素值
     */
    private var featureRanges: ArrayList<Map<String, Long>> = arrayListOf()

    private val tag: String = "TimeLine"

    /**
     * 背景色和中间线都采用这个画笔
     */
    private val paint = Paint()

    /**
     * 最大的滑动速率
     */
    private var maxFlingVelocity: Int = 0

    /**
     * 最小滑动速率
     */
    private var minFlingVelocity: Int = 0

    /**
     * 时间监听
     */
    private var timeListener: TimerListener? = null

    /**
     * Created in the init block and started only by flings from onTouchEvent; computeScroll pulls
     * positions from it frame by frame.
     */
    private lateinit var scroller: Scroller

    /**
     * 查询日期当前时间向左移动半个屏幕的距离 --> 指向00:00
     */
    private var halfWidth: Float = 0f

    /**
     * 是否是在今天,如果是在今天,有效和无效画不同颜色
     */
    private var today = true

    /**
     * 当前定位的时间
     */
    private var currentTime: Long = 0


    private var downPosition: Float = 0f
    private var lastPosition: Float = 0f
    private var movePosition: Float = 0f

    /**
     * Obtained once per view and recycled on detach; it collects every touch event so the release
     * velocity can start a fling.
     */
    private var velocityTracker = VelocityTracker.obtain()


    /**
     * 视频的有效时间段,开始和结束的时间戳
     */
    private var videoTimeList: List<Map<String, Long>>? = null

    /**
     * 宽度阈值，宽度变小时不重新计算配置
     */
    private var widthThreshold: Int = 0

    /**
     * Runs before either constructor body, so paint, fling limits and scroller exist before
     * attributes are read; millisPerPx stays 1 until the first measure supplies the real scale.
     */
    init {
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
        millisPerPx = 1L
        today = true
        paint.apply {
            isAntiAlias = true
            strokeWidth = 1F
            style = Paint.Style.FILL_AND_STROKE
        }
        scroller = Scroller(context)
    }

    /**
     * Built without attributes, every size and color keeps its 0 initializer.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Each attribute falls back to a ResourceUtils dimension or color when the layout leaves
        // it unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLine)
        //横竖屏
        landscape = typedArray.getBoolean(R.styleable.TimeLine_isLandscape, false)
        //长中线图的高度
        longLineHeight = typedArray.getDimension(R.styleable.TimeLine_longMarkingLineHeight,
            ResourceUtils.getDimen(R.dimen.ng_px98).toFloat()).toFloat()
        //线条宽度
        centralLineWidth = typedArray.getDimension(R.styleable.TimeLine_longMarkingLineWidth,
            ResourceUtils.getDimen(R.dimen.ng_px4).toFloat()).toFloat()
        //中心线颜色
        centralLineColor =
            typedArray.getColor(R.styleable.TimeLine_centralLineColor, ResourceUtils.getColor(R.color.NGBrandColor))
        //小时刻度线的高度
        hourLineHeight = typedArray.getDimension(R.styleable.TimeLine_longMarkingLineHeight,
            ResourceUtils.getDimen(R.dimen.ng_px18).toFloat()).toFloat()
        //小时刻度线的宽度
        hourLineWidth = typedArray.getDimension(R.styleable.TimeLine_longMarkingLineWidth,
            ResourceUtils.getDimen(R.dimen.ng_px2).toFloat()).toFloat()
        //小时刻度线的颜色
        hourLineColor =
            typedArray.getColor(R.styleable.TimeLine_longMarkingLineColor, ResourceUtils.getColor(R.color.NGMainBackgroundColor))
        //中层级刻度线的高度
        mediumLineHeight = typedArray.getDimension(R.styleable.TimeLine_mediumMarkingLineHeight,
            ResourceUtils.getDimen(R.dimen.ng_px2).toFloat()).toFloat()
        //中层级刻度线的宽度
        mediumLineWidth = typedArray.getDimension(R.styleable.TimeLine_mediumMarkingLineWidth,
            ResourceUtils.getDimen(R.dimen.ng_px2).toFloat()).toFloat()
        //中层级刻度线的颜色
        mediumLineColor =
            typedArray.getColor(R.styleable.TimeLine_mediumMarkingLineColor, ResourceUtils.getColor(R.color.NGMainBackgroundColor))
        //最小层级刻度线的高度
        shortLineHeight = typedArray.getDimension(R.styleable.TimeLine_shortMarkingLineHeight,
            ResourceUtils.getDimen(R.dimen.ng_px2).toFloat()).toFloat()
        //最小层级刻度线的宽度
        shortLineWidth = typedArray.getDimension(R.styleable.TimeLine_shortMarkingLineWidth,
            ResourceUtils.getDimen(R.dimen.ng_px2).toFloat()).toFloat()
        //最小层级刻度线的颜色
        shortLineColor =
            typedArray.getColor(R.styleable.TimeLine_shortMarkingLineColor, ResourceUtils.getColor(R.color.NGFillMask))
        //刻度文本宽度
        markingTextWidth =
            typedArray.getDimension(R.styleable.TimeLine_markingTextWidth, ResourceUtils.getDimen(R.dimen.ng_px60).toFloat())
        markingTextHeight =
            typedArray.getDimension(R.styleable.TimeLine_markingTextHeight, ResourceUtils.getDimen(R.dimen.ng_px60) / 2F)
        markingTextSize =
            typedArray.getDimension(R.styleable.TimeLine_markingTextSize, ResourceUtils.getDimen(R.dimen.ng_px22) * 1F)
        markingTextTopMargin =
            typedArray.getDimension(R.styleable.TimeLine_markingTextTopMargin, ResourceUtils.getDimen(R.dimen.ng_px6) * 1F)
        markingTextColor =
            typedArray.getColor(R.styleable.TimeLine_markingTextColor, ResourceUtils.getColor(R.color.NGMainBackgroundColor))
        //无效颜色
        invalidColor =
            typedArray.getColor(R.styleable.TimeLine_invalidTimeColor, ResourceUtils.getColor(R.color.ng_video_invalid))
        //有效的颜色
        validColor = typedArray.getColor(R.styleable.TimeLine_validTimeColor, ResourceUtils.getColor(R.color.ng_video_valid))
        //关注的颜色
        featureColor =
            typedArray.getColor(R.styleable.TimeLine_featureTimeColor, ResourceUtils.getColor(R.color.ng_video_feature))

        typedArray.recycle()
    }

    private fun initConfigData() {
        ELog.debug(tag, "$landscape initConfigData")
        // onMeasure may call this many times. widthThreshold is five times the last width used, so
        // a narrower pass keeps the old scale: after 1080 px the threshold is 5400, a 720 px pass
        // gives 3600 < 5400 and only re-applies ranges and time, while a 1920 px pass rescales. A
        // zero width after the first setup also takes this branch.
        if (measuredWidth * 5 < widthThreshold) {
            //宽度不满足条件,沿用之前的配置
            videoTimeList?.let { setVideoTime(it.toMutableList()) }
            seek(currentTime)
            ELog.debug(tag, "method=【initConfigData】，measuredWidth 不满足条件")
            return
        }
        if (measuredWidth > 0) {
            //相邻刻度的间隔,一个view宽度内60个刻度
            tickSpacing = measuredWidth * 1F / 60
            widthThreshold = measuredWidth * 5
            //中心线位于view的中间
            centerX = measuredWidth / 2
            //总共可以查询24小时的数据,对应4个view宽度
            rangeEndPx = measuredWidth * 4
            //最大可以滑动的宽度等于总共可以查询的宽度最后一个点
            maxScrollX = measuredWidth * 4
            //每个像素点对应多少毫秒值
            millisPerPx = 21600000L / measuredWidth
            //view向左偏移半个屏幕的宽度，也就是向左滑动中心线就对应0点
            halfWidth = measuredWidth * 1F / 2
        }
        // Ranges given before the first real measure were converted with millisPerPx 1 and
        // maxScrollX 0 and so all rejected; re-applying the stored list and currentTime after the
        // scale is set converts them with the real values.
        if (measuredHeight > 0) {
            //中心线距离顶部多少个坐标
            centerY = measuredHeight * 1F / 2
        }
        //防止外层先传递了数值进行
        videoTimeList?.let { setVideoTime(it.toMutableList()) }
        //重新计算像素值
        seek(currentTime)
    }

    /**
     * 设置之后需要重新计算有效时间片段的像素值
     */
    private fun computeVideoTimePx() {
        ELog.debug(tag, "initVideoTimePX millPerPx=$millisPerPx")
        // Sorting by startTime lets a single pass below find the gaps between ranges.
        validRanges.let { ranges ->
            if (ranges.size > 1) {
                ranges.sortWith(StartTimeComparator())
            }
        }
        invalidRanges.clear()
        featureRanges.clear()
        validRanges.let { ranges ->
            //开始时间0 中间空洞时间和最后的时间就是无效的
            var lastEnd = 0L
            // Gaps are traced in pixels from 0: with ranges [900,1800] and [2700,3600] at width
            // 1080 the loop adds invalid [0,900] and [1800,2700], leaving lastEnd at 3600.
            ranges.forEach { range ->
                if (lastEnd < (range["startTime"] ?: 0L)) {
                    val invalidRange = linkedMapOf(
                        "startTime" to lastEnd,
                        "endTime" to (range["startTime"] ?: 0L)
                    )
                    invalidRanges.add(invalidRange)
                }
                lastEnd = range["endTime"] ?: 0L
            }
            //处理最后的结束时间到24点这区间
            if (lastEnd < rangeEndPx) {
                //如果是今天,这段时间记为关注时间,否则为无效时间
                if (today) {
                    // The tail from lastEnd to rangeEndPx, [3600,4320] in the example, becomes a
                    // feature band when today is set and an invalid band otherwise.
                    val invalidRange = linkedMapOf<String, Long>(
                        "startTime" to lastEnd,
                        "endTime" to rangeEndPx.toLong()
                    )
                    featureRanges.add(invalidRange)
                } else {
                    val invalidRange = linkedMapOf(
                        "startTime" to lastEnd,
                        "endTime" to rangeEndPx.toLong()
                    )
                    invalidRanges.add(invalidRange)
                }
            }
            //处理0点之前的区间
            val invalidRange = linkedMapOf(
                "startTime" to -halfWidth.toLong(),
                "endTime" to 0L
            )
            // Both half-width areas, before 00:00 and after 24:00, are added as feature bands on
            // every call; they fill the view when it is scrolled fully to either end.
            featureRanges.add(invalidRange)

            //处理24点之后的区间
            val featureRange = linkedMapOf<String, Long>(
                "startTime" to rangeEndPx.toLong(),
                "endTime" to (rangeEndPx + halfWidth).toLong()
            )
            featureRanges.add(featureRange)

            // Only a redraw is requested; scroll position and listener are left as they are.
            this.invalidate()
        }
    }


    /**
     * Rounds the center line to the nearest tick. Ticks sit at halfWidth plus multiples of
     * tickSpacing and halfWidth is 30 ticks: with 18 px, centerX 540 and scrollX 100, absoluteX
     * 640 leaves 10 ≥ 9, so it scrolls 8 to 108; scrollX 95 leaves 5 and scrolls back to 90.
     * Fractional amounts are truncated by toInt.
     */
    private fun snapToTick() {
        val absoluteX = centerX + scrollX
        val remainder = (absoluteX % tickSpacing)
        if (remainder >= tickSpacing / 2) {
            scrollBy((tickSpacing - remainder).toInt(), 0)
        } else {
            scrollBy(-remainder.toInt(), 0)
        }
    }

    override fun computeScroll() {
        //fling未结束时继续滚动
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            // The second computeScrollOffset check catches the frame in which the fling finishes,
            // so the snap and the settled notification run once at its end.
            if (!scroller.computeScrollOffset()) {
                snapToTick()
                notifyTimeSettled()
            }
        }
    }

    /**
     * 拖动到指定位置
     */
    fun seek(time: Long?) {
        ELog.debug(tag, "$landscape seek")
        //转换时间和像素
        time?.let {
            currentTime = time
            // Only the remainder within one day counts: 90000000 ms becomes 3600000 (01:00), which
            // at 20000 ms/px scrolls to 180. A null time keeps both currentTime and scroll. Before
            // the first measure the scroll clamps to 0, but currentTime is kept for initConfigData
            // to seek again.
            scrollTo(((currentTime % 86400000L) / millisPerPx).toInt(), 0)
        }
    }

    /**
     * Releases the tracker obtained when the view was created.
     */
    override fun onDetachedFromWindow() {
        velocityTracker.recycle()
        super.onDetachedFromWindow()
    }


    override fun onDraw(canvas: Canvas?) {
        ELog.debug(tag, "$landscape onDraw")
        super.onDraw(canvas)
        //设置特殊时间绘制
        paint.strokeWidth = 0F
        // Bands paint in the order feature, invalid, valid, each longLineHeight tall, so a later
        // color covers an earlier one where they overlap; stored pixels are offset by halfWidth so
        // pixel 0 (00:00) lies under the center line at scrollX 0.
        paint.color = featureColor
        featureRanges.forEach { range ->
            canvas?.drawRect(
                (range["startTime"]?.toFloat() ?: 0F) + halfWidth,
                0F,
                (range["endTime"]?.toFloat() ?: 0F) + halfWidth,
                longLineHeight,
                paint
            )

        }

        //无效的区域绘制
        paint.color = invalidColor
        invalidRanges.forEach { range ->
            canvas?.drawRect(
                (range["startTime"]?.toFloat() ?: 0F) + halfWidth,
                0F,
                (range["endTime"]?.toFloat() ?: 0F) + halfWidth,
                longLineHeight,
                paint
            )

        }

        //可以回放的区域
        paint.color = validColor
        validRanges.forEach { range ->
            canvas?.drawRect(
                (range["startTime"]?.toFloat() ?: 0F) + halfWidth,
                0F,
                (range["endTime"]?.toFloat() ?: 0F) + halfWidth,
                longLineHeight,
                paint
            )
        }


        var xPosition = halfWidth
        //画刻度线
        //一共241个刻度线,第一个刻度线是0点
        var millis = 0L
        // 画刻度线
        paint.strokeWidth = 1F
        // 241 ticks cover 24 h at six minutes each: i divisible by 10 is an hour tick with a
        // label, other multiples of 5 are half-hour ticks, the rest are short; i = 25 is the 02:30
        // medium tick.
        for (i in 0..240) {
            when {
                //每小时画一次时间在画线
                i % 10 == 0 -> {
                    paint.color = hourLineColor
                    canvas?.drawLine(
                        xPosition,
                        centerY,
                        xPosition,
                        centerY + hourLineHeight,
                        paint
                    )
                    //文本
                    paint.color = markingTextColor
                    paint.textSize = markingTextSize
                    //按小时的时间
                    canvas?.drawText(
                        when (i) {
                            // The last tick gets a fixed 24:00 label instead of a formatted value.
                            240 -> {
                                "24:00"
                            }

                            else -> {
                                DateFormats.formatHourMinute(millis)
                            }
                        },
                        xPosition - (markingTextWidth / 2),
                        centerY - markingTextTopMargin, paint
                    )
                    // millis advances only on hour ticks, so each label shows i / 10 hours.
                    millis += 3600000 // 1小时
                }

                i % 5 == 0 -> {
                    //半小时画一次
                    paint.color = mediumLineColor
                    canvas?.drawLine(
                        xPosition,
                        centerY,
                        xPosition,
                        centerY + mediumLineHeight,
                        paint
                    )
                }

                else -> {
                    paint.color = shortLineColor
                    canvas?.drawLine(
                        xPosition,
                        centerY,
                        xPosition,
                        centerY + shortLineHeight,
                        paint
                    )
                }
            }
            //画完一个线向右移动一个刻度
            xPosition += tickSpacing
        }

        //元素绘制完成,最上层绘制中心线
        paint.color = centralLineColor
        paint.strokeWidth = centralLineWidth
        // Drawn last so it stays above bands and ticks; adding scrollX cancels the canvas scroll,
        // keeping the line at the view's middle while the ruler moves beneath it.
        canvas?.drawLine(
            centerX.toFloat() + scrollX,
            0f,
            centerX.toFloat() + scrollX,
            longLineHeight,
            paint
        )

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        ELog.debug(tag, "$landscape onMeasure")
        // Every measure pass re-runs the configuration, which also re-applies ranges and seeks to
        // currentTime.
        initConfigData()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        velocityTracker.addMovement(event)
        // Every touch event, including each move, first reports onFinish to the listener.
        timeListener?.onFinish()
        when (event?.action) {
            // Landscape mode tracks rawY, portrait mode rawX.
            MotionEvent.ACTION_DOWN -> {
                //手指按下,设置当前的位置坐标
                lastPosition = if (landscape) {
                    event.rawY
                } else {
                    event.rawX
                }
                downPosition = lastPosition
            }

            MotionEvent.ACTION_MOVE -> {
                //手指滑动
                movePosition = if (landscape) {
                    event.rawY
                } else {
                    event.rawX
                }
                // Moving the finger right lowers scrollX and shifts the center line to an earlier
                // time; scrollBy goes through the clamped scrollTo below.
                scrollBy((lastPosition - movePosition).toInt(), 0)
                //记录本次位置
                lastPosition = movePosition
                notifyTimeScrolling()
            }

            // When a fling starts, the snap and settled notification below run now on the release
            // position and again from computeScroll once the fling stops.
            MotionEvent.ACTION_UP -> {
                //手指抬起
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                // Velocity is in pixels per second, capped at maxFlingVelocity; it is negated for
                // the fling because a leftward swipe must raise scrollX, and the fling is bounded
                // to [0, maxScrollX].
                val xVelocity = velocityTracker.xVelocity
                if (abs(xVelocity) > minFlingVelocity) {
                    scroller.fling(
                        scrollX, 0,
                        -xVelocity.toInt(), 0,
                        0, maxScrollX, // 关键约束
                        0, 0
                    )
                }
                //吸附到最近的
                snapToTick()
                //当前时间是多少
                notifyTimeSettled()
            }

            MotionEvent.ACTION_CANCEL -> {
                velocityTracker.clear()
            }
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true
    }

    /**
     * All scrolling, including scrollBy, flings and seek, passes through here and is clamped to
     * [0, maxScrollX], the span from 00:00 to 24:00; an unchanged x skips the call.
     */
    override fun scrollTo(x: Int, y: Int) {
        var newX = x
        if (newX <= 0) {
            newX = 0
        }
        if (newX >= maxScrollX) {
            newX = maxScrollX
        }
        if (newX != scrollX) {
            super.scrollTo(newX, y)
        }

    }


    //设置有效的时间段
    fun setVideoTime(videoTime: List<Map<String, Long>>) {
        ELog.debug(tag, "setVideoTime")
        // The raw list is kept so initConfigData can convert it again after a scale change.
        videoTimeList = videoTime
        validRanges.clear()
        val innerList = java.util.ArrayList<Map<String, Long>>()
        videoTime.forEach { range ->
            val start = range["startTime"] ?: 0L
            // A missing key counts as 0, and a range whose start is after its end is dropped.
            val end = range["endTime"] ?: 0L
            //处理开始时间小于结束时间
            if (start <= end) {
                innerList.add(range)
            }
        }
        innerList.forEach { range ->
            range as MutableMap<String, Long>
            //这里处理转换为像素值,开始和结束的坐标
            val startPx = if (range["startTime"] != null) range["startTime"]!! / millisPerPx else 0L
            // Milliseconds become pixels by integer division. At width 1080, 3600000 to 7200000 ms
            // gives 180 to 360 px and is kept; a range ending at 86400000 gives 4320, not below
            // maxScrollX, so it is logged and dropped.
            val endPx = if (range["endTime"] != null) range["endTime"]!! / millisPerPx else 0L
            //处理可视时间段
            if (startPx < endPx && startPx < maxScrollX && endPx < maxScrollX) {
                val innerRange = linkedMapOf<String, Long>(
                    "startTime" to startPx,
                    "endTime" to endPx
                )
                validRanges.add(innerRange)
            } else {
                ELog.error(tag, "error start=$startPx end=$endPx")
            }
        }
        // Gaps and feature bands are rebuilt from the new ranges, which also requests the redraw.
        computeVideoTimePx()
    }

    //吸附结束
    private fun notifyTimeSettled() {
        // scrollX × millisPerPx is the time of day under the center line: scrollX 180 at 20000
        // ms/px reports 3600000.
        timeListener?.onStart(scrollX * millisPerPx * 1L)
    }

    //手动拖动中
    private fun notifyTimeScrolling() {
        // Same value as the settled report, sent on every drag move.
        timeListener?.onProgress(scrollX * millisPerPx * 1L)
    }

    fun setTimeListener(timeListener: TimerListener) {
        this.timeListener = timeListener
    }


    private class StartTimeComparator : Comparator<Map<String, Long>> {
        override fun compare(first: Map<String, Long>, second: Map<String, Long>): Int {
            // compareValues orders a missing startTime before any present one.
            return compareValues(first["startTime"], second["startTime"])
        }
    }

    fun setToday(today: Boolean) {
        // The flag is only stored; bands change on the next setVideoTime or measure pass, so set
        // it before the ranges for it to take effect at once.
        this.today = today
    }
}
