/*
 * Binds a layout made of a frame root and one button, whose click finishes the page of the bound
 * fragment. Dirty flags record what needs rebinding. invalidateAll sets bit 2, which makes
 * executeBindings attach the click listener. setData sets bit 1 and stores the fragment that
 * onItemClick later closes.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

public class FrameButtonBinding extends PromotionStockTipFragmentBinding implements ClickListenerAdapter.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final Button button;

  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @NonNull
  private final FrameLayout frameLayout;

  /**
   * Bit 2 means the click listener must be attached and bit 1 means data changed. The constructor
   * resets this to 2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = null;
    sIncludes = null;
  }

  public FrameButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the two views of the layout, the frame at index 0 and the button at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FrameButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.frameLayout = (FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.button = (Button) bindings[1];
    this.button.setTag(null);
    setRootTag(root);
    // Routes button clicks to onItemClick with source id 1.
    this.mCallback1 = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 2L;
    }

    requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackView) {
    // Clicks before setData, or with null data, do nothing.
    BaseFragment data = this.mData;
    if ((data) != null) {
      data.finishPage();
    }

  }

  @Override
  public void setData(@Nullable SettingsTipFragment data) {
    this.mData = data;
    synchronized(this) {
      // Marks data as changed, although executeBindings acts only on bit 2.
      this.mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      // Reads and clears the flags under the lock, so changes made during binding are kept for the
      // next pass.
      this.mDirtyFlags = 0L;
    }

    if ((dirtyFlags & 2L) != 0L) {
      this.button.setOnClickListener(this.mCallback1);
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
