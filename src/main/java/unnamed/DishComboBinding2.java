/*
 * Binds a DishComboEditModel to a memo edit field. executeBindings copies the numeric mnemonic
 * code into the field and enables editing only when the model grants the matching permission,
 * while a change listener writes edited text back into the model. A dirty-flag long, guarded by
 * the instance lock, records what needs rebinding: 1 for a new view model and 2 for a full
 * invalidation. Setters and invalidateAll mark flags and request a rebind, and executeBindings
 * takes and clears the flags under the lock before it touches any view.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.edit.NgMemoEditText;

public class DishComboBinding2 extends MemoEditBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   private long dirtyFlags;
   private ChangeListener onChangeListener;
   @NonNull
   private final RelativeLayout root;

   static {
      sViewsWithIds = new SparseIntArray();
      // Index 2 of the bindings array is the title view, index 0 is the root and index 1 is the
      // memo input, which gives the three slots passed to mapBindings.
      sViewsWithIds.put(ViewIds8.ng_tv_dish_combo_mnmonic_title, 2);
   }

   public DishComboBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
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
         // Assigns rather than ORs, so a pending model flag is replaced; bit 2 still covers the
         // model because executeBindings masks with 3.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public void setViewModel(@Nullable DishComboEditModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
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

      DishComboEditModel model = this.viewModel;
      // Either flag triggers a model refresh; after invalidateAll, dirty is 2, so 3 & 2 = 2 and
      // the text is rebound.
      long modelDirty = 3L & dirty;
      String code;
      boolean editable;
      if (modelDirty != 0L) {
         String permission = ComboField.COMBO_NUMMNEMONICCODE_PERMISSION.getPermissionName();
         if (model != null) {
            code = model.getNumMnemonicCode();
            editable = model.hasPermission(permission);
         } else {
            code = null;
            // With no model the field is cleared and made read-only.
            editable = false;
         }
      } else {
         code = null;
         editable = false;
      }

      if (modelDirty != 0L) {
         TextViewBindingAdapter.setText(this.memoInput, code);
         NgMemoEditText memoInput = this.memoInput;
         NgMemoEditText.setEditable(memoInput, editable, memoInput.getResources().getString(StringRes3.ng_dish_num_tip));
      }

      if ((dirty & 2L) != 0L) {
         // The text watcher is attached only on a full invalidation, such as the one at
         // construction, and not on each model change.
         TextViewBindingAdapter.setTextWatcher(this.memoInput, null, null, null, this.onChangeListener);
      }
   }

   private DishComboBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0, (NgMemoEditText) bindings[1], (TextView) bindings[2]);
      this.onChangeListener = new ChangeListener() {
         @Override
         public void onChange() {
            String code = TextViewBindingAdapter.getTextString(DishComboBinding2.this.memoInput);
            DishComboEditModel model = DishComboBinding2.this.viewModel;
            boolean hasModel;
            // Runs on every text change and does nothing while no model is set.
            if (model != null) {
               hasModel = true;
            } else {
               hasModel = false;
            }

            if (hasModel) {
               model.setNumMnemonicCode(code);
            }

         }
      };
      // The -1 is replaced by 2 in invalidateAll below, so the first pass rebinds everything.
      this.dirtyFlags = -1L;
      this.root = (RelativeLayout) bindings[0];
      this.root.setTag(null);
      this.memoInput.setTag(null);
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
