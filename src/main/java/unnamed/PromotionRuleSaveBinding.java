/*
 * Data-binding class for a promotion rule page with a model variable of type
 * StoreCampaignBaseFragment, a rule RecyclerView and a save area. Construction maps four slots,
 * keeps the root and the save button locally, and creates a click listener. The first
 * executeBindings attaches that listener to the save button, and onItemClick, when reached, calls
 * onPostInit on whatever model is current.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class PromotionRuleSaveBinding extends PromotionUpdateFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 0x1 marks a model change and bit 0x2 a full invalidation; only 0x2 causes work in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final Button mSaveButton;
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        sViewsWithIds.put(ViewIds8.ng_promotion_rule, 2);
        sViewsWithIds.put(ViewIds8.ng_ll_promotion_save, 3);
    }

    public PromotionRuleSaveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PromotionRuleSaveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[2]
        );

        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);

        this.mSaveButton = (Button) bindings[1];
        this.mSaveButton.setTag(null);

        setRootTag(root);

        // Built with this binding as the callback and source id 1; onItemClick does not check that
        // id.
        this.mCallback = new ClickListenerAdapter(this, 1);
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
            // This is an assignment, not an OR, so a pending 0x1 is dropped; nothing is lost
            // because the model is only read at click time.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
            StoreCampaignBaseFragment modelVar = this.mModel;
            // With no model set, the call does nothing.
            final boolean modelVarNotNull = (modelVar) != (null);
            if (modelVarNotNull) {
                modelVar.onPostInit();
            }
    }

    @Override
    public void setModel(@Nullable StoreCampaignBaseFragment model) {
        this.mModel = model;
        synchronized(this) {
            // For example, the flags are 0x2 after construction; setModel makes them 0x3, and the
            // next executeBindings still attaches the listener once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsVar;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during binding
            // stays pending for the next pass.
            dirtyFlagsVar = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlagsVar & 0x2L) != 0) {
            this.mSaveButton.setOnClickListener(this.mCallback);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            // A value that is not a StoreCampaignBaseFragment fails this cast with
            // ClassCastException; null passes and clears the model.
            setModel((StoreCampaignBaseFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
