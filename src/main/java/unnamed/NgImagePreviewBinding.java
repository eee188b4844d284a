/*
 * Data binding for an image preview layout made of a ConstraintLayout root and an
 * AppCompatImageView. The layout has no variables or observable fields. Its only state is a
 * dirty-flag word, which invalidateAll sets and executeBindings clears, and hasPendingBindings
 * reads it under the object's lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;

public class NgImagePreviewBinding extends ImagePreviewBinding {
  /**
   * No included layouts, so mapBindings has no nested bindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1 so hasPendingBindings reports true before the first executeBindings has run.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(IdRes2.ng_image_preview, 1);
  }

  public NgImagePreviewBinding(@Nullable DataBindingComponent binding, @NonNull View root) {
    // The count of 2 sizes the array for the root plus the single view with an id.
    this(binding, root, ViewDataBinding.mapBindings(binding, root, 2, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value marks the binding dirty; requestRebind then schedules executeBindings.
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int a, Object value, int b) {
    // There are no observable fields to react to, so nothing ever triggers a rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound, so clearing the flags is all that a rebind does.
      mDirtyFlags = 0L;
    }
  }

  private NgImagePreviewBinding(DataBindingComponent binding, View root, Object[] obj) {
    super(binding, root, 0, (ConstraintLayout) obj[0], (AppCompatImageView) obj[1]);
    // Clears the root's tag before setRootTag records this binding on the root view.
    rootLayout.setTag(null);

    setRootTag(root);
    // Schedules the first binding pass right after construction.
    invalidateAll();
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id lands here.
        return false;
    }
}
