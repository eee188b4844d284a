/*
 * Turns a view click into a call on DishSelectViewHolder. create wraps a holder, and each onClick
 * forwards that holder and the clicked view to access$9900.
 */
package unnamed;

import android.view.View;

final class ClickListenerWrapper2 implements View.OnClickListener {
  private final DishSelectViewHolder target;

  private ClickListenerWrapper2(DishSelectViewHolder target) {
    this.target = target;
  }

  public static View.OnClickListener create(DishSelectViewHolder holder) {
    return new ClickListenerWrapper2(holder);
  }

  @Override
  public void onClick(View view) {
    DishSelectViewHolder.access$9900(target, view);
  }
}
