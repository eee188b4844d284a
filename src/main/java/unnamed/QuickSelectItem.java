package unnamed;

import java.util.Calendar;

/**
 * A quick choice of a whole-day range, given as day offsets from today: ("近7天", -6, 0) is from six
 * days ago to today.
 */
public class QuickSelectItem {
    private final String title;
    private final int startOffset;
    private final int endOffset;

    public QuickSelectItem(String title, int startOffset, int endOffset) {
        this.title = title;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public String getTitle() {
        return title;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    /**
     * True when start falls on the day startOffset days from today and end on the day endOffset
     * days from today.
     */
    public boolean isInRange(Calendar start, Calendar end) {
        return start != null && end != null
                && isSameDay(start, startOffset) && isSameDay(end, endOffset);
    }

    private static boolean isSameDay(Calendar time, int offset) {
        Calendar day = Calendar.getInstance(time.getTimeZone());
        day.add(Calendar.DAY_OF_YEAR, offset);
        return day.get(Calendar.YEAR) == time.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR);
    }
}
