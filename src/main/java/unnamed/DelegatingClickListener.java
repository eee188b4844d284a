/*
 * Forwards each view click to the PresenterHost passed to create, the sole factory since the
 * constructor is private.
 */
package unnamed;

import android.view.View;

final class DelegatingClickListener implements View.OnClickListener {
  private final PresenterHost owner;

  private DelegatingClickListener(PresenterHost owner) {
    this.owner = owner;
  }

  public static View.OnClickListener create(PresenterHost owner) {
    return new DelegatingClickListener(owner);
  }

  @Override public void onClick(View v) {
    owner.onClick(v);
  }
}
