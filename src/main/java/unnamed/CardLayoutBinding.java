/*
 * Abstract data-binding holder for a card layout, exposing its cover image, icon, container and
 * title views as final fields assigned once in the protected constructor, which passes the binding
 * component, root view and local field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class CardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView title;

  protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover, ImageView icon, RelativeLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.icon = icon;
    this.container = container;
    this.title = title;
  }

}
