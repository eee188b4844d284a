/*
 * Binds a sale-state form to its view model and its click handler. Views come from the layout
 * through mapBindings. The two single-line rows get fixed titles, hints and click listeners, and
 * the second row is shown only while the view model's on-time LiveData holds true. Changes are
 * tracked as bits in mDirtyFlags: setters and the LiveData observer set bits and request a rebind.
 * executeBindings takes and clears those bits under the object lock, then applies only the
 * affected parts.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updatesalestate.UpdateSaleStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SetSaleStateViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import android.arch.lifecycle.MutableLiveData;

public class SaleStateBindingImpl extends SetSaleStateBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bit 1 means the LiveData value changed, 4 means a new view model, and 8 means a full rebind.
     * The mask 13 covers all three bits.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        // These map layout view ids to their slots in the mapBindings array, indices 3 to 5. Slot
        // 0 is the root, and slots 1 and 2 are the tagged rows.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.divider, 3);
        sViewsWithIds.put(ViewIds8.ng_bottom_button, 4);
        sViewsWithIds.put(ViewIds8.ng_save, 5);
    }

    public SaleStateBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private SaleStateBindingImpl(DataBindingComponent component, View view, Object[] objArr) {
        // The 1 is the number of observed local fields. It matches the single LiveData registered
        // at index 0 in executeBindings.
        super(component, view, 1, (NGSingleLineView) objArr[1], (NGSingleLineView) objArr[2], (View) objArr[3], (LinearLayout) objArr[4], (Button) objArr[5]);
        this.mDirtyFlags = -1;
        saleStateFirstLine.setTag(null);
        this.saleStateSecondLine.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 given here come back as the first argument of onItemClick, so they must
        // match the branches there.
        this.mCallback1 = new ClickListenerAdapter(this, 1);
        this.mCallback2 = new ClickListenerAdapter(this, 2);
        // This replaces the initial -1 with bit 8, so the first executeBindings sets up the static
        // row content.
        invalidateAll();
    }

    private boolean onChangeSaleStateLiveData(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. Any other field id is
        // ignored and returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only observed field, which is the LiveData registered in executeBindings.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeSaleStateLiveData((MutableLiveData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        int secondLineVisibility;
        long dirtyFlags;
        Boolean bool;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SetSaleStateViewModel setSaleStateViewModel = this.viewModel;
        // This recomputes when the LiveData changed, the view model was replaced, or everything
        // was invalidated.
        long saleStateDirty = dirtyFlags & 13;
        boolean saleOnTime = false;
        MutableLiveData mutableLiveData = null;
        if (saleStateDirty != 0) {
            if (setSaleStateViewModel != null) {
                mutableLiveData = setSaleStateViewModel.sealOnTimeFlag;
            }
            // Registering again on each pass moves the observer to the current view model's
            // LiveData, or removes it when the view model is null.
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                bool = (Boolean) mutableLiveData.getValue();
            } else {
                bool = null;
            }
            // A null view model or a null value unboxes to false. That hides the row: for example,
            // a value of true gives 0 (VISIBLE) and false gives 8 (GONE).
            saleOnTime = ViewDataBinding.safeUnbox(bool);
            if (saleStateDirty != 0) {
                dirtyFlags |= saleOnTime ? 32 : 16;
            }
            if (saleOnTime) {
                secondLineVisibility = 0;
            } else {
                secondLineVisibility = 8;
            }
        } else {
            // When none of bits 1, 4 or 8 are set, this value is never applied, because the
            // visibility step below checks the same mask.
            secondLineVisibility = 0;
        }
        // Titles, hints, required markers and click listeners are set only on a full rebind, which
        // is after construction or invalidateAll.
        if ((dirtyFlags & 8) != 0) {
            NGSingleLineView nGSingleLineView = this.saleStateFirstLine;
            NGSingleLineView.setHint(nGSingleLineView, nGSingleLineView.getResources().getString(StringRes3.ng_dish_category_select));
            NGSingleLineView.setNecessary(this.saleStateFirstLine, true);
            this.saleStateFirstLine.setOnClickListener(this.mCallback1);
            NGSingleLineView nGSingleLineView2 = this.saleStateFirstLine;
            NGSingleLineView.setTitle(nGSingleLineView2, nGSingleLineView2.getResources().getString(StringRes3.ng_dish_sale_status));
            this.saleStateSecondLine.setOnClickListener(this.mCallback2);
            NGSingleLineView.setTitle(this.saleStateSecondLine, "\u542f\u552e\u65f6\u95f4");
            NGSingleLineView.setNecessary(this.saleStateSecondLine, true);
            NGSingleLineView.setHint(this.saleStateSecondLine, "\u8bf7\u9009\u62e9");
        }
        if ((13 & dirtyFlags) != 0) {
            this.saleStateSecondLine.setVisibility(secondLineVisibility);
        }
    }

    /**
     * The status line (1) opens the handler's status picker, the start-time line (2) its time picker.
     */
    @Override
    public final void onItemClick(int i, View view) {
        // The handler is read at click time, so a click made before setHandler is ignored.
        UpdateSaleStateFragment page = this.handler;
        if (page == null) {
            return;
        }
        if (i == 1) {
            page.showStatusPicker();
        } else if (i == 2) {
            page.showTimePicker();
        }
    }

    @Override
    public void setViewModel(@Nullable SetSaleStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 makes the next pass read the new model's LiveData and re-register its
            // observer.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable UpdateSaleStateFragment handler) {
        // Nothing is marked dirty here, because the handler is read only when a row is clicked.
        this.handler = handler;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The view model is the only variable this method accepts. The handler is set only through
        // setHandler.
        if (BR.viewModel == variableId) {
            setViewModel((SetSaleStateViewModel) variable);
            return true;
        }
        return false;
    }
}
