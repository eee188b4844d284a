/*
 * Binds a dish-parameter detail layout to a fragment (the category variable) and a view model,
 * following the Android data binding pattern. Setters and LiveData callbacks only record bits in
 * dirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits and
 * updates only the views they affect. The view model's finish state switches the close icon,
 * subtitle and title margin, and its toast message fills the title text. The fragment receives
 * clicks through four small reusable listener classes, and an included title bar binding follows
 * this one's invalidation, pending checks, lifecycle owner and execution.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.BaseDishParameterViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.LifecycleOwner;

public class DishParameterBinding extends DishMethodCategoryDetailBinding implements ClickListenerAdapter.ItemClickCallback {

    /**
     * Describes the one included layout (the title bar) placed inside the view at binding slot 1;
     * it is filled in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding expressions to binding slots 9 to 11 so mapBindings can
     * place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * Sends subtitle clicks to onItemClick with id 1; it is created once per binding and attached
     * only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Listener instances are created on first use in executeBindings and after that only re-bound,
     * so the views keep the same listener objects when the category changes.
     */
    private EditClickListener editClickListener;
    private BackClickListener backClickListener;
    private ResetClickListener resetClickListener;
    private DeleteClickListener deleteClickListener;
    // Bits: 1 finish state, 2 title bar, 4 toast message, 8 category, 16 view model, 32 full rebind.
    private long dirtyFlags;

    public DishParameterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 12-slot array, filling it from the tagged views,
        // the included layout and the id table; the private constructor then reads the slots by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, sViewsWithIds));
    }

    private DishParameterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the parent is the count of observed local fields, matching ids 0 to 2
        // handled in onFieldChange.
        super(bindingComponent, root, 3, (Button) bindings[7], (ButtonItemBinding) bindings[8], (LinearLayout) bindings[11], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[6], (RecyclerView) bindings[10], (LinearLayout) bindings[9], (TextView) bindings[5]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags that mapBindings read are cleared once each view is captured.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.addButton.setTag(null);
        // Registers the included title bar as a child binding so it takes part in this binding's
        // lifecycle.
        this.setContainedBinding(this.titleBar);
        this.closeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.deleteButton.setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(root);
        this.clickListener = new ClickListenerAdapter(this, 1);
        // Ends in a full rebind state (bit 32 only, replacing the -1 above), so the first
        // executeBindings sets every view.
        this.invalidateAll();
    }

    /**
     * Each onChange helper marks its bit only for a whole-object change (BR._all) and returns true
     * so a rebind is scheduled; any other field id is ignored and returns false.
     */
    private boolean onChangeTitleBar(ButtonItemBinding ButtonItemBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFinishState(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeToastMessage(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title bar also counts, even when this binding's own flags
        // are clear.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because bit 32 alone passes every mask checked in
            // executeBindings (40, 49, 52, 53 and 32).
            this.dirtyFlags = 32L;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 is the finish state LiveData, 2 the
        // toast message LiveData, 1 the included title bar.
        switch (localFieldId) {
            case 0:
                return this.onChangeFinishState((MutableLiveData) object, fieldId);
            case 1:
                return this.onChangeTitleBar((ButtonItemBinding) object, fieldId);
            case 2:
                return this.onChangeToastMessage((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reached through clickListener when the subtitle is clicked; the position and view
        // arguments are not used, and the click only asks the view model, if one is set, to load
        // its data.
        BaseDishParameterViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.loadData();
        }

    }

    @Override
    public void setCategory(@Nullable BaseDishParamDetailFragment category) {
        this.category = category;
        synchronized (this) {
            // Bit 8 falls only in mask 40, so a new category rebinds the click listeners and
            // nothing else.
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BaseDishParameterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 falls in masks 49 and 52, so a new view model re-registers both LiveData
            // observers and refreshes visibility, margin and title text, but not the click
            // listeners.
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseDishParamDetailFragment category = this.category;
        BaseDishParameterViewModel viewModel = this.viewModel;
        DeleteClickListener deleteListener = null;
        EditClickListener editListener = null;
        BackClickListener backListener = null;
        ResetClickListener resetListener = null;
        String toastMessage = null;
        float zooKey = 0.0F;
        int gone = 0;
        int visible = 0;
        // Mask 40 is bits 8 and 32. With a null category all four listeners stay null, and the
        // block below then removes the click listeners from those views.
        if ((dirtyFlags & 40L) != 0L && category != null) {
            editListener = this.editClickListener;
            if (editListener == null) {
                editListener = new EditClickListener();
                this.editClickListener = editListener;
            }

            // bind stores the fragment and, for a non-null one, returns the same instance.
            editListener = editListener.bind(category);
            backListener = this.backClickListener;
            if (backListener == null) {
                backListener = new BackClickListener();
                this.backClickListener = backListener;
            }

            backListener = backListener.bind(category);
            resetListener = this.resetClickListener;
            if (resetListener == null) {
                resetListener = new ResetClickListener();
                this.resetClickListener = resetListener;
            }

            resetListener = resetListener.bind(category);
            deleteListener = this.deleteClickListener;
            if (deleteListener == null) {
                deleteListener = new DeleteClickListener();
                this.deleteClickListener = deleteListener;
            }

            deleteListener = deleteListener.bind(category);
        }

        // Mask 53 is the union of the two LiveData branches below (49 and 52).
        if ((53L & dirtyFlags) != 0L) {
            long finishStateKey;
            if ((dirtyFlags & 49L) != 0L) {
                LiveData<Boolean> finishState = viewModel != null ? viewModel.finishState : null;
                // Registering slot 0 ties the observer to the current LiveData, or passes null
                // when there is no view model, so later value changes arrive as onFieldChange case
                // 0.
                this.updateLiveDataRegistration(0, finishState);
                // A missing LiveData or a null value unboxes to false.
                boolean visibleKey = ViewDataBinding.safeUnbox(finishState != null ? (Boolean) finishState.getValue() : null);
                if ((dirtyFlags & 49L) != 0L) {
                    if (visibleKey) {
                        dirtyFlags |= 640L;
                        finishStateKey = 2048L;
                    } else {
                        dirtyFlags |= 320L;
                        finishStateKey = 1024L;
                    }

                    dirtyFlags |= finishStateKey;
                }

                // Example: finish state true gives the ng_px30 dimension as left margin, hides the
                // close icon and shows the subtitle; false gives ng_px0, shows the close icon and
                // hides the subtitle.
                zooKey = visibleKey ? this.titleText.getResources().getDimension(DimenRes2.ng_px30) : this.titleText.getResources().getDimension(DimenRes2.ng_px0);
                gone = visibleKey ? View.GONE : View.VISIBLE;
                visible = visibleKey ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 52L) != 0L) {
                LiveData<String> toastMsgKey = viewModel != null ? viewModel.toastMessage : null;
                this.updateLiveDataRegistration(2, toastMsgKey);
                if (toastMsgKey != null) {
                    // With no view model or no value, toastMessage stays null and is passed to
                    // setText as null.
                    toastMessage = (String) toastMsgKey.getValue();
                }
            }
        }

        if ((dirtyFlags & 40L) != 0L) {
            // Routing as written: the add button calls onDeleteClick, the close icon
            // onCancelClick, the delete button onAddLinkClick and the empty text onLinkClick.
            this.addButton.setOnClickListener(editListener);
            this.closeIcon.setOnClickListener(backListener);
            this.deleteButton.setOnClickListener(deleteListener);
            this.emptyText.setOnClickListener(resetListener);
        }

        if ((dirtyFlags & 49L) != 0L) {
            this.closeIcon.setVisibility(gone);
            MarginBindingAdapters.setMarginLeft(this.titleText, zooKey);
            this.subtitleText.setVisibility(visible);
        }

        if ((dirtyFlags & 52L) != 0L) {
            // The toast message LiveData supplies the title text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, toastMessage);
        }

        if ((dirtyFlags & 32L) != 0L) {
            // This listener never changes, so it is attached only on a full rebind.
            this.subtitleText.setOnClickListener(this.clickListener);
        }

        // The included title bar runs its own pending bindings last, after this layout's views are
        // set.
        ViewDataBinding.executeBindingsOn(this.titleBar);
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        // The included layout goes into binding slot 8, which the constructor casts to
        // ButtonItemBinding.
        includedLayouts.setIncludes(1, new String[]{"ng_base_state_view"}, new int[]{8}, new int[]{LayoutRes4.ng_base_state_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_name_layout, 9);
        sViewsWithIds.put(ViewIds8.ng_methods_rcv, 10);
        sViewsWithIds.put(ViewIds8.ng_bottom_ll, 11);
    }

    /**
     * Each listener class holds one fragment reference. bind returns null for a null fragment so
     * the view can be left without a listener, and onClick relies on bind having received a
     * non-null fragment.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private BaseDishParamDetailFragment fragment;

        public DeleteClickListener bind(BaseDishParamDetailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onAddLinkClick(view);
        }
    }

    /**
     * Sends clicks to onLinkClick on the bound fragment.
     */
    public static class ResetClickListener implements View.OnClickListener {
        private BaseDishParamDetailFragment fragment;

        public ResetClickListener bind(BaseDishParamDetailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onLinkClick(view);
        }
    }

    /**
     * Sends clicks to onCancelClick on the bound fragment.
     */
    public static class BackClickListener implements View.OnClickListener {
        private BaseDishParamDetailFragment fragment;

        public BackClickListener bind(BaseDishParamDetailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onCancelClick(view);
        }
    }

    /**
     * Sends clicks to onDeleteClick on the bound fragment.
     */
    public static class EditClickListener implements View.OnClickListener {
        private BaseDishParamDetailFragment fragment;

        public EditClickListener bind(BaseDishParamDetailFragment fragment) {
            this.fragment = fragment;
            return fragment == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.fragment.onDeleteClick(view);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.category == variableId) {
            setCategory((BaseDishParamDetailFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((BaseDishParameterViewModel) variable);
        } else {
            return false;
        }
        // Both known variables report true, even when the value passed is null.
        return true;
    }
}
