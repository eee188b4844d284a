package unnamed;

/**
 * 错误信息实体
 */
public class ErrorInfo extends Exception {
  /**
   * 错误堆栈
   */
  private String stackTrace;
  /**
   * 详情
   */
  private String detail;
  /**
   * 是否附加详情
   */
  private boolean withDetail;

  /**
   * 构造函数
   *
   * @param stackTrace 错误堆栈
   */
  public ErrorInfo(String stackTrace) {
    // Stores the text as given, kept apart from the stack the exception itself captures.
    this.stackTrace = stackTrace;
    this.withDetail = false;
  }

  /**
   * 构造函数
   *
   * @param throwable 异常
   */
  public ErrorInfo(Throwable throwable) {
    this.stackTrace = ThrowableUtils.getStackTraceString(throwable);
    this.withDetail = false;
  }

  /**
   * 构造函数
   *
   * @param throwable 异常
   * @param detail    详情
   */
  public ErrorInfo(Throwable throwable, String detail) {
    this.stackTrace = ThrowableUtils.getStackTraceString(throwable);
    this.detail = detail;
    // Only this constructor sets withDetail, so isWithDetail is true exactly when a detail
    // argument was passed, even a null one.
    this.withDetail = true;
  }

  public String getDetail() {
    return detail;
  }

  public boolean isWithDetail() {
    return withDetail;
  }
}
