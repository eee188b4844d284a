/*
 * Kotlin-style enum that pairs each report page with an int type and an int code.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ReportPageType {

  AFTER_SALES_MANAGER(7, 99),

  HOME_V3_UPGRADE(4, 401),

  REPORT_ALL(5, 501),

  /**
   * Shares type 5 with REPORT_ALL and differs only in its code, so the type alone does not
   * identify a constant.
   */
  REPORT_ALL_PERMISSION(5, 502),

  REPORT_V3_UPGRADE(6, 500);

  private final int type;
  private final int code;

  ReportPageType(int type, int code) {
    this.type = type;
    this.code = code;
  }

  public final int getType() {
    return this.type;
  }

  public final int getCode() {
    return this.code;
  }

  /**
   * Built once from values() when the enum class initialises; it is private and has no getter.
   */
  private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

}
