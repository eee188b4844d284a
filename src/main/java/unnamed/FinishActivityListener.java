/*
 * One object that works as a dialog click listener, a dialog cancel listener or a Runnable. Every
 * path finishes the wrapped activity, whichever button was pressed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener
    implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener,
        Runnable {
  private final Activity activity;

  public FinishActivityListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    run();
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    run();
  }

  @Override
  public void run() {
    activity.finish();
  }
}
