/*
 * Receives a new time range as start and end longs, plus whether everything is selected.
 */
package unnamed;

public interface TimeRangeListener {

    void onTimeRangeChanged(long startTime, long endTime, boolean isSelectAll);
}
