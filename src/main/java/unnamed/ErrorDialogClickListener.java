/*
 * Click listener that stores a ScheduledTask, a message and an Error when it is created. On click
 * it passes them, together with the clicked View, to ScheduledTask.access$4900.
 */
package unnamed;

import android.view.View;

final class ErrorDialogClickListener implements View.OnClickListener {

  private final ScheduledTask dialog;
  private final String message;
  private final com.meituan.android.yoda.retrofit.Error error;

  private ErrorDialogClickListener(ScheduledTask dialog, String message, com.meituan.android.yoda.retrofit.Error error) {
    this.dialog = dialog;
    this.message = message;
    this.error = error;
  }

  /**
   * Only way to build one, since the constructor is private.
   */
  public static View.OnClickListener create(ScheduledTask dialog, String message, com.meituan.android.yoda.retrofit.Error error) {
    return new ErrorDialogClickListener(dialog, message, error);
  }

  @Override
  public void onClick(View v) {
    ScheduledTask.access$4900(dialog, message, error, v);
  }
}
