/*
 * Pairs two result constants with integer codes that getCode reads back.
 */
package unnamed;

public enum ResultCode2 {
  /**
   * 00: 成功
   */
  SUCCESS(0),
  /**
   * 01: 未登录
   */
  LOGIN(1);

  private final int code;

  private ResultCode2(int code) {
    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}
