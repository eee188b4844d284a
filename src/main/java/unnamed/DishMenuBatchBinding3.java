/*
 * Data-binding class for a layout made of a root LinearLayout, a clickable NGSingleLineView, two
 * TextViews and a RecyclerView. The constructor gets the five views from mapBindings, hands four
 * to the base class, clears their tags and marks everything dirty. requestRebind then leads to
 * executeBindings, which applies the click listener, hint, title and empty text to the single-line
 * view. No variables or observable fields are bound, so only invalidateAll makes it do work again.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishMenuBatchBinding3 extends DishMenuBatchBindingBase implements ClickListenerAdapter.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills: title_star to 2, dish_num to 3 and
   * the recycler view to 4; slots 0 and 1 are not listed here.
   */
  private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

  private final LinearLayout rootLayout;

  private final View.OnClickListener callback;

  /**
   * Starts at -1, with every bit set, and invalidateAll in the constructor replaces that with 2
   * before any bind runs.
   */
  private long dirtyFlags = -1L;

  public DishMenuBatchBinding3(@Nullable DataBindingComponent component, @NonNull View rootView) {
    this(component, rootView, mapBindings(component, rootView, 5, INCLUDES, SPARSE_VIEW_IDS));
  }

  private DishMenuBatchBinding3(DataBindingComponent component, View rootView, Object[] viewIds) {
    // The 0 is the count of observable local fields, which matches onFieldChange always returning
    // false.
    super(component, rootView, 0, (TextView) viewIds[3], (RecyclerView) viewIds[4], (NGSingleLineView) viewIds[1], (TextView) viewIds[2]);
    this.rootLayout = (LinearLayout) viewIds[0];
    this.rootLayout.setTag(null);
    this.priceCategoryView.setTag(null);
    setRootTag(rootView);
    this.callback = new ClickListenerAdapter(this, 1);
    invalidateAll();
  }

  static {
    SPARSE_VIEW_IDS.put(ViewIds8.title_star, 2);
    SPARSE_VIEW_IDS.put(ViewIds8.dish_num, 3);
    SPARSE_VIEW_IDS.put(ViewIds8.ng_dish_menu_batch_recycler_view, 4);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any other pending bits are dropped.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Flags are copied and cleared inside the lock but applied outside it, so an invalidateAll
      // that arrives during the view updates sets flags again and schedules another pass instead
      // of being lost.
      this.dirtyFlags = 0L;
    }
    // Example: after invalidateAll the flags are 2, and 2 & 2 is nonzero, so this block runs; 2 &
    // 3 is also nonzero, so the text below is cleared too.
    if ((dirtyFlags & 2L) != 0L) {
      this.priceCategoryView.setOnClickListener(this.callback);
      NGSingleLineView.setHint(this.priceCategoryView, "去设置");
      NGSingleLineView dishCategory = this.priceCategoryView;
      // The title comes from the view's own resources, so it follows that view's current
      // configuration.
      NGSingleLineView.setTitle(dishCategory, dishCategory.getResources().getString(StringRes3.ng_dish_set_price_category));
    }
    if ((dirtyFlags & 3L) != 0L) {
      NGSingleLineView.setText(this.priceCategoryView, null);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id and ignores variable.
        return false;
    }
}
