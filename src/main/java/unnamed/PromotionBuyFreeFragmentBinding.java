/*
 * Binding holder for a fragment layout that holds a root LinearLayout and a RecyclerView. inflate
 * builds it through ViewDataBinding.inflateInternal, the constructor keeps the two views as final
 * fields, and a PromotionBuyFreeFragment view model is attached later through setViewModel, which
 * a concrete subclass implements.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PromotionBuyFreeFragmentBinding extends ViewDataBinding {
   @NonNull
   public final LinearLayout rootLayout;
   
   @Bindable
   protected PromotionBuyFreeFragment viewModel;
   
   @NonNull
   public final RecyclerView recyclerView;
   
   protected PromotionBuyFreeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LinearLayout rootLayout,
                                             RecyclerView recyclerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }
   
   @NonNull
   public static PromotionBuyFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
      // Delegates with DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
   
   @Deprecated
   @NonNull
   public static PromotionBuyFreeFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // With attachToRoot false, root only supplies layout parameters and the caller must add the
      // returned root view itself.
      return (PromotionBuyFreeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_promotion_buy_free_fragment, root, attachToRoot, component);
   }
   
   
   public abstract void setViewModel(@Nullable PromotionBuyFreeFragment viewModel);
}
