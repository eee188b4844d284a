/*
 * Binds the dish-scope layout: it holds the layout's views, records which inputs changed in
 * dirtyFlags, and in executeBindings copies values from the data object and the view model into
 * those views. Bit 0x1 marks new data, bit 0x2 a new view model, and bit 0x4 a full invalidation
 * that also runs one-time setup. setData and setViewModel set their bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the views that
 * depend on them. Clicks on the low-version tag arrive through clickCallback at onItemClick, which
 * asks the view model to show a version tip.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class DishLabelsBindingImpl extends DishLabelsBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with these ids are placed in slots 6, 7 and 8 of the bindings array that the
        // constructors read.
        sViewsWithIds.put(ViewIds8.ng_question, 6);
        sViewsWithIds.put(ViewIds8.et_dish_select_type, 7);
        sViewsWithIds.put(ViewIds8.tv_add_dish, 8);
    }
    /**
     * Starts with every bit set. The constructor then replaces this with 0x4 through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout secondLayout;
    @NonNull
    private final View divider;
    @NonNull
    private final LinearLayout thirdLayout;
    /**
     * Slot 9: the count of the range's picked dishes or categories, e.g. 适用菜品(0), beside the add control.
     */
    @NonNull
    private final android.widget.TextView countText;


    /**
     * Built with this binding as the callback and id 1, so clicks reach onItemClick.
     */
    @Nullable
    private final View.OnClickListener clickCallback;;

    public DishLabelsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, slots 0 to 9, that the private constructor
        // indexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DishLabelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
                , (com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[2];
        this.secondLayout.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.thirdLayout = (android.widget.LinearLayout) bindings[4];
        this.thirdLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[9];
        this.countText.setTag(null);
        this.scopeLineView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        this.clickCallback = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a value has not yet reached the views.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Since 0x4 is in both the 0x5 and 0x7 masks, a full invalidation refreshes every
            // data-driven view and also runs the setup block.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DishScopeAdapter.ViewHolder viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNotEqualNull = false;



        // The view model is read into a local once, so it cannot turn null between the check and
        // the call. The click position and view are ignored.
        viewModelNotEqualNull = (viewModel) != (null);
        if (viewModelNotEqualNull) {

            viewModel.showVersionTip(StoreFeatureSwitch.PROMOTION_DISH_SCOPE);


        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable DishScopeAdapter.ViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 appears only in the 0x7 mask, so a new view model updates only the
            // low-version tag.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable SelectDishVO Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 is in both masks, so new data refreshes the texts, the section visibility
            // and the tag.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during binding sets fresh
            // bits and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentViewModelabs
        SelectDishVO currentViewModelabs = mData;
        // field currentViewModel
        DishScopeAdapter.ViewHolder currentViewModel = mViewModel;
        // field currentViewModelDishApplicabilityGetLabelAndroidStringDishApplicabilityByLabelsCurrentViewModelabsGetDishesScopeType
        String currentViewModelDishApplicabilityGetLabelAndroidStringDishApplicabilityByLabelsCurrentViewModelabsGetDishesScopeType = null;
        // field currentViewModelabsGetLabel
        String currentViewModelabsGetLabel = null;
        // field currentViewModelabsGetTitle
        String currentViewModelabsGetTitle = null;
        // field currentViewModelAbsIsNotAllDishes() ? View.VISIBLE : View.GONE
        int currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE = 0;
        // field currentViewModelabsGetDishesScopeType
        int currentViewModelabsGetDishesScopeType = 0;
        // field DishApplicability....
        DishApplicability currentViewModelDishApplicabilityTypeVarCurrentViewModelabsGetDishesScopeType = null;
        // field currentViewModelAbsIsNotAllDishes()
        boolean currentViewModelAbsIsNotAllDishes = false;
        // field currentViewModel.isPartiallyApplicable(currentViewModelabs)
        boolean currentViewModelAbsIsPartiallyApplicable = false;


        if ((dirtyFlags & 0x7L) != 0) {

            // Data fields are read only when data changed or on a full invalidation. A
            // view-model-only change skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                // With null data the defaults stay: null title and label, scope type 0, and
                // isNotAllDishes false, which hides the sections.
                if (currentViewModelabs != null) {
                    // read currentViewModelabs.title
                    currentViewModelabsGetTitle = currentViewModelabs.getTitle();
                    // read currentViewModelabs.dishesScopeType
                    currentViewModelabsGetDishesScopeType = currentViewModelabs.getDishesScopeType();
                    // read currentViewModelabs.label
                    currentViewModelabsGetLabel = currentViewModelabs.getLabel();
                    // read currentViewModelabs.isNotAllDishes()
                    currentViewModelAbsIsNotAllDishes = currentViewModelabs.isNotAllDishes();
                }
                if(currentViewModelAbsIsNotAllDishes) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }



                // read DishApplicability.fromCode(currentViewModelabsGetDishesScopeType)
                currentViewModelDishApplicabilityTypeVarCurrentViewModelabsGetDishesScopeType = DishApplicability.fromCode(currentViewModelabsGetDishesScopeType);


                if (currentViewModelAbsIsNotAllDishes) {
                    currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE = View.VISIBLE;
                } else {
                    currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE = View.GONE;
                }
                if (currentViewModelDishApplicabilityTypeVarCurrentViewModelabsGetDishesScopeType != null) {
                    // read DishApplicability.fromCode(currentViewModelabs.getDishesScopeType()).getLabel()
                    currentViewModelDishApplicabilityGetLabelAndroidStringDishApplicabilityByLabelsCurrentViewModelabsGetDishesScopeType = currentViewModelDishApplicabilityTypeVarCurrentViewModelabsGetDishesScopeType.getLabel();
                }
            }
                // Runs for any of the three bits and passes the data even when it is null. For
                // example, setViewModel alone gives flags 0x2: the 0x7 block runs and the 0x5
                // block does not.
                if (currentViewModel != null) {
                    // read currentViewModel.isPartiallyApplicable(currentViewModelabs)
                    currentViewModelAbsIsPartiallyApplicable = currentViewModel.isPartiallyApplicable(currentViewModelabs);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The second section, the divider and the third section share one visibility, shown
            // only when not all dishes apply.
            this.secondLayout.setVisibility(currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE);
            this.divider.setVisibility(currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE);
            this.thirdLayout.setVisibility(currentViewModelAbsIsNotAllDishesViewVISIBLEViewGONE);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setText(this.scopeLineView, currentViewModelDishApplicabilityGetLabelAndroidStringDishApplicabilityByLabelsCurrentViewModelabsGetDishesScopeType);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.scopeLineView, currentViewModelabsGetTitle);
            BindingAdapters.bindLabel(this.countText, currentViewModelabsGetLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on a full invalidation: the bold text and the click listener are applied
            // once, not on every data change.
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTextBold(this.scopeLineView, Boolean.TRUE);
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagClick(this.scopeLineView, clickCallback);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The tag's visibility follows the view model's result for the current data.
            com.sankuai.ngboss.ui.line.NGSingleLineView.setLowVersionTagVisible(this.scopeLineView, currentViewModelAbsIsPartiallyApplicable);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel and data ids are accepted. A value of the wrong type fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((DishScopeAdapter.ViewHolder) variable);
        } else if (BR.data == variableId) {
            setData((SelectDishVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
