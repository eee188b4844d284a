/*
 * Data binding for a layout with a LinearLayout root holding an NGTabLayout and a FrameLayout,
 * registered under ids 1 and 2 in sViewsWithIds. It binds no variables, so setVariable rejects
 * every id and executeBindings only clears the dirty flag. The flag makes hasPendingBindings
 * report true until the first pass runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public class TabLayoutBinding2 extends StoreParamsSettingFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds8.ng_tab, 1);
    sViewsWithIds.put(ViewIds8.ng_content, 2);
  }

  @NonNull
  private final LinearLayout mRootView;
  /**
   * Starts at -1 (all bits set), then invalidateAll sets it to 1 and executeBindings back to 0;
   * any nonzero value counts as pending.
   */
  private long mDirtyFlags = -1L;

  public TabLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 3 slots: index 0 is the root, 1 and 2 the views registered in
    // sViewsWithIds, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private TabLayoutBinding2(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (NGTabLayout) bindings[1]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
