/*
 * A click listener that passes each clicked view to owner.m_doorLockMonitor; it can be built only
 * through create.
 */
package unnamed;

import android.view.View;

final class ViewClickListener2 implements View.OnClickListener {
  private final EventHost owner;

  private ViewClickListener2(EventHost owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(EventHost owner) {
    return new ViewClickListener2(owner);
  }

  @Override public void onClick(View view) {
    owner.m_doorLockMonitor(view);
  }
}
