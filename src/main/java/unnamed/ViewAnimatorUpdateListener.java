/*
 * Adapts a View to ValueAnimator updates: of wraps the view, and each animation frame passes the
 * view and the animator to ViewAnimatorHelper.updateView.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final View view;

  private ViewAnimatorUpdateListener(View view) {
    this.view = view;
  }

  public static ValueAnimator.AnimatorUpdateListener of(View view) {
    return new ViewAnimatorUpdateListener(view);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    ViewAnimatorHelper.updateView(view, animation);
  }
}
