/*
 * Binds an editable combo-group screen for Android data binding. Fields of the DishComboGroupTO
 * fill and gate the inputs, the enabled flag toggles the bottom bar, and the view model's
 * countLiveData shows or hides the tips view and the optional layout. Clicks go to the
 * DishComboGroupFragment presenter through numbered ClickListenerAdapter callbacks and two
 * reusable listener classes. Each setter ORs in a dirty bit and requests a rebind. executeBindings
 * then takes a snapshot of the bits, clears them under the lock, and updates only the view groups
 * whose inputs changed. The percent field works both ways: its text watcher writes each edit back
 * into the current group.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.ui.edit.NgInputEditText;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;

/**
 * Acts as the ItemClickCallback for all four ClickListenerAdapter instances, so a single
 * onItemClick method serves the set button, the edit icon, the selected-SKU view and the SKU list.
 */
public class DishComboGroupBindingImpl extends DishComboGroupBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are 28 binding slots in total; the layout at slot 1 includes
        // ng_dish_combo_set_tips, whose binding is placed in slot 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(1, new String[]{"ng_dish_combo_set_tips"}, new int[]{16}, new int[]{R.layout.ng_dish_combo_set_tips});
        // Views at slots 17 to 27 are located only by id so the base class can get references to
        // them; no expression in this class binds them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_optional_group_title, 17);
        sViewsWithIds.put(R.id.ng_ll_dish_combo_optional, 18);
        sViewsWithIds.put(R.id.ng_optional_group_price, 19);
        sViewsWithIds.put(R.id.ng_dish_combo_optional_group_title, 20);
        sViewsWithIds.put(R.id.ng_tv_dish_combo_optional_group_num, 21);
        sViewsWithIds.put(R.id.ng_tv_dish_combo_optional_group_price, 22);
        sViewsWithIds.put(R.id.ng_rv_dish_combo_optional_group_list, 23);
        sViewsWithIds.put(R.id.ng_tv_dish_combo_optional_group_required_num, 24);
        sViewsWithIds.put(R.id.ng_dish_selected_num, 25);
        sViewsWithIds.put(R.id.ng_dish_combo_edit_operation, 26);
        sViewsWithIds.put(R.id.ng_dish_association, 27);
    }

    @NonNull
    private final RelativeLayout mRootView;
    @NonNull
    private final LinearLayout mHeaderLayout;
    @NonNull
    private final View mTipsView;
    @NonNull
    private final RelativeLayout mOptionalLayout;
    /**
     * The included tips binding. Invalidation, pending-binding checks, the lifecycle owner and
     * execution are all forwarded to it, so it refreshes together with this binding.
     */
    @Nullable
    private final AbstractTitleBinding mIncludeTips;
    @NonNull
    private final Button mSetButton;
    @NonNull
    private final RelativeLayout mBottomLayout;
    @NonNull
    private final View mBottomDivider;
    /**
     * Each of these wraps this binding with a fixed id, and the id selects the branch in
     * onItemClick.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * These listener instances are created lazily once and then rebound to whichever presenter is
     * current, so no new listener objects are made on each pass.
     */
    private CheckClickListener mCheckListener;
    private RemoveClickListener mRemoveListener;
    /**
     * Attached to the percent input as its text-change callback. It reads the current text and
     * stores it as the group's percent string; when no group has been set, the edit is dropped.
     */
    private ChangeListener percentListener = new ChangeListener() {
        @Override
        public void onChange() {
            String percentStr = TextViewBindingAdapter.getTextString(DishComboGroupBindingImpl.this.percentInput);
            DishComboGroupTO group = DishComboGroupBindingImpl.this.dishComboGroup;

            if ((group != null ? 1 : 0) != 0) {
                group.setPercentStr(percentStr);
            }
        }
    };
    // Bits: 0x1 count live data, 0x2 dishComboGroup, 0x4 enabledFlag, 0x8 presenter, 0x10 viewModel, 0x20 static bindings
    private long mDirtyFlags = -1L;


    /**
     * Maps the root's view tree into the 28-slot array, using the include and id tables above,
     * before the private constructor casts the entries.
     */
    public DishComboGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private DishComboGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves a single observable slot, which is the count
        // LiveData registered in executeBindings as field 0.
        super(bindingComponent, root, 1, (NgInputEditText) bindings[13], (DishAssocitionView) bindings[27], (NGSwitchLineView) bindings[14], (LinearLayout) bindings[26], (RelativeLayout) bindings[20], (NgInputEditText) bindings[4], (TextView) bindings[25], (ImageView) bindings[9], (ImageView) bindings[10], (LinearLayout) bindings[18], (TextView) bindings[19], (TextView) bindings[17], (RecyclerView) bindings[23], (TextView) bindings[8], (NGSingleLineEditView) bindings[2], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[24], (TextView) bindings[6], (TextView) bindings[7]);


        mRootView = ((RelativeLayout) bindings[0]);
        // Clears the tag that was used to locate the view during mapping; the other directly bound
        // views below are handled the same way.
        mRootView.setTag(null);


        mHeaderLayout = ((LinearLayout) bindings[1]);
        mHeaderLayout.setTag(null);


        mTipsView = ((View) bindings[11]);
        mTipsView.setTag(null);


        mOptionalLayout = ((RelativeLayout) bindings[12]);
        mOptionalLayout.setTag(null);


        mIncludeTips = ((AbstractTitleBinding) bindings[16]);

        // Registers the include as a child binding of this one, so it takes part in this binding's
        // rebinding.
        setContainedBinding(mIncludeTips);
        mSetButton = ((Button) bindings[15]);

        mSetButton.setTag(null);


        mBottomLayout = ((RelativeLayout) bindings[3]);
        mBottomLayout.setTag(null);


        mBottomDivider = ((View) bindings[5]);
        mBottomDivider.setTag(null);



        amountInput.setTag(null);
        repeatSelectBox.setTag(null);
        percentInput.setTag(null);
        checkView.setTag(null);
        removeView.setTag(null);
        skuEditIcon.setTag(null);
        groupNameInput.setTag(null);
        selectedSkusView.setTag(null);
        skuListView.setTag(null);
        setRootTag(root);

        // The ids 1 to 4 must match the cases in onItemClick; for example, id 4 is the set
        // button's callback and leads to saveGroup.
        mCallback4 = new ClickListenerAdapter(this, 4);
        mCallback1 = new ClickListenerAdapter(this, 1);
        mCallback2 = new ClickListenerAdapter(this, 2);
        mCallback3 = new ClickListenerAdapter(this, 3);

        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // variable is ever set.
        invalidateAll();
    }

    /**
     * Only a whole-value change (BR._all) marks the count bit 0x1. Returning true tells the base
     * class that a rebind is needed; any other field id is ignored.
     */
    private boolean onLiveDataChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        // The included binding is checked as well, so a pending change in the tips layout also
        // counts as pending here.
        if (mIncludeTips.hasPendingBindings()) {
            return true;
        }


        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the 0x20 bit. Every mask tested in executeBindings (0x22, 0x24, 0x28, 0x31
            // and 0x20) contains it, so this one bit reruns every view group.
            mDirtyFlags = 32;
        }

        mIncludeTips.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, …). No
            // other id is observed, so any other id returns false.
            case 0:
                return onLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on so the included binding observes its LiveData under the same
        // lifecycle.
        mIncludeTips.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        DishComboGroupFragment groupPresenter;
        switch (callbackId) {
            default:
                return;
            case 1:
                groupPresenter = this.presenter;

                if ((groupPresenter != null ? 1 : 0) != 0) {
                    groupPresenter.openSelectedSkus();
                }
                return;
            case 2:
                groupPresenter = this.presenter;

                if ((groupPresenter != null ? 1 : 0) != 0) {
                    groupPresenter.openSkuList();
                }
                return;
            case 3:
                groupPresenter = this.presenter;

                if ((groupPresenter == null ? 0 : 1) == 0)
                    return;
                groupPresenter.openSkuPicker();
                return;
            case 4:
                groupPresenter = this.presenter;

                if ((groupPresenter != null ? 1 : 0) != 0) {
                    groupPresenter.saveGroup();
                }
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock means a setter that runs during this pass marks
            // its bit for the next pass, and that change is not lost.
            mDirtyFlags = 0;
        }

        // Reads each variable once, so a single pass works on one consistent set of values even if
        // a setter runs at the same time.
        DishComboGroupTO group = this.dishComboGroup;
        Boolean enabledFlagValue = this.enabledFlag;
        DishComboGroupFragment groupPresenter = this.presenter;
        DishComboViewModel groupViewModel = this.viewModel;
        boolean canMultiChecked = false;
        String percentStr = null;
        boolean canCheckbox = false;
        int skuEditVisibility = 0;
        float skuListDimension = 0.0F;
        int tipsVisibility = 0;
        String name = null;
        boolean nameEditable = false;
        boolean percentEditable = false;
        boolean switchDisabled = false;
        boolean relatedSkusEditable = false;
        boolean amountEditable = false;
        CheckClickListener checkClickListener = null;
        View.OnClickListener removeClickListener = null;

        // Runs when the group or the static bit changes. Permissions are checked by name. With a
        // null group every flag stays false, so the inputs become read-only, the switch is
        // disabled and off, and the name and percent text are null.
        if ((dirtyFlags & 0x22) != 0) {
            String checkboxPermission = ComboField.COMBO_CANCHECKBOX_PERMISSION.getPermissionName();
            String namePermission = ComboField.COMBO_NAME_PERMISSION.getPermissionName();
            String relatedSkuIdsPermission = ComboField.COMBO_RELATEDSKUIDS_PERMISSION.getPermissionName();
            String percentPermission = ComboField.COMBO_PERCENT_PERMISSION.getPermissionName();
            String amountPermission = ComboField.COMBO_AMOUNT_PERMISSION.getPermissionName();

            if (group != null) {
                canMultiChecked = group.getCanMultiChecked();

                canCheckbox = group.hasPermission(checkboxPermission);
                percentStr = group.getPercentStr();
                name = group.getName();

                nameEditable = group.hasPermission(namePermission);
                relatedSkusEditable = group.hasPermission(relatedSkuIdsPermission);
                percentEditable = group.hasPermission(percentPermission);
                amountEditable = group.hasPermission(amountPermission);
            }
            if ((dirtyFlags & 0x22) != 0) {
                if (relatedSkusEditable) {
                    dirtyFlags |= 0x80;
                    dirtyFlags |= 0x8000;
                } else {
                    dirtyFlags |= 0x40;
                    dirtyFlags |= 0x4000;
                }
            }
            switchDisabled = !canCheckbox;
            // 0 is VISIBLE and 8 is GONE. The edit icon shows only when the related SKUs can be
            // edited, and the list's right margin then grows from ng_px0 to ng_px40.
            skuEditVisibility = relatedSkusEditable ? 0 : 8;
            skuListDimension = relatedSkusEditable ? skuListView.getResources().getDimension(R.dimen.ng_px40) : skuListView.getResources().getDimension(R.dimen.ng_px0);
        }

        int bottomVisibility;

        if ((dirtyFlags & 0x24) != 0) {
            // A null flag unboxes to false. So a true flag hides the bottom bar (8), and false or
            // null shows it (0).
            boolean flagValue = ViewDataBinding.safeUnbox(enabledFlagValue);
            if ((dirtyFlags & 0x24) != 0) {
                dirtyFlags |= flagValue ? 8192 : 4096;
            }

            bottomVisibility = flagValue ? 8 : 0;
        } else {
            // This value is only applied under the 0x24 mask, so when that mask is clear the
            // default is never used.
            bottomVisibility = 0;
        }
        int optionalVisibility = 0;
        // The listeners are built only when a presenter exists. Otherwise both stay null, and the
        // check and remove views lose their click listeners when the 0x28 block runs.
        if (((dirtyFlags & 0x28) != 0) && (groupPresenter != null)) {
            CheckClickListener checkListener = mCheckListener;
            if (checkListener == null) {
                checkListener = new CheckClickListener();
                mCheckListener = checkListener;
            }
            checkClickListener = checkListener.bind(groupPresenter);

            RemoveClickListener removeListener = mRemoveListener;
            if (removeListener == null) {
                removeListener = new RemoveClickListener();
                mRemoveListener = removeListener;
            }
            removeClickListener = removeListener.bind(groupPresenter);
        }

        if ((dirtyFlags & 0x31) != 0) {
            LiveData countLiveData = null;
            if (groupViewModel != null) {
                countLiveData = groupViewModel.countLiveData;
            }
            // Re-registering on each view-model change moves the observation to the new model's
            // countLiveData. Passing null stops observing.
            updateLiveDataRegistration(0, countLiveData);

            Integer count = null;
            if (countLiveData != null) {
                count = (Integer) countLiveData.getValue();
            }
            // A missing model, LiveData or value unboxes to 0. For example, count 0 makes both
            // views GONE and count 2 makes both VISIBLE; since count is an integer, the tests >= 1
            // and > 0 always agree.
            int countValue = ViewDataBinding.safeUnbox(count);
            boolean hasCount = countValue > 0;
            boolean showOptional = ViewDataBinding.safeUnbox(countValue >= 1);
            boolean showTips = ViewDataBinding.safeUnbox(hasCount);
            if ((dirtyFlags & 0x31) != 0) {
                dirtyFlags |= showOptional ? 512 : 256;
            }
            if ((dirtyFlags & 0x31) != 0) {
                dirtyFlags |= showTips ? 2048 : 1024;
            }
            optionalVisibility = showOptional ? 0 : 8;
            tipsVisibility = showTips ? 0 : 8;
        }

        if ((dirtyFlags & 0x31) != 0) {
            mTipsView.setVisibility(tipsVisibility);
            mOptionalLayout.setVisibility(optionalVisibility);
        }

        // Static setup that runs only after invalidateAll. It sets the click callbacks, the fixed
        // titles and hints, and the percent text watcher.
        if ((dirtyFlags & 0x20) != 0) {
            mSetButton.setOnClickListener(mCallback4);
            NGSwitchLineView.setDescription(repeatSelectBox, repeatSelectBox.getResources().getString(R.string.ng_dish_combo_group_select_tip));
            NGSwitchLineView.setTitle(repeatSelectBox, repeatSelectBox.getResources().getString(R.string.ng_dish_combo_group_can_multi_checked));
            // Only the last slot, the attribute-changed listener, is supplied, so percentListener
            // fires after every text change.
            TextViewBindingAdapter.setTextWatcher(percentInput, null, null, null, percentListener);
            skuEditIcon.setOnClickListener(mCallback3);
            NGSingleLineEditView.setDescription(groupNameInput, "");
            NGSingleLineEditView.setHint(groupNameInput, groupNameInput.getResources().getString(R.string.ng_dish_combo_group_name_tip));
            NGSingleLineEditView.setNecessaryVisible(groupNameInput, true);
            NGSingleLineEditView.setTag(groupNameInput, "");
            NGSingleLineEditView.setTitle(groupNameInput, groupNameInput.getResources().getString(R.string.ng_dish_combo_group_name));
            selectedSkusView.setOnClickListener(mCallback1);
            skuListView.setOnClickListener(mCallback2);
        }

        if ((dirtyFlags & 0x24) != 0) {
            mBottomLayout.setVisibility(bottomVisibility);
            mBottomDivider.setVisibility(bottomVisibility);
        }

        if ((dirtyFlags & 0x22) != 0) {
            NgInputEditText.setEditable(amountInput, amountEditable);
            NGSwitchLineView.setDisable(repeatSelectBox, switchDisabled);
            NGSwitchLineView.setSwitch(repeatSelectBox, canMultiChecked);
            // TextViewBindingAdapter.setText leaves the field alone when the content is unchanged,
            // so writing back the string that percentListener just stored does not reset the
            // cursor or loop.
            TextViewBindingAdapter.setText(percentInput, percentStr);
            NgInputEditText.setEditable(percentInput, percentEditable);
            skuEditIcon.setVisibility(skuEditVisibility);
            NGSingleLineEditView.setText(groupNameInput, name);
            // The hint string is passed again here, so the field keeps its hint when editability
            // switches.
            NGSingleLineEditView.setControlEditable(groupNameInput, nameEditable, groupNameInput.getResources().getString(R.string.ng_dish_combo_group_name_tip));
            MarginBindingAdapters.setMarginRight(skuListView, skuListDimension);
        }

        if ((dirtyFlags & 0x28) != 0) {
            checkView.setOnClickListener(checkClickListener);
            removeView.setOnClickListener(removeClickListener);
        }

        // Runs the include's own pending bindings at the end of every pass, whatever dirty bits
        // this binding had.
        ViewDataBinding.executeBindingsOn(mIncludeTips);
    }

    @Override
    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        // Each setter follows the same order: store the value, set its dirty bit under the lock,
        // notify observers of the property, then schedule a rebind.
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.enabledFlag);
        super.requestRebind();
    }

    @Override
    public void setDishComboGroup(@Nullable DishComboGroupTO dishComboGroup) {
        this.dishComboGroup = dishComboGroup;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.dishComboGroup);
        super.requestRebind();
    }


    @Override
    public void setPresenter(@Nullable DishComboGroupFragment presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DishComboViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * bind returns null for a null presenter, so the view ends up with no listener instead of one
     * that would dereference null. Because the instance is reused, rebinding also changes the
     * target of a listener that is already attached.
     */
    public static class CheckClickListener implements View.OnClickListener {
        private DishComboGroupFragment presenter;

        public CheckClickListener bind(DishComboGroupFragment presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Sends the clicked view to the presenter's price-change tip.
            this.presenter.showPriceChangeTip(view);
        }
    }

    /**
     * Works like CheckClickListener, but a click calls showAmountHint on the presenter.
     */
    public static class RemoveClickListener implements View.OnClickListener {
        private DishComboGroupFragment presenter;

        public RemoveClickListener bind(DishComboGroupFragment presenter) {
            this.presenter = presenter;
            return presenter == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.presenter.showAmountHint(view);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.enabledFlag == variableId) {
            // Each cast throws ClassCastException if the value has the wrong type for that id;
            // null passes through to the setter.
            setEnabledFlag((Boolean) variable);
        } else if (BR.dishComboGroup == variableId) {
            setDishComboGroup((DishComboGroupTO) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((DishComboGroupFragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DishComboViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
