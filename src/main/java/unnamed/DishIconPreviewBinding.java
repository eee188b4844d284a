/*
 * Binds the dish icon preview layout. The constructor maps the inflated view tree into twelve
 * slots, hands those views to the parent binding and schedules a first rebind. The layout has no
 * variables, so setVariable rejects every id and executeBindings only clears the dirty state. That
 * state is one long guarded by synchronized(this): invalidateAll sets it, hasPendingBindings
 * reports it and executeBindings clears it.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DishIconPreviewBinding extends CategoryIconPreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_icon, 2);
        sViewsWithIds.put(R.id.title_content, 3);
        sViewsWithIds.put(R.id.dish_icon_preview, 4);
        sViewsWithIds.put(R.id.ll_ng_dish_icon_preview_edit_container, 5);
        sViewsWithIds.put(R.id.reClipIcon, 6);
        sViewsWithIds.put(R.id.replaceIcon, 7);
        sViewsWithIds.put(R.id.deleteIcon, 8);
        sViewsWithIds.put(R.id.ll_ng_dish_icon_preview_bottom_container, 9);
        sViewsWithIds.put(R.id.tv_ng_dish_icon_preview_bottom_repick, 10);
        sViewsWithIds.put(R.id.tv_ng_dish_icon_preview_bottom_choose, 11);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return false
                    || dirtyFlags != 0
                    ;
        }    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public DishIconPreviewBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 passed to mapBindings is the slot count: the root plus the eleven ids registered
        // above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DishIconPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            );    this.rootView.setTag(null);
        // The root's tag is cleared before setRootTag marks it with this binding, and
        // invalidateAll then requests the first rebind.
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
