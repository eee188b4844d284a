package unnamed;

/**
 * Holds a reference to a mutable {@code int} in a field.
 */
public class IntHolder {

  /**
   * Starts at zero. Callers read and write it directly.
   */
  public int value;

}
