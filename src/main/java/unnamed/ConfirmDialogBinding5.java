/*
 * Binds a layout that has no variables: it maps thirteen views, passes twelve of them to the
 * superclass and keeps the linear-layout root. Since nothing is bound, executeBindings only clears
 * the dirty mask and setVariable rejects every id.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

public class ConfirmDialogBinding5 extends CouponRemindDialogBinding {

  @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable private static final SparseIntArray sViewsWithIds;

  static {
    // Indices 1 to 12 are found by view id and index 0 is the root, which gives the 13 slots
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds8.tv_title, 1);
    sViewsWithIds.put(ViewIds8.tv_message, 2);
    sViewsWithIds.put(ViewIds8.fv_pager, 3);
    sViewsWithIds.put(ViewIds8.ll_checkBox, 4);
    sViewsWithIds.put(ViewIds8.cb_remind, 5);
    sViewsWithIds.put(ViewIds8.tv_remind, 6);
    sViewsWithIds.put(ViewIds8.bottom_two_btn, 7);
    sViewsWithIds.put(ViewIds8.ng_button1, 8);
    sViewsWithIds.put(ViewIds8.line, 9);
    sViewsWithIds.put(ViewIds8.ng_button2, 10);
    sViewsWithIds.put(ViewIds8.bottom_one_btn, 11);
    sViewsWithIds.put(ViewIds8.ng_buttonCenter, 12);
  }

  // views
  @NonNull private final LinearLayout root;
  /**
   * Starts as all ones, so hasPendingBindings reports work until the first executeBindings;
   * invalidateAll later sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public ConfirmDialogBinding5(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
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
    // Clearing the mask is the whole pass, and that is enough to make hasPendingBindings return
    // false afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private ConfirmDialogBinding5(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not index order: index 11 goes first and
    // index 1 goes last. Both sides must change together, or views are handed to the wrong fields.
    super(
        bindingComponent,
        root,
        0,
        (LinearLayout) bindings[11],
        (LinearLayout) bindings[7],
        (CheckBox) bindings[5],
        (FlipperViewpager) bindings[3],
        (View) bindings[9],
        (LinearLayout) bindings[4],
        (Button) bindings[8],
        (Button) bindings[10],
        (Button) bindings[12],
        (TextView) bindings[2],
        (TextView) bindings[6],
        (TextView) bindings[1]);
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    // Links this binding to the root view, then marks everything dirty to schedule the first pass.
    setRootTag(root);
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
