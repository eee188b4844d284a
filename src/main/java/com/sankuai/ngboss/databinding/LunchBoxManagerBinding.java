/*
 * Implements the lunch-box background binding with a prompt text and two buttons whose clicks
 * reach the current ParamsDisplayItem. Dirty bit 0x2 marks a new dishParameters, and 0x4, set by
 * invalidateAll, marks everything. A pass with 0x4 writes the fixed prompt, title and listeners.
 * Any pass with 0x2 or 0x4 copies the item's title and subtitle onto the manage and bottom
 * buttons. Clicks go through two ClickCallbackHandler instances built with ids 1 and 2, which
 * _internalCallbackOnClick switches on.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.sankuai.ngboss.BR;

public class LunchBoxManagerBinding extends LunchBoxBgBinding implements com.sankuai.ngboss.generated.callback.ClickCallbackHandler.OnClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS = new android.util.SparseIntArray();

    static {
        // Slots 5 and 6 are the bottom layout and the list, found by id; slots 0 to 4 are the
        // views bound below.
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ng_bottom_ll, 5);
        VIEWS_WITH_IDS.put(com.sankuai.ngboss.R.id.ng_dish_lunch_box, 6);
    }
    /**
     * Held here because the parent has no field for it; it is slot 4.
     */
    private final android.widget.TextView promptText;
    /**
     * Built once in the constructor, so every rebind attaches the same listener instances.
     */
    private final android.view.View.OnClickListener bottomClickListener;
    private final android.view.View.OnClickListener manageClickListener;
    private long mDirtyFlags = -1L;

    public LunchBoxManagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private LunchBoxManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[1]
            );
        this.promptText = (android.widget.TextView) bindings[4];
        this.promptText.setTag(null);
        this.bottomButton.setTag(null);
        this.lunchBoxLayout.setTag(null);
        this.lunchBoxTitleLine.setTag(null);
        this.manageButton.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 select the branch in _internalCallbackOnClick; swapping them would swap the
        // two buttons' actions.
        this.bottomClickListener = new com.sankuai.ngboss.generated.callback.ClickCallbackHandler(this, 2);
        this.manageClickListener = new com.sankuai.ngboss.generated.callback.ClickCallbackHandler(this, 1);
        // Runs after the listeners exist, because the first pass (0x4) attaches them to the
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDishUiState(com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxFragment DishUiState) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and no binding pass
        // reads this field.
        this.mDishUiState = DishUiState;
    }

    @Override
    public void setDishParameters(com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem DishParameters) {
        this.mDishParameters = DishParameters;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dishParameters);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so the pass reads a single item.
        com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem dishParameters = mDishParameters;
        java.lang.String dishParametersTitle = null;
        java.lang.String dishParametersSubtitle = null;

        // With a null item, the title and subtitle stay null, so both buttons get null text.
        if (((dirtyFlags & 0x6L) != 0) && (dishParameters != null)) {
            // read dishParameters.title
            dishParametersTitle = dishParameters.getTitle();
            // read dishParameters.subtitle
            dishParametersSubtitle = dishParameters.getSubtitle();
        }
        // 0x4 is set only by invalidateAll, so these fixed texts and listeners are written on the
        // first pass and after later full invalidations, not on each item change.
        if ((dirtyFlags & 0x4L) != 0) {
            java.lang.String promptTextPlaceholder0 = promptText.getResources().getString(com.sankuai.ngboss.R.string.ng_dish_lunch_box_manager_prompt_text);
            TextViewBindingAdapter.setText(this.promptText, promptTextPlaceholder0);
            this.bottomButton.setOnClickListener(bottomClickListener);
            // The title is a literal string, unlike the prompt above, which comes from a resource.
            com.sankuai.ngboss.ui.line.NGSingleLineView.setTitle(this.lunchBoxTitleLine, "\u9910\u76d2\u552e\u5356\u8bbe\u7f6e");
            this.manageButton.setOnClickListener(manageClickListener);
        }
        // Example: after setDishParameters the flags are 0x2; 0x2 & 0x6 is nonzero, so both
        // buttons are relabeled while the 0x4 block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.bottomButton, dishParametersSubtitle);
            TextViewBindingAdapter.setText(this.manageButton, dishParametersTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 belongs to the manage button and 2 to the bottom button; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem dishParameters = mDishParameters;
                boolean dishParametersJavaLangObjectNull = (dishParameters) != (null);
                if (dishParametersJavaLangObjectNull) {
                    // The manage button calls onBindView and the bottom button calls onViewClick,
                    // each with the clicked view; a null item makes either click a no-op.
                    dishParameters.onBindView(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem dishParameters = mDishParameters;
                boolean dishParametersJavaLangObjectNull = (dishParameters) != (null);
                if (dishParametersJavaLangObjectNull) {
                    dishParameters.onViewClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The dishUiState branch also returns true, although its setter only stores the value.
        if (BR.dishParameters == variableId) {
            setDishParameters((com.sankuai.ngboss.mainfeature.dish.parameters.ParamsDisplayItem) variable);
        } else if (BR.dishUiState == variableId) {
            setDishUiState((com.sankuai.ngboss.mainfeature.dish.parameters.ui.LunchBoxFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
