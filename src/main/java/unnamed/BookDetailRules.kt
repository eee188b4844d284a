package unnamed

import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO
import com.sankuai.ngboss.mainfeature.accountbook.model.getCategoryAndRuleName
import com.sankuai.ngboss.mainfeature.accountbook.model.isOutTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Rules the account-book edit page applies to one entry (direction, lock, history, required fields).
 */
object BookDetailRules {

    /** Direction 1 is income (收入), anything else expense. */
    @JvmStatic
    fun isIncome(to: BookDetailTO): Boolean = to.settlementDirection == 1

    /** An entry the server marks as past the lock time (outTime) is locked. */
    @JvmStatic
    fun isLocked(to: BookDetailTO): Boolean = to.isOutTime()

    /** The lock date shown in the notes: the first day of the month before the current one. */
    @JvmStatic
    fun lockDateText(to: BookDetailTO): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return SimpleDateFormat("yyyy年M月d日").format(calendar.time)
    }

    /** Entries whose business time lies more than two months back are history data. */
    @JvmStatic
    fun isHistoryData(to: BookDetailTO): Boolean {
        if (to.businessOptTime == 0L) return false
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -2)
        return Date(to.businessOptTime).before(calendar.time)
    }

    /** The "category - rule" title of the type selector. */
    @JvmStatic
    fun categoryTitle(to: BookDetailTO): String = to.getCategoryAndRuleName()

    /** No category chosen yet. */
    @JvmStatic
    fun isCategoryEmpty(to: BookDetailTO): Boolean = to.incomeExpenseCategoryId == 0L

    /** No account (book rule) chosen yet. */
    @JvmStatic
    fun isAccountEmpty(to: BookDetailTO): Boolean = to.bookRuleId == 0L
}
