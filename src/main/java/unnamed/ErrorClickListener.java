/*
 * Combines a DishParamsHolder and an Error into a click listener. create captures both, and each
 * onClick passes them with the clicked view to DishParamsHolder.access$4100.
 */
package unnamed;

import android.view.View;

import com.meituan.android.yoda.retrofit.Error;

final class ErrorClickListener implements View.OnClickListener {
  private final DishParamsHolder owner;

  private final Error error;

  private ErrorClickListener(DishParamsHolder owner, Error error) {
    this.owner = owner;
    this.error = error;
  }

  public static View.OnClickListener create(DishParamsHolder owner, Error error) {
    return new ErrorClickListener(owner, error);
  }

  @Override
  public void onClick(View view) {
    DishParamsHolder.access$4100(owner, error, view);
  }
}
