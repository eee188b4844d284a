/*
 * Data binding for a layout with a RelativeLayout root and two TextViews, showing a
 * ServiceRemindTO's service name. setServiceRemind stores the object, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the dirty bits and writes the name
 * into serviceNameView. invalidateAll sets bit 0x2 so the next pass rebinds regardless of which
 * variable changed. Every read and write of mDirtyFlags happens under synchronized(this).
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceRemindTO;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class ServiceRemindBinding extends BaseDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the status view in bindings slot 2. mapBindings is asked for 3 slots, and the
        // constructor casts slot 0 as the root and slot 1 as the name view.
        sViewsWithIds.put(R.id.status, 2);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so bindings are pending until the first pass; the constructor's
     * invalidateAll then narrows it to 2.
     */
    private long mDirtyFlags = -1L;

    public ServiceRemindBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ServiceRemindBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tags of the root and name view once the views are mapped.
        this.rootLayout.setTag(null);
        this.serviceNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all flag that executeBindings tests along with 0x1.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setServiceRemind(@Nullable ServiceRemindTO ServiceRemind) {
        this.serviceRemindTo = ServiceRemind;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the serviceRemind property before scheduling the rebind.
        notifyPropertyChanged(BR.serviceRemind);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so changes made during this pass mark
            // the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ServiceRemindTO serviceRemind = this.serviceRemindTo;
        java.lang.String serviceRemindServiceName = null;

        // Mask 0x3 covers the variable bit and the invalidate-all bit; a null ServiceRemindTO
        // leaves the name null, which clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (serviceRemind != null) {
                    // read ServiceRemind.serviceName
                    serviceRemindServiceName = serviceRemind.getServiceName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.serviceNameView, serviceRemindServiceName);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the serviceRemind id is handled here.
        if (BR.serviceRemind == variableId) {
            setServiceRemind((ServiceRemindTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
