package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for time_edit_item, the row TimeEditItem shows: the range text and its edit and delete
 * buttons. The layout states no variables, so binding only clears the dirty flag.
 */
public class TimeEditItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView editButton;
    @NonNull
    public final TextView deleteButton;

    private long mDirtyFlags = -1L;

    public TimeEditItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_3 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimeEditItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.timeText = (TextView) bindings[1];
        this.editButton = (TextView) bindings[2];
        this.deleteButton = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.timeText.setTag(null);
        this.editButton.setTag(null);
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Inflates time_edit_item with the default binding component. No binding mapper maps the
     * layout, so the binding is made here, as for a view binding.
     */
    @NonNull
    public static TimeEditItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.time_edit_item, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new TimeEditItemBinding((DataBindingComponent) DataBindingUtil.getDefaultComponent(), view);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
