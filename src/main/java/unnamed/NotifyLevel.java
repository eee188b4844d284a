/*
 * Constants run from DISABLED to CRITICAL, and ordinal and compareTo follow that order.
 */
package unnamed;

public enum NotifyLevel {
    //通知级别
    DISABLED,
    NORMAL,
    HOURLY,
    DAILY,
    SERVICE,
    CRITICAL;
}
