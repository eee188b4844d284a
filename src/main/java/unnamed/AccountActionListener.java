/*
 * Callback contract for primary and secondary account actions plus lock toggling.
 */
package unnamed;

public interface AccountActionListener {
  void onPrimaryAction(String account, String password);
  void onSecondaryAction(String account, String password);
  void onToggle(boolean isLocked);
}
