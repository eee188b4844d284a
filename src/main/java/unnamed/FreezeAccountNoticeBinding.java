/*
 * Data-binding class for a layout with a LinearLayout root and one TextView. It declares no
 * variables, so executeBindings only clears the dirty flags. The public constructor maps the
 * inflated view tree into an array of two slots: slot 0 is the root and slot 1 is the notice text
 * view. It then passes the text view to the superclass.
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

public class FreezeAccountNoticeBinding extends FreezeAccountFragmentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts includedLayouts;
   @Nullable
   private static final SparseIntArray viewsWithIds;
   @NonNull
   private final LinearLayout rootLayout;
   private long dirtyFlags;

   static {
      includedLayouts = null;
      viewsWithIds = new SparseIntArray();
      // Slot 1 registered here is the slot that bindings[1] reads in the private constructor.
      viewsWithIds.put(ViewIds8.tv_freeze_account_notice, 1);
   }

   public FreezeAccountNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any nonzero flag means a rebind is still pending.
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only dirty flag. Setting it and requesting a rebind schedules
         // executeBindings, which clears it again.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Nothing to bind, so executing just marks the binding clean.
         this.dirtyFlags = 0L;
      }
   }

   private FreezeAccountNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.dirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      // The root view carries the binding's tag instead of the LinearLayout, so the binding can be
      // looked up from the inflated root.
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
