/*
 * Open or closed state with integer codes, OPEN as 1 and CLOSE as 2.
 */
package unnamed;

public enum OpenCloseState {
  OPEN(1),
  CLOSE(2)
  ;

  private final int value;

  private OpenCloseState(int value) {
    this.value = value;
  }

  public final int getValue() {
    return value;
  }
}
