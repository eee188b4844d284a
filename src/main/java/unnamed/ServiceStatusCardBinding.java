/*
 * Data binding for a service status card that shows or hides its layouts according to a single
 * DataCardManager.CardState variable. setDataCard or setVariable stores the state, marks bit 0x1
 * dirty and requests a rebind. executeBindings later takes and clears the dirty flags under the
 * lock, compares the state with each enum constant and sets the visibility of seven views in one
 * pass. The constructor maps the inflated views, clears their binding tags and calls
 * invalidateAll, so the first pass runs even before any state is set. Only bits 0x1 and 0x2 gate
 * that work.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.DataCardManager;

public class ServiceStatusCardBinding extends DataCardBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id take array slots 8 to 15; slots 0 to 7 hold the tagged views whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.service_status_description, 8);
        sViewsWithIds.put(ViewIds8.service_status_sub_description, 9);
        sViewsWithIds.put(ViewIds8.card_error, 10);
        sViewsWithIds.put(ViewIds8.ng_refresh_btn, 11);
        sViewsWithIds.put(ViewIds8.tv_business_time, 12);
        sViewsWithIds.put(ViewIds8.ng_home_card_bottom_old_ll, 13);
        sViewsWithIds.put(ViewIds8.btn_constom, 14);
        sViewsWithIds.put(ViewIds8.btn_detail, 15);
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ServiceStatusCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // 16 is the size of the view array and covers every slot index used below.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ServiceStatusCardBinding(DataBindingComponent dataBindingComponent, View root, Object[] objs) {
        super(dataBindingComponent, root, 0
                , (android.widget.TextView) objs[14] //btnConstom
                , (android.widget.TextView) objs[15] //btnDetail
                , (android.widget.RelativeLayout) objs[7] //emptyLayout
                , (android.widget.LinearLayout) objs[0] //headerLayout
                , (RecyclerView) objs[4] //cardRecycler
                , (android.widget.TextView) objs[10] //cardError
                , (android.widget.LinearLayout) objs[5] //contentLayout
                , (android.widget.LinearLayout) objs[6] //errorLayout
                , (android.widget.LinearLayout) objs[13] //ngHomeCardBottomOldLl
                , (android.widget.TextView) objs[11] //ngRefreshBtn
                , (com.google.android.flexbox.FlexboxLayout) objs[3] //labelFlexbox
                , (com.google.android.flexbox.FlexboxLayout) objs[2] //labelFlexbox2
                , (com.google.android.flexbox.FlexboxLayout) objs[1] //labelFlexbox3
                , (android.widget.TextView) objs[8] //serviceStatusDescription
                , (android.widget.TextView) objs[9] //serviceStatusSubDescription
                , (android.widget.TextView) objs[12] //tvBusinessTime
        );
        this.emptyLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.cardRecycler.setTag(null);
        this.contentLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.labelFlexbox.setTag(null);
        this.labelFlexbox2.setTag(null);
        this.labelFlexbox3.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so the first executeBindings applies visibility for
        // the current state, even when that state is still null.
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
            // Assigns rather than ORs, so any pending 0x1 is replaced by 0x2; either bit triggers
            // the full pass because executeBindings tests 0x3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDataCard(@Nullable DataCardManager.CardState DataCard) {
        this.dataCard = DataCard;
        synchronized (this) {
            // Bit 0x1 records a new state. The lock pairs with the read-and-clear in
            // executeBindings, so a flag set concurrently is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dataCard);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags together means a state set during this pass leaves
            // fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read once, after the flags, so every view in this pass reflects one value.
        // A null state matches no constant and hides all seven views.
        DataCardManager.CardState DataCard = this.dataCard;
        boolean dataCardEmpty;
        boolean dataCardServiceError;
        boolean dataCardNormal;
        int serviceExpiredVisibility;
        int noManagedPoiVisibility;
        int normalVisibility;
        int loadingVisibility;
        int noPermissionVisibility;
        // Without bit 0x1 or 0x2 nothing is computed, and the final block changes no visibility,
        // so the views keep their current state.
        if ((dirtyFlags & 0x3L) != 0) {
            dataCardEmpty = DataCard == DataCardManager.CardState.EMPTY;
            dataCardServiceError = DataCard == DataCardManager.CardState.SERVICE_ERROR;
            boolean dataCardServiceExpired = DataCard == DataCardManager.CardState.SERVICE_EXPIRED;
            boolean dataCardNoManagedPoi = DataCard == DataCardManager.CardState.NO_MANAGED_POI;
            dataCardNormal = DataCard == DataCardManager.CardState.NORMAL;
            boolean dataCardLoading = DataCard == DataCardManager.CardState.LOADING;
            boolean dataCardNoPermission = DataCard == DataCardManager.CardState.NO_PERMISSION;
            if ((dirtyFlags & 0x3L) != 0) {
                // Each pair of bits records which branch a comparison took; of these, only 0x40000
                // (not SERVICE_ERROR) is read again later in this method.
                if (dataCardEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardServiceError) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardServiceExpired) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardNoManagedPoi) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardNormal) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardLoading) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardNoPermission) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Each single-state view is VISIBLE only for its own state. For example, LOADING makes
            // loadingVisibility VISIBLE and the other four values GONE.
            serviceExpiredVisibility = dataCardServiceExpired ? View.VISIBLE : View.GONE;
            noManagedPoiVisibility = dataCardNoManagedPoi ? View.VISIBLE : View.GONE;
            normalVisibility = dataCardNormal ? View.VISIBLE : View.GONE;
            loadingVisibility = dataCardLoading ? View.VISIBLE : View.GONE;
            noPermissionVisibility = dataCardNoPermission ? View.VISIBLE : View.GONE;
        } else {
            // These defaults are never applied, because the view updates below also require 0x3.
            dataCardEmpty = false;
            dataCardServiceError = false;
            dataCardNormal = false;
            serviceExpiredVisibility = 0;
            noManagedPoiVisibility = 0;
            normalVisibility = 0;
            loadingVisibility = 0;
            noPermissionVisibility = 0;
        }

        // the ERROR state is only read when the card is not in SERVICE_ERROR
        boolean dataCardError = (dirtyFlags & 0x40000L) != 0 && DataCard == DataCardManager.CardState.ERROR;

        int emptyOrNormalVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // emptyLayout is shown for both EMPTY and NORMAL, so in NORMAL it is visible together
            // with cardRecycler.
            boolean dataCardEmptyOrNormal = dataCardEmpty || dataCardNormal;
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardEmptyOrNormal) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            emptyOrNormalVisibility = dataCardEmptyOrNormal ? View.VISIBLE : View.GONE;
        }

        int errorVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // SERVICE_ERROR also counts as an error. In that state 0x40000 stays unset, so
            // dataCardError is false above, and this line sets it true; errorVisibility is
            // therefore VISIBLE for ERROR or SERVICE_ERROR.
            if (dataCardServiceError) {
                dataCardError = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (dataCardError) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            errorVisibility = dataCardError ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // contentLayout follows the error flag and errorLayout follows LOADING. labelFlexbox,
            // labelFlexbox2 and labelFlexbox3 follow NO_PERMISSION, SERVICE_EXPIRED and
            // NO_MANAGED_POI. headerLayout and the id-mapped views are not touched here.
            this.emptyLayout.setVisibility(emptyOrNormalVisibility);
            this.cardRecycler.setVisibility(normalVisibility);
            this.contentLayout.setVisibility(errorVisibility);
            this.errorLayout.setVisibility(loadingVisibility);
            this.labelFlexbox.setVisibility(noPermissionVisibility);
            this.labelFlexbox2.setVisibility(serviceExpiredVisibility);
            this.labelFlexbox3.setVisibility(noManagedPoiVisibility);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dataCard == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and hides
            // all seven views on the next rebind.
            setDataCard((DataCardManager.CardState) variable);
        } else {
            return false;
        }
        return true;
    }
}
