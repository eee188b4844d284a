/*
 * Holds a success flag; the only factory, ofSuccess, sets it true.
 */
package unnamed;

public class SuccessResult<T> {
  public boolean success;

  private SuccessResult(boolean success) {
    this.success = success;
  }

  public static <T> SuccessResult<T> ofSuccess() {
    return new SuccessResult<>(true);
  }
}
