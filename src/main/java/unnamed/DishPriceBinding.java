/*
 * Data-binding class that shows a price in a TextView inside a LinearLayout root. setPrice and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes and clears the flags, then rewrites the text if either bit was set.
 * onFieldChange reports no observed fields, so only these calls lead to updates.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class DishPriceBinding extends DishPriceBindingBase {
  
  
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  private static final SparseIntArray sViewsWithIds;
  
  
  @NonNull
  private final LinearLayout mboundView0;
  
  @NonNull
  private final TextView mboundView1;
  
  // bit 0: price changed, bit 1: full rebind requested
  private long mDirtyFlags = -1L;
  static  {
    sIncludes = null;
    sViewsWithIds = null;
  }
  
  
  public DishPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 tells mapBindings how many bound views to collect, root and text, into the array that
    // the private constructor unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private DishPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // invalidateAll() replaces the initial -1 flags with 2, the full-rebind bit.
    invalidateAll();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True after construction or any setPrice call, until executeBindings clears the flags.
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setPrice(@Nullable Integer Price) {
    this.price = Price;
    synchronized (this) {
      // Bit 0 marks the price as changed; executeBindings treats it the same as the full-rebind
      // bit.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.price);
    super.requestRebind();
  }
  
  
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a setter racing with this pass sets fresh
      // bits and asks for another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        java.lang.Integer price = this.price;
        java.lang.String priceText = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // A null price is concatenated as the text null.
        priceText = "特价菜品(" + price + ")";
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView1, priceText);
    }
  }
  
  

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
