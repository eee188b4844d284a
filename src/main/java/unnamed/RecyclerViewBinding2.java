/*
 * Data-binding class for a layout whose one mapped view is a RecyclerView. The constructor maps
 * that view from the root, clears its tag, tags the root and calls invalidateAll, which marks a
 * binding pending and requests a rebind. executeBindings then only clears the dirty flags, since
 * no expression updates a view; the one variable, fragment, is stored and announced through
 * notifyPropertyChanged.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerViewBinding2 extends BaseRecyclerViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public RecyclerViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 is the number of views mapped; bindings[0] is the RecyclerView passed to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private RecyclerViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[0]
      );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No observable fields are watched, so a field change never marks the binding dirty.
    return false;
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.fragment == variableId) {
            setFragment((Fragment) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the page that shows this list.
     */
    @Override
    public void setFragment(@Nullable Fragment fragment) {
        // Sets no dirty bit, so storing the fragment does not request a rebind.
        this.mFragment = fragment;
        notifyPropertyChanged(BR.fragment);
    }
}
