/*
 * Binds a date-range picker dialog layout to its view fields, with no data expressions. The
 * constructor maps the inflated tree into a 15-slot array, hands the typed views to the
 * superclass, then marks the binding dirty. executeBindings only clears that flag, so there is no
 * model to push, and every setter and field hook reports nothing to do.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.view.View;

public class DateRangePickerBinding extends DialogDatePickerBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Slot 0 holds the root LinearLayout. These entries place views found by id into slots 1 to
    // 14, and the constructor casts each slot to the type the superclass expects.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds8.btn_close, 1);
    sViewsWithIds.put(ViewIds8.btn_confirm, 2);
    sViewsWithIds.put(ViewIds8.tv_title, 3);
    sViewsWithIds.put(ViewIds8.radio_group, 4);
    sViewsWithIds.put(ViewIds8.rb_day, 5);
    sViewsWithIds.put(ViewIds8.rb_week, 6);
    sViewsWithIds.put(ViewIds8.rb_month, 7);
    sViewsWithIds.put(ViewIds8.rb_custom, 8);
    sViewsWithIds.put(ViewIds8.layout_custom, 9);
    sViewsWithIds.put(ViewIds8.tv_start, 10);
    sViewsWithIds.put(ViewIds8.divider_start, 11);
    sViewsWithIds.put(ViewIds8.tv_end, 12);
    sViewsWithIds.put(ViewIds8.divider_end, 13);
    sViewsWithIds.put(ViewIds8.wheel_picker, 14);
  }
  // views
  @android.support.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;

  public DateRangePickerBinding(@android.support.annotation.Nullable DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private DateRangePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass signature, not slot order, and one view argument is passed
    // as null because no slot feeds it.
    super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.support.v7.widget.AppCompatTextView) bindings[12]
            , (android.support.v7.widget.AppCompatTextView) bindings[10]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (com.sankuai.ngboss.ui.wheel.NGWheelPickerView) bindings[14]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root's own tag is cleared before setRootTag stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The dirtyFlags initializer runs after the superclass constructor returns, so this call
    // replaces the all-ones start value with 0x1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from invalidateAll until executeBindings zeroes the flags.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }

  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
