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

public class ClassificationManageFragmentBindingImpl extends ClassificationManageFragmentBinding implements ClickListenerAdapter.Listener {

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
    public boolean K() {
        synchronized(this) {
            // Check if mDirtyFlags == 0.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void M() {
        synchronized(this) {
            // Bit 0x2 drives the one-time listener setup in v(). Bit 0x1 marks a view model
            // change.
            mDirtyFlags = 2;
        }
        U();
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
            // v() acts only on bit 0x2, so a new view model changes no view. The click handler
            // reads the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.U();
    }

    @Override
    protected void v() {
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
        a0(root);
        // Id 1 comes back through onItemClick. The listener is created before M() so the rebind
        // that M() requests attaches a non-null listener.
        mCallback = new ClickListenerAdapter(this, 1);
        M();
    }

    @Override
    protected boolean Q(int localFieldId, Object variable, int fieldId) {
        // There are no observable fields, so no change notification is ever handled.
        return false;
    }

}
