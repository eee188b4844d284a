/*
 * Binds a twelve-view layout that has no data variables. The constructor maps the views into a
 * bindings array and passes them, typed, to the base binding class. The only state is a dirty-flag
 * word: invalidateAll marks the binding dirty and requests a rebind, and executeBindings just
 * clears the flags because nothing is bound.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PhotoClipBindingImpl extends NgDishIconPreviewFragmentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   /**
    * Nonzero means a rebind is pending; every read and write of it is synchronized on this.
    */
   private long mDirtyFlags;

   public PhotoClipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // 12 is the number of view slots mapBindings fills: the highest index in sViewsWithIds, 11,
      // plus the root at slot 0.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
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

   private PhotoClipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Each slot is cast to the view type the base constructor expects. Slot 0, the
      // RelativeLayout, is the root and has no id entry in the static block.
      super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[11], (ImageView)bindings[8], (RelativeLayout)bindings[0], (RadioGroup)bindings[4], (TextView)bindings[9], (LinearLayout)bindings[10], (RadioButton)bindings[6], (RadioButton)bindings[7], (RadioButton)bindings[5], (LinearLayout)bindings[1], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      super.toolbarLayout.setTag(null);
      this.setRootTag(root);
      // Called last so the first binding pass is scheduled once every field is set.
      this.invalidateAll();
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         // Clearing the flags is the whole pass, since no expressions are bound.
         this.mDirtyFlags = 0L;
      }

   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   static {
      sViewsWithIds = new SparseIntArray();
      // Maps each view id to its slot in the bindings array; the slot numbers must match the
      // indexes cast in the private constructor.
      sViewsWithIds.put(ViewIds8.title_bar, 1);
      sViewsWithIds.put(ViewIds8.back_icon, 2);
      sViewsWithIds.put(ViewIds8.title_content, 3);
      sViewsWithIds.put(ViewIds8.radio_group, 4);
      sViewsWithIds.put(ViewIds8.scale_4_3, 5);
      sViewsWithIds.put(ViewIds8.scale_1_1, 6);
      sViewsWithIds.put(ViewIds8.scale_16_9, 7);
      sViewsWithIds.put(ViewIds8.dish_icon_preview, 8);
      sViewsWithIds.put(ViewIds8.reClipIcon, 9);
      sViewsWithIds.put(ViewIds8.replaceIcon, 10);
      sViewsWithIds.put(ViewIds8.deleteIcon, 11);
   }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected, since this layout declares no variables.
        return false;
    }
}
