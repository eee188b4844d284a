package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binds one string variable, dishName, to nameText and observes no fields.
 */
public class TextBannerBinding extends DishAssociationItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mRootView;
  /**
   * Starts with all bits set so the first executeBindings() pass applies every binding.
   */
  private long mDirtyFlags = -1L;

  public TextBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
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
      // Bit 0x2 marks a full rebind. executeBindings() tests 0x3, so either this bit or the dishName bit
      // reapplies the text.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public void setDishName(@Nullable String DishName) {
    this.dishName = DishName;
    synchronized (this) {
      // Bit 0x1 marks a dishName change.
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(BR.dishName);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock. A change arriving during binding sets its bit
      // again for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String dishName = this.dishName;
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, dishName);
    }
  }

  /**
   * bindings[0] is the root layout and bindings[1] is nameText; the count passed to P is 2.
   */
  private TextBannerBinding(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
    );
    this.mRootView = (LinearLayout) bindings[0];
    this.mRootView.setTag(null);
    this.nameText.setTag(null);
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
