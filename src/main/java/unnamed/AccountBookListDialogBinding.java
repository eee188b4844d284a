/*
 * Declares the typed view binding for the account book list dialog layout: it holds final
 * references to nine views of that layout and offers static factories that inflate the layout and
 * return the binding cast to this type. The concrete subclass supplies the view instances through
 * the constructor, so callers reach the views through these fields instead of looking them up by
 * id.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AccountBookListDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  /**
   * The views arrive in a different order than the fields are declared, so a subclass must pass
   * them in this parameter order, not in field order.
   */
  protected AccountBookListDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, ImageView iconImage, ListView listView,
      LinearLayout rootLayout, TextView actionText, TextView nameText, ImageView imageView,
      TextView titleText, RelativeLayout emptyLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.actionText = actionText;
    this.iconImage = iconImage;
    this.imageView = imageView;
    this.listView = listView;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @NonNull
  public static AccountBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument version, passing DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AccountBookListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AccountBookListDialogBinding)inflateInternal(inflater, R.layout.ng_account_book_list_dialog, root, attachToRoot, component);
  }
}
