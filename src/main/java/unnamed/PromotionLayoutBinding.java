/*
 * Data binding for a layout with no variables and no observed fields, in which the root view is
 * the only bound view. mDirtyFlags, guarded by synchronizing on this, tracks pending work. The
 * constructor sets it to -1 and then invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero. Because
 * onFieldChange and setVariable always return false, nothing outside invalidateAll marks the
 * binding dirty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class PromotionLayoutBinding extends BaseLayoutBinding {
   @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final View mboundView0;
   private long mDirtyFlags;

   public PromotionLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects one view slot from the root, and that slot is read as bindings[0].
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private PromotionLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (View) bindings[0];
      // Clears the layout-time tag on the root view so that it is not taken for a bound view
      // again.
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // With no observable fields, a field change never requires a rebind.
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
