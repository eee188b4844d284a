/*
 * Data binding for a layout whose LinearLayout root holds four child views with ids for name,
 * description, garbage and price. A static table maps each view id to a slot index. mapBindings
 * fills a five-slot array with the root in slot 0, and the private constructor hands the child
 * slots to the superclass. The layout declares no variables, so setVariable accepts no id and
 * executeBindings only clears the dirty flags.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.databinding.DataBindingComponent;

public class DishPhotoRecognizeResultBinding extends TextFieldsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array built by mapBindings; slot 0 is the root, which is why 5
        // slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_dish_photo_recognize_result_name, 1);
        sViewsWithIds.put(ViewIds8.ng_dish_photo_recognize_result_description, 2);
        sViewsWithIds.put(ViewIds8.ng_dish_photo_recognize_result_garbage, 3);
        sViewsWithIds.put(ViewIds8.ng_dish_photo_recognize_result_price, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DishPhotoRecognizeResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DishPhotoRecognizeResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. Child slots are passed in the superclass
        // parameter order, 2, 3, 1, 4, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared and then set to this binding by setRootTag, so the view can be
        // mapped back to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field initialisation sets -1, marking every bit dirty. The constructor's invalidateAll then
     * sets 0x2, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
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
                // 0x2 is the only flag this binding uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
