/*
 * Adapts a PresenterHost into a CompoundButton checked-change listener: create wraps the host, and
 * each toggle forwards the button and its new state to PresenterHost.access$3700.
 */
package unnamed;

import android.widget.CompoundButton;

final class CheckedChangeListenerImpl implements CompoundButton.OnCheckedChangeListener {
   private final PresenterHost owner;

   private CheckedChangeListenerImpl(PresenterHost owner) {
      this.owner = owner;
   }

   public static CompoundButton.OnCheckedChangeListener create(PresenterHost owner) {
      return new CheckedChangeListenerImpl(owner);
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      PresenterHost.access$3700(this.owner, button, isChecked);
   }
}
