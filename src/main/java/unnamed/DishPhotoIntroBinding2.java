/*
 * Binds a layout made of a root RelativeLayout and one TextView, with no variables, so binding
 * work only clears dirty flags. The public constructor maps the views into a two-slot array. The
 * private constructor casts slot 0 to the root and slot 1 to the TextView, tags the root and
 * schedules a first rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DishPhotoIntroBinding2 extends DishPhotoIntroBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set so the binding counts as pending; invalidateAll sets it to 1 and
    * executeBindings sets it to 0.
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final RelativeLayout rootView;

   static {
      // Puts the button's view id at slot 1, which the private constructor reads as the TextView.
      sViewsWithIds.put(R.id.ng_dish_photo_introduction_button, 1);
   }

   public DishPhotoIntroBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   private DishPhotoIntroBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.rootView = (RelativeLayout)bindings[0];
      // Clears the layout's own tag on the root before setRootTag attaches this binding to it.
      this.rootView.setTag((Object)null);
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
