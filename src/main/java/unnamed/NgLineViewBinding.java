/*
 * Typed holder for a row layout with a left image, a right image and a title text, exposed as
 * final fields. Both inflate methods go through ViewDataBinding.inflateInternal with
 * LayoutRes7.ng_line_view and cast the result. That layout must therefore bind to this class, or
 * the cast throws ClassCastException.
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
import android.widget.TextView;

public abstract class NgLineViewBinding extends ViewDataBinding {
   @NonNull
   public final ImageView leftImage;
   @NonNull
   public final ImageView rightImage;
   @NonNull
   public final TextView titleText;

   protected NgLineViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftImage, ImageView rightImage, TextView titleText) {
      super(bindingComponent, root, localFieldCount);
      this.leftImage = leftImage;
      this.rightImage = rightImage;
      this.titleText = titleText;
   }

   @NonNull
   public static NgLineViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Uses the default binding component currently set on DataBindingUtil, which may be null.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static NgLineViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
      return (NgLineViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes7.ng_line_view, parent, attachToParent, bindingComponent);
   }
}
