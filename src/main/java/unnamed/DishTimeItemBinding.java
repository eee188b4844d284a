/*
 * Binds a TimeMultiPriceVO to a list item row and sets only the title text, taken from the SPU
 * name. The image and the RecyclerView are looked up and handed to the base binding but are not
 * filled here. Dirty flags live in a long guarded by the instance lock, with 1 marking a new view
 * model and 2 a full invalidation, and executeBindings clears them before it updates the view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DishTimeItemBinding extends MultiPriceViewBinding2 {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   @NonNull
   private final LinearLayout root;

   static {
      sViewsWithIds = new SparseIntArray();
      // The bindings slots are 0 for the root, 1 for the title, 2 for the image and 3 for the
      // RecyclerView, four in all, matching the count passed to mapBindings.
      sViewsWithIds.put(ViewIds8.ng_garbage, 2);
      sViewsWithIds.put(ViewIds8.ng_time_multi_price_rcv, 3);
   }

   public DishTimeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public void setViewModel(@Nullable TimeMultiPriceVO viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // The OR keeps any pending invalidation bit while adding the model bit.
         this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirty;
      synchronized (this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      String spuName = null;
      TimeMultiPriceVO model = this.viewModel;
      // Either flag refreshes the title; for example, dirty 1 after setViewModel gives 3 & 1 = 1.
      long modelDirty = dirty & 3L;
      if (modelDirty != 0L && model != null) {
         // A null model leaves spuName null, which clears the title text.
         spuName = model.getSpuName();
      }

      if (modelDirty != 0L) {
         TextViewBindingAdapter.setText(this.titleView, spuName);
      }
   }

   private DishTimeItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (RecyclerView) bindings[3]);
      // Overwritten with 2 by invalidateAll, so the first bind still sets the title.
      this.dirtyFlags = -1L;
      this.root = (LinearLayout) bindings[0];
      this.root.setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(view);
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
