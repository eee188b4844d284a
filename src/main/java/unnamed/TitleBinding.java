/*
 * Binds a title layout that has a root RelativeLayout, a LinearLayout and three TextViews, and
 * declares no variables. Whenever a rebind runs with either low dirty bit set, it clears the title
 * text, sets the title's left margin from a dimension resource and hides the footer. invalidateAll
 * sets such a bit, so the first rebind after construction always applies these fixed values.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class TitleBinding extends MultiTextLayoutBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero means a rebind is pending; invalidateAll sets the value 2, and the field is guarded
    * by the instance lock.
    */
   private long mDirtyFlags;

   static {
      // Slots 3 and 4 are found by view id; mapBindings finds the other slots without an id entry.
      sViewsWithIds.put(ContainerIds.ng_title_ll, 3);
      sViewsWithIds.put(ContainerIds.ng_tv_no, 4);
   }

   public TitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Five slots: the root (0), two text views (1 and 2), the title LinearLayout (3) and one
      // more text view (4).
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private TitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (LinearLayout)bindings[3], (TextView)bindings[2], (TextView)bindings[4], (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.rootLayout.setTag((Object)null);
      this.titleText.setTag((Object)null);
      this.footerText.setTag((Object)null);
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
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Takes a snapshot and clears the flags under the lock, so a change made after this point
         // sets fresh flags instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      float titleDimension = 0.0F;
      int footerVisibility = 0;
      // When either low bit is set, the fixed values are reapplied: the title's left margin comes
      // from ng_px40 and the footer is hidden (8 is View.GONE). With neither bit set, nothing is
      // touched.
      long changedFlags = dirtyFlags & 3L;
      if (changedFlags != 0L) {
         if (changedFlags != 0L) {
            // Adds bits 4 and 16, which the check below ignores because it tests only the low two
            // bits.
            dirtyFlags = dirtyFlags | 4L | 0x10L;
         }
         titleDimension = this.titleText.getResources().getDimension(com.sankuai.ngboss.R.dimen.ng_px40);
         footerVisibility = 8;
      }
      // With flags 2 after invalidateAll, 2 & 3 = 2, so the views are updated; with 0, nothing
      // changes.
      if ((dirtyFlags & 3L) != 0L) {
         // The title text is set to null on every rebind, which clears any text set on that view
         // directly.
         TextViewBindingAdapter.setText(this.titleText, null);
         MarginBindingAdapters.setMarginLeft(this.titleText, titleDimension);
         this.footerText.setVisibility(footerVisibility);
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
