/*
 * Turns a View click into a call to a static accessor on EventHost, passing the stored owner and
 * the clicked view.
 */
package unnamed;

import android.view.View;

/**
 * Forwards clicks to the owner's click handler.
 */
final class ClickForwarder4 implements View.OnClickListener {

  private final EventHost owner;

  private ClickForwarder4(EventHost owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(EventHost owner) {
    return new ClickForwarder4(owner);
  }

  @Override
  public void onClick(android.view.View view) {
    EventHost.access$5100(this.owner, view);
  }
}
