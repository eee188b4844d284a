/*
 * Adapts a ClickPresenter into a view click listener: create wraps the presenter, and each click
 * forwards the clicked view to ClickPresenter.access$3800.
 */
package unnamed;

import android.view.View;

final class ViewClickListenerImpl implements android.view.View.OnClickListener {
   private final ClickPresenter presenter;

   private ViewClickListenerImpl(ClickPresenter presenter) {
      this.presenter = presenter;
   }

   public static android.view.View.OnClickListener create(ClickPresenter presenter) {
      return new ViewClickListenerImpl(presenter);
   }

   @Override
   public void onClick(View view) {
      ClickPresenter.access$3800(this.presenter, view);
   }
}
