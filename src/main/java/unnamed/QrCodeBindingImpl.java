/*
 * Concrete binding for the QR code dialog: maps the root container and two image views from the
 * inflated view, then tracks a single dirty flag. There are no variables or observed fields, so
 * executeBindings only clears the flag and setVariable always returns false.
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

public class QrCodeBindingImpl extends QrCodeDialogBinding { 
    @Nullable 
    private static final ViewDataBinding.IncludedLayouts sIncludes = null; 
    @Nullable 
    private static final SparseIntArray sViewsWithIds = new SparseIntArray(); 
    static { 
        sViewsWithIds.put(ViewIds8.ng_img_qr, 1); 
        sViewsWithIds.put(ViewIds8.ng_img_close, 2); 
    } 
 
    @NonNull 
    private final LinearLayout container; 
    /**
     * Starts with all bits set, so a new instance reports pending bindings until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L; 
 
    public QrCodeBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) { 
        // Asks mapBindings for 3 slots: the root plus the two ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds)); 
    } 
 
    @Override
    public boolean hasPendingBindings() { 
        synchronized (this) { 
            if (mDirtyFlags != 0L) { 
                return true; 
            } 
            return false; 
        } 
    } 
 
    @Override
    public void invalidateAll() { 
        synchronized (this) { 
            mDirtyFlags = 1L; 
        } 
        requestRebind();
    } 
 
    @Override
    protected void executeBindings() { 
        synchronized (this) {
            mDirtyFlags = 0L;
        } 
    } 
 
    private QrCodeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 2 holds the close image and slot 1 the QR image, passed in that order to the
        // superclass.
        super(component, view, 0, (ImageView) bindings[2], (ImageView) bindings[1]); 
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a rebind right after construction.
        invalidateAll(); 
    } 
 
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed local fields exist here, so no change ever triggers a rebind.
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
