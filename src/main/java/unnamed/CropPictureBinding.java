/*
 * View binding for the crop-picture layout, with no variables and no observable fields. The static
 * table gives each view id a slot, mapBindings fills a 19-slot array from the inflated root, and
 * the private constructor passes those slots to the superclass in a fixed order. The dirty flags
 * record only whether a rebind is pending: invalidateAll sets them and requests a rebind,
 * executeBindings clears them, and hasPendingBindings reads them, all under the instance lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class CropPictureBinding extends NgDishIconPreviewFragmentBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds8.title_bar, 1);
    sViewsWithIds.put(ViewIds8.back_icon, 2);
    sViewsWithIds.put(ViewIds8.title_content, 3);
    sViewsWithIds.put(ViewIds8.ratio_group, 4);
    sViewsWithIds.put(ViewIds8.scale_4_3, 5);
    sViewsWithIds.put(ViewIds8.scale_1_1, 6);
    sViewsWithIds.put(ViewIds8.scale_16_9, 7);
    sViewsWithIds.put(ViewIds8.scale_original, 8);
    sViewsWithIds.put(ViewIds8.dish_icon_preview, 9);
    sViewsWithIds.put(ViewIds8.ll_ng_dish_icon_preview_edit_container, 10);
    sViewsWithIds.put(ViewIds8.tv_crop_picture_btn_crop, 11);
    sViewsWithIds.put(ViewIds8.reClipIcon, 12);
    sViewsWithIds.put(ViewIds8.ll_ng_dish_icon_preview_edit_sub_container, 13);
    sViewsWithIds.put(ViewIds8.replaceIcon, 14);
    sViewsWithIds.put(ViewIds8.deleteIcon, 15);
    sViewsWithIds.put(ViewIds8.ll_ng_dish_icon_preview_bottom_container, 16);
    sViewsWithIds.put(ViewIds8.tv_ng_dish_icon_preview_bottom_repick, 17);
    sViewsWithIds.put(ViewIds8.tv_ng_dish_icon_preview_bottom_choose, 18);
  }

  /**
   * Begins at -1, with every bit set, so the binding counts as pending until the first
   * executeBindings clears it.
   */
  private long mDirtyFlags = -1;


  public CropPictureBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 19 slots are the root plus the 18 registered ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private CropPictureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RadioGroup) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[17]
    );
    this.llNgDishIconPreviewContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first executeBindings.
    invalidateAll();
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass is given 0 local fields, so there is nothing observable to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions to evaluate; clearing the flags is the whole effect.
      mDirtyFlags = 0;
    }
  }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
