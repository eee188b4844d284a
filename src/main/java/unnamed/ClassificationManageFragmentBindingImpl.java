package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class ClassificationManageFragmentBindingImpl extends ClassificationManageFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 2 holds the empty-state view and slot 3 holds the list. Slot 1 is the title and
        // slot 0 is the root, which is 4 slots in all.
        sViewsWithIds.put(R.id.ng_dish_banquet_classification_manage_empty, 2);
        sViewsWithIds.put(R.id.ng_rv_dish_banquest_classification_list, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mRoot;
    @Nullable
    private final View.OnClickListener mCallback;

    public ClassificationManageFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * @return True while there are pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Check if mDirtyFlags == 0.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 drives the one-time listener setup in executeBindings(). Bit 0x1 marks a view model
            // change.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The field is read once into a local, so the null check and the call see the same
        // instance.
        BanquetClassificationFragment2 viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.openAddPage();
        }
    }

    @Override
    public void setViewModel(@Nullable BanquetClassificationFragment2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // executeBindings() acts only on bit 0x2, so a new view model changes no view. The click handler
            // reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so bits set while binding runs are
            // kept for the next pass.
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 2) != 0) {
            this.title.setOnClickListener(mCallback);
        }
    }

    private ClassificationManageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Id 1 comes back through onItemClick. The listener is created before invalidateAll() so the rebind
        // that invalidateAll() requests attaches a non-null listener.
        mCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so no change notification is ever handled.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BanquetClassificationFragment2) variable);
        } else {
            return false;
        }
        return true;
    }
}
