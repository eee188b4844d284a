/*
 * Data-binding class for a layout whose root LinearLayout holds a MultiPriceView. The layout
 * declares no variables or observed fields, so a binding pass only clears the dirty flag. The
 * constructor unpacks the mapped views, tags the root with this binding and requests the first
 * rebind.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;
import android.databinding.DataBindingComponent;

public class MultiDishItemBinding extends MultiPriceViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds= new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ng_multi_dish_item, 1);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until executeBindings first
   * runs.
   */
  private long mDirtyFlags = -1;

  public MultiDishItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 2 covers the root in slot 0 and the MultiPriceView in slot 1, mapped through
    // its id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private MultiDishItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (MultiPriceView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag the layout gave the root, before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A single bit is enough because there are no variables to track.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
