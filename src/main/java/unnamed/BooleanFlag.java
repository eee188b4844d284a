/*
 * Immutable holder for one boolean value, set once at construction.
 */
package unnamed;

public final class BooleanFlag {
  private final boolean flag;

  public BooleanFlag(boolean flag) {
    this.flag = flag;
  }


  public final boolean getFlag() {
    return flag;
  }
}
