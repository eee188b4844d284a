/*
 * Holds direct references to the views of the ng_custom_service_view layout, so callers can use
 * them without looking each one up, and offers factory methods that inflate that layout into a
 * concrete subclass of this abstract binding. inflate forwards to inflateInternal with
 * DataBindingUtil's default component. inflateInternal lets ViewDataBinding.inflateInternal do the
 * inflation and then casts the result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;

public abstract class CustomServiceViewBinding extends ViewDataBinding {
   @NonNull
   public final ImageView ivAvatar;
   @NonNull
   public final ImageView ivClose;
   @NonNull
   public final ImageView ivCall;
   @NonNull
   public final TextView tvTitle;
   @NonNull
   public final LinearLayout llContainer;
   @NonNull
   public final FrameLayout flContent;
   @NonNull
   public final ImageView ivArrow;
   @NonNull
   public final ImageView ivBadge;
   @NonNull
   public final TextView tvSubtitle;
   @NonNull
   public final ConstraintLayout clTop;
   @NonNull
   public final ConstraintLayout clBottom;
   @NonNull
   public final TextView ngSmartSupportTip;

   /**
    * Passes the binding component, root view and local field count to ViewDataBinding, then stores
    * each view. The view arguments arrive in the same order as the fields, from ivAvatar to
    * ngSmartSupportTip.
    */
   protected CustomServiceViewBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAvatar, ImageView ivClose, ImageView ivCall, TextView tvTitle, LinearLayout llContainer, FrameLayout flContent, ImageView ivArrow, ImageView ivBadge, TextView tvSubtitle, ConstraintLayout clTop, ConstraintLayout clBottom, TextView ngSmartSupportTip) {
      super(bindingComponent, root, localFieldCount);
      this.ivAvatar = ivAvatar;
      this.ivClose = ivClose;
      this.ivCall = ivCall;
      this.tvTitle = tvTitle;
      this.llContainer = llContainer;
      this.flContent = flContent;
      this.ivArrow = ivArrow;
      this.ivBadge = ivBadge;
      this.tvSubtitle = tvSubtitle;
      this.clTop = clTop;
      this.clBottom = clBottom;
      this.ngSmartSupportTip = ngSmartSupportTip;
   }

   @NonNull
   public static CustomServiceViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent decides whether the inflated root is added to parent, and parent may be
      // null.
      return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   @NonNull
   public static CustomServiceViewBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
      // The cast relies on the layout's binding class extending this one, and the component
      // argument may be null.
      return (CustomServiceViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ng_custom_service_view, parent, attachToParent, component);
   }
}
