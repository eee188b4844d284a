package unnamed;

/**
 * Event bus message: the business-time tip page was left, so the merchant-info page that opened
 * it after saving closes too.
 */
public final class FinishPageEvent {
}
