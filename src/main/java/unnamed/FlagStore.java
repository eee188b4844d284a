/*
 * Contract for storing integer flag values by name and querying whether one is enabled.
 */
package unnamed;

public interface FlagStore {
  void setFlag(String flag, int value);
  boolean isEnabled(String flag);
}
