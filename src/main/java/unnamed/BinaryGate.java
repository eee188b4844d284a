/*
 * Shared StatusChecker whose answers are fixed: isEnabled is always false and isChecked is always
 * true.
 */
package unnamed;

public class BinaryGate implements StatusChecker {
   private static final BinaryGate INSTANCE = new BinaryGate();

   private BinaryGate() {
   }

   public static BinaryGate getInstance() {
      return INSTANCE;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public boolean isChecked() {
      return true;
   }
}
