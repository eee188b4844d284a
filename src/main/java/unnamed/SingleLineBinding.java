/*
 * Data-binding class that fills a divider and an NGSingleLineView from a GoodsFullReduceTypeVO.
 * setViewData sets dirty flag 1 and invalidateAll sets flag 2, each followed by a rebind request.
 * executeBindings takes and clears the flags under the lock. It updates the divider and line text
 * when flag 1 or 2 is set, and applies the fixed title, hint and bold style only when flag 2 is
 * set.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.databinding.DataBindingComponent;

public class SingleLineBinding extends FullReduceTypeViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Bitmask of pending updates: 1 means viewData changed and 2 means a full redraw. The
   * constructor's invalidateAll replaces the initial value with 2.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mContainer;
  @NonNull
  private final View mDivider;

  public SingleLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
     // mapBindings collects the three views under root; the private constructor casts index 0 as
     // the container, 1 as the divider and 2 as the single-line view.
     this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if( this.mDirtyFlags != 0L) {
        return true;
      } else {
        return false;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 2 makes the next executeBindings() pass reapply the bold text, hint and title.
      this.mDirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public void setViewData(@Nullable GoodsFullReduceTypeVO viewData) {
    this.viewData = viewData;
    synchronized(this) {
      this.mDirtyFlags = this.mDirtyFlags | 1L;
    }
    this.notifyPropertyChanged(BR.viewData);
    super.requestRebind();
  }


  /**
   * No observable fields are tracked, so a field change never triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared together under the lock, so a change arriving during this
    // pass sets fresh bits for a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    GoodsFullReduceTypeVO data = this.viewData;
    boolean dividerHidden;
    String text = null;
    int dividerVisibility = 0;
    // With null data, text stays null and the divider stays visible.
    if( (dirtyFlags & 3L) != 0L) {
      dividerHidden = false;
      if( data != null) {
        dividerHidden = data.isAllDishes();
        text = data.getRepeatableText();
      }
      if( (dirtyFlags & 3L) != 0) {
        if(dividerHidden) {
          dirtyFlags |= 8;
        } else {
          dirtyFlags |= 4;
        }
      }
      // 8 is View.GONE and the default 0 is View.VISIBLE, so isAllDishes() returning true hides
      // the divider.
      if(dividerHidden) {
        dividerVisibility = 8;
      }
    }
    if( (3L & dirtyFlags) != 0) {
      this.mDivider.setVisibility(dividerVisibility);
      NGSingleLineView.setText(this.singleLine,text);
    }
    // Only a full invalidation reapplies the fixed title, hint and bold style; a plain viewData
    // change skips them.
    if( (dirtyFlags & 2) != 0) {
      NGSingleLineView.setTextBold(this.singleLine,Boolean.TRUE);
      NGSingleLineView.setHint(this.singleLine, "请选择");
      NGSingleLineView.setTitle(this.singleLine, "优惠方式");
    }
  }

  private SingleLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The three mapped views are cast by index and their tags are cleared.
    super(bindingComponent, root, 0, (NGSingleLineView)bindings[2]);
    this.mContainer = (LinearLayout)bindings[0];
    this.mContainer.setTag(null);
    this.mDivider = (View)bindings[1];
    this.mDivider.setTag(null);
    this.singleLine.setTag(null);
    this.setRootTag(root);
    // Queues the first full binding pass with flag 2.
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
