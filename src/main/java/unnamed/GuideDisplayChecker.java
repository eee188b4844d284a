/*
 * Decides whether a guide item may be shown, based on the records of earlier showings that the
 * storage returns for that item. shouldShow fetches the records and the item's frequency control,
 * then picks one of three checks by frequency type: a minimum interval since the last showing, a
 * single showing ever, or a cap on showings within a window of days. Each check reads the records
 * only and changes nothing, so saving a new record after a showing is left to the caller.
 */
package unnamed;

import com.sankuai.ng.rms.guide.kmp.RmsGuideRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GuideDisplayChecker {
    @NotNull
    private final GuideRecordStorage storage;

    /**
     * With no stored records, shownRecords is empty and this returns 0 < maxTimes, so the guide
     * shows whenever maxTimes is positive. With records, the number shown within the day window
     * is compared with maxTimes.
     */
    private final boolean checkDaily(List<RmsGuideRecord> list, FrequencyControl frequencyControl) {
        List<RmsGuideRecord> shownRecords = new ArrayList<>();
        Iterator<RmsGuideRecord> iterator = list.iterator();
        while (iterator.hasNext()) {
            // Each stored record is compared with the current date
            RmsGuideRecord record = iterator.next();
            DateTimeValue shownAt = DateTimeConverter.toDateTimeValue(ScopeProvider.Companion.fromEpochMillis(record.getShowTime()));
            // A record counts toward the cap when the day difference between now and its show time
            // is at most getDays(); with getDays() 3 and getMaxTimes() 2, two qualifying records
            // make the size check below return false.
            if (DateTimeDiff.daysBetween(ClockHelper.currentTimeValue(), shownAt) <= frequencyControl.getDays()) {
                shownRecords.add(record);
            }
        }
        return shownRecords.size() < frequencyControl.getMaxTimes();
    }

    /**
     * Any stored record at all, however old, blocks the guide from showing again.
     */
    private final boolean checkOnlyOnce(List<RmsGuideRecord> list, FrequencyControl frequencyControl) {
        return list.isEmpty();
    }

    private final boolean checkSeconds(List<RmsGuideRecord> list, FrequencyControl frequencyControl) {
        // Show times are epoch milliseconds (they are converted with fromEpochMillis above), so
        // getInterval() must be in milliseconds for this cutoff to be right; with now 100000 and
        // interval 30000 the cutoff is 70000.
        long currentMillis = ClockHelper.currentMillis() - frequencyControl.getInterval();
        ArrayList<RmsGuideRecord> arrayList = new ArrayList<>();
        for (RmsGuideRecord obj : list) {
            // A record at or after the cutoff is inside the interval; with cutoff 70000, a record
            // at 80000 makes this check return false, while one at 60000 does not count.
            if (obj.getShowTime() >= currentMillis) {
                arrayList.add(obj);
            }
        }
        return arrayList.isEmpty();
    }

    public final boolean shouldShow(@NotNull RmsGuideItem rmsGuideItem) {
        boolean checkOnlyOnce;
        // Throws immediately if the item is null, before storage is queried.
        Intrinsics.checkNotNullParameter(rmsGuideItem, "guideItem");
        List<RmsGuideRecord> b = this.storage.getRecords(rmsGuideItem);
        FrequencyControl b2 = rmsGuideItem.getFrequencyControl();
        switch (b2.getFrequencyType()) {
            case SECONDS:
                checkOnlyOnce = checkSeconds(b, b2);
                break;
            case ONLY_ONCE:
                checkOnlyOnce = checkOnlyOnce(b, b2);
                break;
            case DAY:
                checkOnlyOnce = checkDaily(b, b2);
                break;
            default:
                // Reached for any frequency type not listed above, so a new type must get its own
                // case or shouldShow throws.
                throw new NoWhenBranchMatchedException();
        }
        return checkOnlyOnce;
    }

    /**
     * Stores the record source that every shouldShow call reads; a null argument is rejected at
     * once.
     */
    public GuideDisplayChecker(@NotNull GuideRecordStorage recordStorage) {
        Intrinsics.checkNotNullParameter(recordStorage, "storage");
        this.storage = recordStorage;
    }
}
