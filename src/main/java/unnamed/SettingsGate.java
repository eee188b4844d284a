/*
 * Declares a check by name and a change notification that takes a listener.
 */
package unnamed;

public interface SettingsGate {
  boolean isAllowed(String name);

  void onValueChanged(String name, boolean value,
      PackageUpdateListener callback);
}
