/*
 * A bottom wheel dialog for picking a year, month and day, with a header that offers shortcuts for
 * today and yesterday. setDataSource must run before any selection, because
 * computeSelectionIndices walks the source to turn a timestamp into three wheel indices. It checks
 * the year list, then the months related to that year, then the days related to that year and
 * month. The header click handlers move the wheels to those indices, and the wheel's change
 * listener re-highlights whichever shortcut matches the current selection.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.ui.wheel.bean.DateValue
import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource
import java.util.Calendar

class DatePickerPanel(context: Context): WheelBottomDialog<DateValue>(context) {

    private lateinit var mHeaderBinding: NgWheelDayHeaderDialogBinding

    fun setDataSource(source: EmptyWheelSource<DateValue>) {
        this.dataSource = source
        binding.wheelPicker.setDataSourceWithFocus(source, false, 0, 0, 0)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        mHeaderBinding = NgWheelDayHeaderDialogBinding.inflate(inflater, container, false)

        mHeaderBinding.headerTitle.setOnClickListener {
            mHeaderBinding.headerTitle.isSelected = true
            mHeaderBinding.headerSubtitle.isSelected = false
            setSelectedIndex(*computeSelectionIndices(System.currentTimeMillis()))
        }

        mHeaderBinding.headerSubtitle.setOnClickListener {
            mHeaderBinding.headerTitle.isSelected = false
            mHeaderBinding.headerSubtitle.isSelected = true
            // Yesterday means exactly 24 hours (86,400,000 ms) before now, not the previous
            // calendar day computed by date arithmetic.
            setSelectedIndex(*computeSelectionIndices(System.currentTimeMillis() - (24 * 3600 * 1000)))
        }

        binding.wheelPicker.setOnSelectedChangeListener {
            // Both flags are recomputed on every wheel change, so neither stays selected once the
            // wheels move off today or yesterday. contentEquals compares the three indices element
            // by element.
            mHeaderBinding.headerTitle.isSelected = computeSelectionIndices(System.currentTimeMillis()).contentEquals(getCurrentIndex())
            mHeaderBinding.headerSubtitle.isSelected = getCurrentIndex().contentEquals(computeSelectionIndices(System.currentTimeMillis() - (24 * 3600 * 1000)))
        }

        return mHeaderBinding.root
    }

    fun selectDate(timeInMilliseconds: Long) {
        binding.wheelPicker.setCurrentSelected(*computeSelectionIndices(timeInMilliseconds))
    }

    private fun computeSelectionIndices(timeInMilliseconds: Long): IntArray {
        var targetTime = timeInMilliseconds

        // Zero means no date was given and falls back to the current time.
        if (targetTime == 0L) {
            targetTime = System.currentTimeMillis()
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = targetTime

        // 第二个参数为列类型：0 年，1 月，2 日
        val dateItem = DateValue(calendar[Calendar.YEAR], 0)
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; for example, March yields
        // DateValue(3, 1).
        val monthItem = DateValue(calendar[Calendar.MONTH] + 1, 1)
        val dayItem = DateValue(calendar[Calendar.DAY_OF_MONTH], 2)

        val selectionIndices = IntArray(3)
        // The year must exist in the source. A missing year gives -1 here, and the list lookup on
        // the next line then throws.
        selectionIndices[0] = dataSource.all!!.indexOf(dateItem)
        val year = dataSource.all!![selectionIndices[0]] as DateValue
        selectionIndices[1] = dataSource.getRelated(dataSource.all!![selectionIndices[0]] as DateValue)!!.indexOf(monthItem)
        val month = dataSource.getRelated(year)!![selectionIndices[1]] as DateValue
        // A missing month gives -1 above and fails on the lookup before this line, while a missing
        // day is simply returned as -1 in the third slot.
        selectionIndices[2] = dataSource.getRelatedPair(year, month)!!.indexOf(dayItem)

        return selectionIndices
    }
}
