package unnamed;

import com.sankuai.ngboss.mainfeature.accountbook.model.BookDetailTO;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Display rules of an account book entry that its own getters use.
 */
public final class BookDetailExtensions {

    private BookDetailExtensions() {
    }

    /** The entry's business day as "yyyyMMdd", the form the edit page writes back. */
    public static String formatBusinessOptTime(BookDetailTO detail) {
        return TimeFormatUtils.millis2String(detail.getBusinessOptTime(), new SimpleDateFormat("yyyyMMdd", Locale.CHINA));
    }

    /** True when the entry uses neither meter mode (reading nor quantity), so it has no meter charge. */
    public static boolean isMeterDisabled(BookDetailTO detail) {
        return !Integer.valueOf(1).equals(detail.getMeterReadingSwitchStatus()) && !Integer.valueOf(1).equals(detail.getMeterSwitchStatus());
    }

    /** True for entries synced by the system, whose fields are shown as labelled read-only text. */
    public static boolean isLabelShown(BookDetailTO detail) {
        return detail.isFromData();
    }

    /** True for a refund, whose amount is shown with a minus sign. */
    public static boolean isNegativeAmount(BookDetailTO detail) {
        return Integer.valueOf(1).equals(detail.getRefundType());
    }
}
