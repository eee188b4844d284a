/*
 * Binds a three-view layout that has no data variables. It keeps the root LinearLayout privately
 * and hands the two TextViews to the base class. The only state is a dirty-flag word that
 * invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TodayYesterdayBindingImpl extends NgWheelDayHeaderDialogBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * The root view, taken from slot 0 of the bindings array.
    */
   @NonNull
   private final LinearLayout mRoot;
   private long mDirtyFlags;

   public TodayYesterdayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 3 slots: the root at 0 plus the two ids mapped in the static block.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Also true right after construction, when invalidateAll has left the value at 1.
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   private TodayYesterdayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots 1 and 2 must line up with the ids registered in the static block.
      super(bindingComponent, root, 0, (TextView)bindings[1], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mRoot = (LinearLayout)bindings[0];
      // The root tag is cleared before setRootTag records this binding on the root view.
      this.mRoot.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(ViewIds8.btn_today, 1);
      sViewsWithIds.put(ViewIds8.btn_yesterday, 2);
   }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id returns false.
        return false;
    }
}
