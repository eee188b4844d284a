/*
 * Data-binding holder for a header layout with two image views and two text views. The static
 * inflate methods inflate the layout through ViewDataBinding.inflateInternal and cast the result
 * to this type. The constructor keeps the four views as final fields, so callers reach them
 * directly after inflation.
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

public abstract class CategoryManageHeaderBinding extends ViewDataBinding {
   @NonNull
   public final ImageView leftIcon;
   
   @NonNull
   public final ImageView rightIcon;
   
   @NonNull
   public final TextView titleText;
   
   @NonNull
   public final TextView subtitleText;
   
   /**
    * Passes the binding component, root view and local field count to ViewDataBinding unchanged;
    * the four views are stored as given and never reassigned.
    */
   protected CategoryManageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, TextView subtitleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
   
   @NonNull
   public static CategoryManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
      // Delegates with DataBindingUtil's default component, so both overloads inflate the same
      // layout.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
   
   @Deprecated
   @NonNull
   public static CategoryManageHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root is used only for layout parameters and the caller must add
      // the returned root view itself.
      return (CategoryManageHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_category_manage_header, root, attachToRoot, component);
   }
}
