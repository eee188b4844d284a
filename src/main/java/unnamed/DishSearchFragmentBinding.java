/*
 * Binds a search layout to an ItemActionHandler view model. The constructor maps the inflated
 * views and sets their tags and listeners, and each setViewModel or invalidateAll call marks bits
 * in dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the title, subtitle and action label once, and pushes text, hint and visibility to
 * the two buttons and the search box. The two click listeners route through onItemClick to the
 * handler, and the included toolbar binding is invalidated, checked and executed along with this
 * one.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class DishSearchFragmentBinding extends DishRelatedBinding implements ClickListenerAdapter.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots match the count passed to mapBindings, and the constructor casts slots 0
        // through 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 4, the FrameLayout, hosts the include; the included layout's binding lands in slot
        // 5.
        sIncludes.setIncludes(4, new String[]{"ng_base_state_view"}, new int[]{5}, new int[]{LayoutRes4.ng_base_state_view});
        // Views found only by id go to fixed slots 6, 7 and 8, which the constructor casts to a
        // LinearLayout, a TextView and a RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_bottom_ll, 6);
        sViewsWithIds.put(ViewIds8.ng_search_empty_text, 7);
        sViewsWithIds.put(ViewIds8.ng_dish_related_rcv, 8);
    }
    private final FrameLayout boundView0;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback2;
    /**
     * Bit 0x1 marks a change in the included toolbar binding, 0x2 a new view model and 0x4 a full
     * invalidate that also reattaches listeners; the starting value -1 sets every bit until the
     * constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1L;
    public DishSearchFragmentBinding(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DishSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the numbering used by mapBindings; a wrong index throws
        // ClassCastException at construction.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[0]
                , (RecyclerView) bindings[8]
                , (DishSearchEditBox) bindings[1]
                , (TextView) bindings[7]
                , (Button) bindings[2]
                , (ButtonItemBinding) bindings[5]
                );
        this.boundView0 = (FrameLayout) bindings[4];
        // Clears the tags that mapBindings used to locate these views.
        this.boundView0.setTag(null);
        this.clearButton.setTag(null);
        this.emptyLayout.setTag(null);
        this.searchBox.setTag(null);
        this.confirmButton.setTag(null);
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        // The ids 1 and 2 given to the adapters are the sourceId values that onItemClick switches
        // on.
        this.callback1 = new ClickListenerAdapter(this, 1);
        this.callback2 = new ClickListenerAdapter(this, 2);
        // Sets 0x4 so the first executeBindings attaches the listeners and reads the view model,
        // and invalidates the toolbar too.
        invalidateAll();

    }
    private boolean onChangeViewModelFlag(ButtonItemBinding viewModel, int fieldId) {
        // Only a whole-object change (BR._all) on local field 0, the toolbar binding, marks 0x1; a
        // specific property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Either pending bits of its own or pending work in the included toolbar binding
            // counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so bits 0x1 and 0x2 are dropped; 0x4 still falls inside the
            // 0x6 mask, so executeBindings reads the view model anyway.
            dirtyFlags = 0x4L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFlag((ButtonItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // itemActionHandler != null
        boolean itemActionHandlerJavaLangObjectNull = false;
        // itemActionHandler
        ItemActionHandler itemActionHandler = viewModel;

        // A null view model makes both clicks do nothing. Source 1 is the confirm button's
        // listener and calls onItemClick; source 2 is the clear button's listener and calls
        // onItemLongClick, not onItemClick.
        itemActionHandlerJavaLangObjectNull = (itemActionHandler) != (null);
        if (itemActionHandlerJavaLangObjectNull) {

            switch(sourceId) {
                case 2: {
                    itemActionHandler.onItemLongClick(callbackArg_0);
                    break;
                }
                case 1: {
                    itemActionHandler.onItemClick(callbackArg_0);
                    break;
                }
            }
        }
    }
    @Override
    public void setViewModel(@Nullable ItemActionHandler viewModel) {
        // Stores the handler before raising 0x2, so the rebind reads the new value;
        // notifyPropertyChanged tells observers of the viewModel property.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means bits set on another thread during
            // this pass stay for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemActionHandler viewModel = this.viewModel;
        boolean viewModelGetTitleJavaLangStringLengthClassInt0Boolean12 = false;
        String viewModelGetTitleJavaLangStringInt = null;
        boolean viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean14 = false;
        int viewModelGetTitleJavaLangStringLength13 = 0;
        int viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean20 = 0;
        String viewModelGetActionLabelJavaLangStringInt = null;
        boolean viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean21 = false;
        String viewModelGetSubtitleJavaLangStringInt = null;
        boolean viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean17 = false;
        boolean viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean24 = false;
        int viewModelGetActionLabelJavaLangStringLength16 = 0;
        boolean viewModelGetTitleJavaLangStringLengthClassInt0Boolean11 = false;
        int viewModelGetSubtitleJavaLangStringLength18 = 0;
        int viewModelGetTitleJavaLangStringLengthClassInt0Boolean10 = 0;
        int viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean23 = 0;

        // Mask 0x6 covers a new view model or a full invalidate. With a null view model all three
        // strings stay null and their lengths stay 0, so every view is hidden and its text set to
        // null.
        if((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                // read viewModel.getTitle()
                viewModelGetTitleJavaLangStringInt = viewModel.getTitle();
                // read viewModel.getSubtitle()
                viewModelGetSubtitleJavaLangStringInt = viewModel.getSubtitle();
                // read viewModel.getActionLabel()
                viewModelGetActionLabelJavaLangStringInt = viewModel.getActionLabel();
            }

            // Null and empty strings both end with length 0: a title of "" or null gives GONE,
            // while a title of "OK" has length 2 and gives VISIBLE.
            if (viewModelGetTitleJavaLangStringInt != null) {
                // read viewModel.getTitle().length()
                viewModelGetTitleJavaLangStringLength13 = viewModelGetTitleJavaLangStringInt.length();
            }
            if (viewModelGetSubtitleJavaLangStringInt != null) {
                // read viewModel.getSubtitle().length()
                viewModelGetSubtitleJavaLangStringLength18 = viewModelGetSubtitleJavaLangStringInt.length();
            }
            if (viewModelGetActionLabelJavaLangStringInt != null) {
                // read viewModel.getActionLabel().length()
                viewModelGetActionLabelJavaLangStringLength16 = viewModelGetActionLabelJavaLangStringInt.length();
            }

            // read (viewModel.getTitle().length()) == (0)
            viewModelGetTitleJavaLangStringLengthClassInt0Boolean12 = (viewModelGetTitleJavaLangStringLength13) == (0);
            // read (viewModel.getSubtitle().length()) == (0)
            viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean14 = (viewModelGetSubtitleJavaLangStringLength18) == (0);
            // read (viewModel.getActionLabel().length()) == (0)
            viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean17 = (viewModelGetActionLabelJavaLangStringLength16) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetTitleJavaLangStringLengthClassInt0Boolean12) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean14) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean17) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read (viewModel.getTitle().length()) == (0) ? android.view.View.GONE : android.view.View.VISIBLE
                viewModelGetTitleJavaLangStringLengthClassInt0Boolean11 = viewModelGetTitleJavaLangStringLengthClassInt0Boolean12;
                viewModelGetTitleJavaLangStringLengthClassInt0Boolean10 = ((viewModelGetTitleJavaLangStringLengthClassInt0Boolean11) ? (View.GONE) : (View.VISIBLE));
                // read (viewModel.getSubtitle().length()) == (0) ? android.view.View.GONE : android.view.View.VISIBLE
                viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean21 = viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean14;
                viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean20 = ((viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean21) ? (View.GONE) : (View.VISIBLE));
                // read (viewModel.getActionLabel().length()) == (0) ? android.view.View.GONE : android.view.View.VISIBLE
                viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean24 = viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean17;
                viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean23 = ((viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean24) ? (View.GONE) : (View.VISIBLE));
        }
        // Listeners are attached only on a full invalidate, not on every view model change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearButton.setOnClickListener(callback2);
            this.confirmButton.setOnClickListener(callback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The subtitle drives the clear button, the action label drives the search box hint,
            // and the title drives the confirm button; each view's visibility follows whether its
            // string is empty.
            TextViewBindingAdapter.setText(this.clearButton, viewModelGetSubtitleJavaLangStringInt);
            this.clearButton.setVisibility(viewModelGetSubtitleJavaLangStringLengthClassInt0Boolean20);
            this.searchBox.setVisibility(viewModelGetActionLabelJavaLangStringLengthClassInt0Boolean23);
            DishSearchEditBox.setHintText(this.searchBox, viewModelGetActionLabelJavaLangStringInt);
            TextViewBindingAdapter.setText(this.confirmButton, viewModelGetTitleJavaLangStringInt);
            this.confirmButton.setVisibility(viewModelGetTitleJavaLangStringLengthClassInt0Boolean10);
        }
        // Runs the included toolbar's pending bindings after this layout's own, on every
        // executeBindings pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable of another type passed for BR.viewModel throws ClassCastException here.
        if (BR.viewModel == variableId) {
            setViewModel((ItemActionHandler) variable);
        } else {
            return false;
        }
        return true;
    }
}
