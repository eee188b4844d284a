/*
 * A bottom-sheet dialog whose wheel is built from a calendar adapter bounded by minTime and
 * maxTime and opened at the year and month of selectedTime. Only the wheel's first two columns are
 * read back, as a year and a month. Confirm turns that month into a start and end in epoch
 * seconds, passes them to confirmCallback and then dismisses. Cancel only dismisses.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.sankuai.ngboss.ui.wheel.bean.CalendarValue
import com.sankuai.ngboss.ui.wheel.dataAdapter.CalendarAdapter
import com.sankuai.ngboss.ui.wheel.dialog.NgBossBottomSheetDialog
import java.util.Calendar

class DateRangeDialog(
    context: Context,
    private val minTime: Long,
    private val maxTime: Long,
    private val selectedTime: Long,
    /** 时间区间的秒级时间戳 */
    private val confirmCallback: (Pair<Long, Long>) -> Unit
): NgBossBottomSheetDialog(context) {

    private val binding: DialogSupplyTimeSelectorBinding
    private val wheelAdapter: CalendarAdapter
    init {
        binding = DialogSupplyTimeSelectorBinding.inflate(LayoutInflater.from(context), null, true)
        setContentView(binding.root)
        wheelAdapter = CalendarAdapter(minTime, maxTime, 2).apply {
            setWeekMode(false)
            setUnitType(2)
        }
        // computeSelectedIndices reads wheelAdapter, so it must run after the adapter is assigned
        // above.
        val indices = computeSelectedIndices(selectedTime)
        binding.wheelPicker.setDataSourceWithFocus(wheelAdapter, false, 0, 0)
        binding.wheelPicker.setCurrentSelected(indices[0], indices[1])
        binding.cancelText.setOnClickListener { v: View ->
            kotlin.run {
                onCancelClick(
                    v
                )
            }
        }
        binding.confirmText.setOnClickListener { v: View ->
            kotlin.run {
                onConfirmClick(
                    v
                )
            }
        }

    }

    private fun onConfirmClick(v: View) {
        confirmCallback.invoke(getSelectedRange())
        dismiss()
    }

    private fun computeSelectedIndices(time: Long): IntArray {
        // A time of 0 means no preselection, so the current time is used. The value is treated as
        // milliseconds.
        val timeMillis = if (time == 0L) System.currentTimeMillis() else time
        val instance = Calendar.getInstance()
        instance.timeInMillis = timeMillis
        val targetYear = CalendarValue(instance[Calendar.YEAR], 0, false)
        // Calendar.MONTH is zero-based, so 1 is added to match the wheel's 1-12 values. For
        // example, March gives MONTH 2 and value 3.
        val targetMonth = CalendarValue(instance[Calendar.MONTH] + 1, 1, false)
        val targetDay = CalendarValue(instance[Calendar.DAY_OF_MONTH], 2, false)


        val indices = IntArray(3)
        // Each lookup builds on the previous index: months are searched among the year's related
        // items, and days among the items related to that year and month.
        indices[0] = wheelAdapter.getAll().indexOf(targetYear)/*set year*/
        val model = wheelAdapter
        val yearItem = model.getAll()[indices[0]]
        indices[1] = model.getRelated(model.getAll()[indices[0]]).indexOf(targetMonth)/*set month*/
        val monthItem = wheelAdapter.getRelated(yearItem)[indices[1]]

        indices[2] = wheelAdapter.getRelatedPair(yearItem, monthItem).indexOf(targetDay)/*set day*/

        return indices
    }

    private fun getSelectedRange(): Pair<Long, Long> {
        // Selected items are cast to CalendarValue. Column 0 is taken as the year and column 1 as
        // a 1-12 month.
        val calendar = binding.wheelPicker.currentSelected[0]
        val year: Int = (calendar as CalendarValue).value

        val calendar2 = binding.wheelPicker.currentSelected[1]

        val month: Int = (calendar2 as CalendarValue).value

        val instance = Calendar.getInstance()
        instance[Calendar.YEAR] = year
        instance[Calendar.MONTH] = month - 1
        instance[Calendar.DAY_OF_MONTH] = 1
        instance[Calendar.HOUR_OF_DAY] = 0
        instance[Calendar.MINUTE] = 0
        instance[Calendar.SECOND] = 0
        val date = instance.time


        val listStart = date.getTime()

        // getActualMaximum uses the month set above, so February 2024 ends on the 29th at
        // 23:59:59.
        instance[Calendar.DAY_OF_MONTH] = instance.getActualMaximum(Calendar.DAY_OF_MONTH)
        instance[Calendar.HOUR_OF_DAY] = 23
        instance[Calendar.MINUTE] = 59
        instance[Calendar.SECOND] = 59

        val date2 = instance.time
        val listEnd = date2.getTime()

        // For the current month the end is capped at now. Both ends are divided by 1000 to give
        // seconds, so 1700000000123 ms becomes 1700000000.
        val nowTimeStamp = System.currentTimeMillis()
        // 最后一天取今天之前
        return if(listEnd > nowTimeStamp) {
            Pair(listStart/1000, nowTimeStamp/1000)
        } else {
            Pair(listStart/1000, listEnd/1000)
        }

    }

    private fun onCancelClick(v: View) {
        dismiss()
    }
}
