/*
 * Binds a fixed item position to a click listener, so the callback learns which item's view was
 * clicked.
 */
package unnamed;

import android.view.View;

public final class ClickListenerAdapter implements View.OnClickListener {
  final ItemClickCallback callback;

  /**
   * Captured at construction and not updated if the item later moves.
   */
  final int position;

  public ClickListenerAdapter(ItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface ItemClickCallback {
    void onItemClick(int position, View v);
  }

}
