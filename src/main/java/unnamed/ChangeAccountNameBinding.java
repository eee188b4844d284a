/*
 * Binds a layout that has a root LinearLayout, an account-name EditText and a submit Button, and
 * declares no variables. Views are looked up once through mapBindings. The dirty-flag field only
 * records whether a rebind is pending, and executeBindings just clears it because there is nothing
 * to push into the views.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class ChangeAccountNameBinding extends ChangeAccountNameFragmentBinding {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero means a rebind is pending; it is read and written only under the instance lock.
    */
   private long mDirtyFlags;
   @NonNull
   private final LinearLayout mRoot;

   static {
      // Maps each view id to its slot in the bindings array; the root takes slot 0 and needs no id
      // entry.
      sViewsWithIds.put(ViewIds8.ng_et_change_account_name, 1);
      sViewsWithIds.put(ViewIds8.ng_btn_submit, 2);
   }

   public ChangeAccountNameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Three slots: the root (0), the edit text (1) and the button (2).
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private ChangeAccountNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (Button)bindings[2], (EditText)bindings[1]);
      // Starts at -1, but invalidateAll below sets it to 1 and requests the first rebind.
      this.mDirtyFlags = -1L;
      this.mRoot = (LinearLayout)bindings[0];
      // Clears the root's tag and then tags the root with this binding, so the binding can be
      // found from its view.
      this.mRoot.setTag((Object)null);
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
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
