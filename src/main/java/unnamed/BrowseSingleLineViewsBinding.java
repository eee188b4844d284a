/*
 * Data binding for a layout with a root LinearLayout and three BrowseSingleLineView rows, filled
 * from a SelectDishVO. Setting the view model or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, and writes
 * only the parts the bits cover. Bit 0x1 means the view model changed and 0x2 means a full
 * invalidation. Either bit refreshes all three rows from the model, while only 0x2 writes the
 * fixed title of the second row.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView;
import com.sankuai.ngboss.mainfeature.promotion.model.DishesScopeTypeEnum;

public class BrowseSingleLineViewsBinding extends FragmentSelectDishShowViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1l;
    @NonNull
    private final LinearLayout mBoundView0;
    @NonNull
    private final BrowseSingleLineView mBoundView1;
    @NonNull
    private final BrowseSingleLineView mBoundView2;
    @NonNull
    private final BrowseSingleLineView mBoundView3;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BrowseSingleLineViewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects four views into bindings[0..3], which the private constructor reads back in
        // that order: root first, then the three rows.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BrowseSingleLineViewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class this binding observes no fields, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.mBoundView1 = (BrowseSingleLineView) bindings[1];
        this.mBoundView1.setTag(null);
        this.mBoundView2 = (BrowseSingleLineView) bindings[2];
        this.mBoundView2.setTag(null);
        this.mBoundView3 = (BrowseSingleLineView) bindings[3];
        this.mBoundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the rows show model data, or null text and GONE rows, even
        // before any setViewModel call.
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
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; 0x2 still falls inside the
                // 0x3 mask, so a full pass runs both blocks of executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable SelectDishVO viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 alone triggers only the 0x3 block, leaving the static title of the second
            // row untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes made during this pass set fresh
            // bits and get a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelGetSelectScopeTitle = null;
        int viewModelIsSelectByScopeInt0 = 0;
        String viewModelGetSelectScopeContent = null;
        String viewModelGetScopeTypeGetLabel = null;
        String viewModelGetSelectScopeTypeTitle = null;
        SelectDishVO viewModel = this.viewModel;
        boolean viewModelIsSelectByScopeBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
            int viewModelScopeType = 0;


            // With a null model every string stays null, the scope type stays 0 and the two lower
            // rows become GONE.
            if (viewModel != null) {
                // read viewModel.selectScopeTitle
                viewModelGetSelectScopeTitle = viewModel.getTitle();
                // read viewModel.selectScopeContent
                viewModelGetSelectScopeContent = viewModel.getSelectDishTypeName();
                // read viewModel.scopeType
                viewModelScopeType = viewModel.getDishesScopeType();
                // read viewModel.selectScopeTypeTitle
                viewModelGetSelectScopeTypeTitle = viewModel.getLabel();
                // read viewModel.selectByScope
                viewModelIsSelectByScopeBoolean = viewModel.isNotAllDishes();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsSelectByScopeBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read DishScopeType.fromCode(ViewmodelGetScopeType);
                DishesScopeTypeEnum viewModelGetScopeTypeFromCode = DishesScopeTypeEnum.getTypeByCode(viewModelScopeType);
                // read viewModel.isSelectByScope() ? View.VISIBLE : View.GONE
                viewModelIsSelectByScopeInt0 = ((viewModelIsSelectByScopeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // When getTypeByCode gives null for the scope type, the first row's content stays
            // null.
            if (viewModelGetScopeTypeFromCode != null) {
                // read DishScopeType.fromCode(ViewmodelGetScopeType).getLabel()
                viewModelGetScopeTypeGetLabel = viewModelGetScopeTypeFromCode.getDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.mBoundView1, viewModelGetScopeTypeGetLabel);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.mBoundView1, viewModelGetSelectScopeTitle);
            // Rows two and three share one visibility: VISIBLE when isNotAllDishes is true, GONE
            // otherwise.
            this.mBoundView2.setVisibility(viewModelIsSelectByScopeInt0);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setContent(this.mBoundView2, viewModelGetSelectScopeContent);
            this.mBoundView3.setVisibility(viewModelIsSelectByScopeInt0);
            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.mBoundView3, viewModelGetSelectScopeTypeTitle);
        }
        // Only a full invalidation writes this title, so it is set after construction and after
        // each invalidateAll, not after setViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            com.sankuai.ngboss.mainfeature.dish.view.widget.BrowseSingleLineView.setTitle(this.mBoundView2, this.mBoundView2.getResources().getString(R.string.ng_select_dishes_type));
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SelectDishVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
