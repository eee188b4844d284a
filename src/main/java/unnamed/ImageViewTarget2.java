/*
 * Base target that shows loading states and results in an ImageView. The placeholder, cleared and
 * error drawables are set on the view directly. The loaded resource goes either through a
 * transition or to setResource.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A base target class for loading resources into {@link ImageView}s.
 *
 * @param <Z> The type of resource wrapped by this target.
 */
public abstract class ImageViewTarget2<Z> extends ViewBoundTarget<ImageView, Z> implements GlideTransition.ViewAdapter {

  @Override
  public void onResourceReady(Z resource, GlideTransition<? super Z> transition) {
    // With no transition, or when animate returns false, the resource is set at once. Otherwise
    // the transition is left to display it through this ViewAdapter.
    if (transition == null || !transition.animate(resource, this)) {
      setResource(resource);
    }
  }

  /**
   * Subclasses decide how a resource of type Z is shown in the ImageView.
   */
  protected abstract void setResource(Z resource);

  public ImageViewTarget2(ImageView view) {
    super(view);
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public Drawable getCurrentDrawable() {
    // Lets a transition read the drawable currently shown, for example to animate from it.
    return ((ImageView) view).getDrawable();
  }

  @Override
  public void setDrawable(Drawable drawable) {
    ((ImageView) view).setImageDrawable(drawable);
  }

  @Override
  public void onLoadCleared(Drawable placeholder) {
    ((ImageView) view).setImageDrawable(placeholder);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    ((ImageView) view).setImageDrawable(errorDrawable);
  }
}
