/*
 * Data-binding class for the photo teaching item layout: it exposes its one ImageView and builds
 * instances by inflating the fixed layout resource.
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

public abstract class PhotoTeachItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teachImage;

  protected PhotoTeachItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView teachImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teachImage = teachImage;
  }

  @NonNull
  public static PhotoTeachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component that is set globally on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoTeachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed, so every binding from this class inflates the same item
    // layout.
    return ViewDataBinding.<PhotoTeachItemBinding>inflateInternal(inflater, LayoutRes4.ng_photo_teach_item, root, attachToRoot, component);
  }
}
