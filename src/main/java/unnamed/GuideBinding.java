/*
 * Abstract data-binding class that exposes the guide layout's image, title and description views
 * as non-null fields and passes the root view and binding state on to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

abstract public class GuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  protected GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView guideImage, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImage = guideImage;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }
}
