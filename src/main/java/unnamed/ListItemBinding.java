/*
 * Abstract data-binding class for a list row. It holds the row's views as final fields and a
 * bindable DownloadFile item, which subclasses set through setItem.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @Bindable
  protected DownloadFile mItem;

  /**
   * The three leading arguments go to ViewDataBinding unchanged, and each view argument is stored
   * as given.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, ImageView image, LinearLayout leftPanel, LinearLayout rightPanel,
      TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.image = image;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * Accepts null, as the annotation allows; how the item is shown is left to the subclass.
   */
  public abstract void setItem(@Nullable DownloadFile item);
}
