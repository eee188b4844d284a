/*
 * Counts the days from one DateTimeValue to another and narrows the long result to int.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;

public final class DateDiffUtils {
  /**
   * Epoch-day numbers of the CalendarDate minimum and maximum.
   */
  private static final long baseUnitValue = CalendarDate.MIN_VALUE.toEpochDay();
  private static final long altUnitValue = CalendarDate.MAX_VALUE.toEpochDay();

  /**
   * Negative when receiver2 comes before receiver.
   */
  public static final int daysBetween(@NotNull DateTimeValue receiver, @NotNull DateTimeValue receiver2) {
    return NumberUtils.clampToInt(receiver.getValue().until(receiver2.getValue(), DateUnit.DAYS));
  }
}
