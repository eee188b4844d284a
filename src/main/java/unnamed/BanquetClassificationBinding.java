/*
 * Binds a banquet-classification edit form to three variables (a BanquetClassificationTO, a
 * BanquetClassificationFragment and a BanquetClassificationViewModel) using a bit set of dirty
 * flags. Each setter ORs in its own bit (1, 2 or 4) and requests a rebind, and invalidateAll sets
 * bit 8. executeBindings takes and clears the flags under the object lock, then refreshes only the
 * view groups whose mask (9, 12 or 8) overlaps them. Data flows back the other way through two
 * change listeners that copy the name text and switch state into the current TO. Four click
 * adapters route button and line clicks into onItemClick.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public class BanquetClassificationBinding extends BanquetClassificationEditFragmentBinding implements ClickListenerAdapter.ItemClickCallback {

    // Views
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps five view ids to binding slots 10 to 14, so mapBindings can place views found by id;
     * the constructor then reads those slots by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout2;
    @NonNull
    private final View divider;
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final Button saveAddButton;
    @NonNull
    private final Button saveEditButton;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.classification_type, 10);
        sViewsWithIds.put(ViewIds8.tv_mandatory, 11);
        sViewsWithIds.put(ViewIds8.ng_ll_banquet_classification_edit, 12);
        sViewsWithIds.put(ViewIds8.save_add, 13);
        sViewsWithIds.put(ViewIds8.save_edit, 14);
    }


    // Click listeners
    @Nullable
    private final View.OnClickListener saveAddListener;
    @Nullable
    private final View.OnClickListener parentClickListener;
    @Nullable
    private final View.OnClickListener saveEditListener;
    @Nullable
    private final View.OnClickListener cancelListener;

    // Change listeners
    private ChangeListener nameWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            // Copies the edit line's text into the bound TO, or drops it when no TO is set; no
            // dirty bit is raised, so typing does not trigger a rebind.
            String name = NGSingleLineEditView.getTextFromView(editLine);
            BanquetClassificationTO banquetClassification = BanquetClassificationBinding.this.banquetClassification;
            boolean hasClassification = (banquetClassification != null);
            if (hasClassification) {
                banquetClassification.setBanquetName(name);
            }
        }
    };

    /**
     * Mirrors nameWatcher for the switch line: the checked state goes into the TO if one is bound,
     * again without setting any dirty flag.
     */
    private ChangeListener switchWatcher = new ChangeListener() {
        @Override
        public void onChange() {
            boolean checked = NGSwitchLineView.readChecked(switchLine);
            BanquetClassificationTO banquetClassification = BanquetClassificationBinding.this.banquetClassification;
            boolean hasClassification = (banquetClassification != null);
            if (hasClassification) {
                banquetClassification.setChecked(checked);
            }
        }
    };

    /**
     * Starts with every bit set (-1), so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the flags to 8.
     */
    private long dirtyFlags = -1L;

    public BanquetClassificationBinding (@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sizes the mapped view array at 15 slots, indices 0 to 14, which the private constructor
        // then casts into typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private BanquetClassificationBinding (DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, matching onFieldChange returning false. The casts
        // follow the superclass constructor's parameter order, so a slot index must change in step
        // with the layout mapping.
        super (bindingComponent, root, 0, (TextView) bindings[3], (NGSingleLineView) bindings[4],
                (LinearLayout) bindings[10], (LabelsView) bindings[2], (NGSingleLineEditView) bindings[1],
                (NGSwitchLineView) bindings[6], (LinearLayout) bindings[12], (LinearLayout) bindings[13],
                (LinearLayout) bindings[14], (TextView) bindings[11]);
        // Each mapped view's tag is cleared once mapping is done, and setRootTag then records this
        // binding on the root view.
        this.hintText.setTag(null);
        this.nameLine.setTag(null);
        this.labelsView.setTag(null);
        this.rootLayout2 = (RelativeLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.cancelButton = (Button) bindings[7];
        this.cancelButton.setTag(null);
        this.saveAddButton = (Button) bindings[8];
        this.saveAddButton.setTag(null);
        this.saveEditButton = (Button) bindings[9];
        this.saveEditButton.setTag(null);
        this.editLine.setTag(null);
        this.switchLine.setTag(null);
        this.setRootTag(root);

        // Set click handlers
        this.saveAddListener = new ClickListenerAdapter(this, 3);
        // Each ClickListenerAdapter carries the id that onItemClick switches on: 1 for the parent
        // line, 2 for cancel, 3 for save-and-add and 4 for save-edit. The buttons receive them in
        // the bit-8 block of executeBindings.
        this.parentClickListener = new ClickListenerAdapter(this, 1);
        this.saveEditListener = new ClickListenerAdapter(this, 4);
        this.cancelListener = new ClickListenerAdapter(this, 2);
        // Sets bit 8 so the first executeBindings performs the one-time listener, title and hint
        // setup as well as both data groups.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs. Bit 8 alone overlaps all three masks (8 & 9, 8 & 12 and
            // 8 & 8 are all nonzero), so every group is rebuilt.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int mask) {
        return false;
    }

    @Override
    public final void onItemClick(int listenerId, View parentClickListener) {
        BanquetClassificationViewModel banquetClassificationViewModel;
        boolean arg;

        // The listener id picks the action. Each case checks its target for null first, so clicks
        // before setFormData or setViewModel do nothing. Ids 2 and 4 both call
        // saveClassification(false), and id 3 calls it with true.
        switch (listenerId) {
            case 1: {
                // parent category line clicked
                BanquetClassificationFragment categorySelectListener = formData;
                boolean arg2 = categorySelectListener != null;

                if (arg2) {
                    categorySelectListener.openParentSelector();
                }
                break;
            }
            case 2: {
                banquetClassificationViewModel = viewModel;
                arg = banquetClassificationViewModel != null;

                if (arg) {
                    banquetClassificationViewModel.saveClassification(false);
                }
                break;
            }
            case 3: {
                banquetClassificationViewModel = viewModel;
                arg = banquetClassificationViewModel != null;

                if (arg) {
                    banquetClassificationViewModel.saveClassification(true);
                }
                break;
            }
            case 4: {
                banquetClassificationViewModel = viewModel;
                arg = banquetClassificationViewModel != null;

                if (arg) {
                    banquetClassificationViewModel.saveClassification(false);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void setBanquetClassification (@Nullable BanquetClassificationTO banquetClassification) {
        // The field is written before the flag, so a rebind triggered by this bit reads the new
        // TO. ORing keeps bits already pending, so several setter calls before the rebind runs
        // merge into one pass.
        this.banquetClassification = banquetClassification;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.banquetClassification);
        super.requestRebind();
    }

    @Override
    public void setFormData (@Nullable BanquetClassificationFragment formData) {
        this.formData = formData;
        synchronized (this) {
            // Bit 2 lies outside every mask tested in executeBindings; it only keeps
            // hasPendingBindings true until the next pass clears it.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    @Override
    public void setViewModel (@Nullable BanquetClassificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 overlaps only mask 12, so a new view model refreshes just the hint-text and
            // labels visibility. For flags 4: 4 & 9 = 0, 4 & 12 = 4 and 4 & 8 = 0.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setter running during the view
        // updates sets fresh bits for the next pass instead of having them lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The variables are read once into locals, so the whole pass works on one TO and one view
        // model even if a setter runs meanwhile.
        BanquetClassificationTO banquetClassification = this.banquetClassification;
        BanquetClassificationViewModel viewModel = this.viewModel;
        int hintTextVisibility = 0;
        int labelsViewVisibility = 0;
        String banquetName = null;
        int nameLineVisibility = 0;
        // Initialize our own variables
        String levelStr = null;
        boolean checked = false;
        String parentName = null;
        // Mask 9 is bit 1 (TO changed) or bit 8 (full invalidate). With no TO bound the defaults
        // stand: null texts, the switch off, and isFirstClassification false, so the parent line
        // stays visible.
        long classificationDirty = dirtyFlags & 9L;

        if (classificationDirty != 0L) {
            boolean isFirstClassification = false;
            // If banquetClassification is not null, read its values
            if (banquetClassification != null) {
                banquetName = banquetClassification.getBanquetName();
                levelStr = banquetClassification.levelStr();
                isFirstClassification = banquetClassification.isFirstClassification();
                checked = banquetClassification.getChecked();
                parentName = banquetClassification.getParentName();
            }
            if (classificationDirty != 0L) {
                long mask = isFirstClassification ? 128L : 64L;
                dirtyFlags |= mask;
            }
            // The parent line is hidden for a first classification (isFirstClassification ? GONE : VISIBLE)
            nameLineVisibility = isFirstClassification ? 8 : 0;
        }

        // Mask 12 is bit 4 (view model changed) or bit 8. A null view model counts as not editing,
        // which hides the hint text and shows the labels view.
        long viewModelDirty = 12L & dirtyFlags;
        if (viewModelDirty != 0L) {
            // If viewModel is not null then read the edit mode from it
            boolean editMode = false;
            if (viewModel != null) {
                editMode = viewModel.getEditMode();
            }
            if (viewModelDirty != 0L) {
                long mask = editMode ? 512L : 256L;
                long editFlags = editMode ? 32L : 16L;
                dirtyFlags |= editFlags | mask;
            }
            // If editMode is true then hintTextVisibility is VISIBLE, otherwise GONE
            hintTextVisibility = editMode ? 0 : 8;
            // If editMode is true then labelsViewVisibility is GONE, otherwise VISIBLE
            labelsViewVisibility = editMode ? 8 : 0;
        }

        // ================
        // Update the views
        // ================
        long dirtyFlags2 = 9L;
        // Uses the same mask 9 as the read above, so texts, parent-line and divider visibility and
        // the switch are written only when just recomputed. After setBanquetClassification the
        // flags are 1, so this block runs and the mask-12 block does not.
        if ((dirtyFlags & dirtyFlags2) != 0L) {
            // Set text as the levelStr
            TextViewBindingAdapter.setText(BanquetClassificationBinding.this.hintText, levelStr);
            // Set visibility according to nameLineVisibility
            BanquetClassificationBinding.this.nameLine.setVisibility(nameLineVisibility);
            // Set text as the name of the parent
            NGSingleLineView.setText(BanquetClassificationBinding.this.nameLine, parentName);
            // Set the visibility of the divider according to nameLineVisibility
            View divider = BanquetClassificationBinding.this.divider;
            // The divider shares the parent line's visibility, so both disappear together for a
            // first classification.
            divider.setVisibility(nameLineVisibility);
            // Set the text of the name of the classification
            NGSingleLineEditView.setText(BanquetClassificationBinding.this.editLine, banquetName);
            // Set checked of the switch. This is the variable changed by the switch listener
            NGSwitchLineView.setSwitch(BanquetClassificationBinding.this.switchLine, checked);
        }

        long dirtyFlags3 = 12L;
        // Both values come from the same editMode, so the hint text and the labels view never show
        // at once.
        if ((dirtyFlags & dirtyFlags3) != 0L) {
            // Set the visibility of the hint text
            TextView hintText = BanquetClassificationBinding.this.hintText;
            hintText.setVisibility(hintTextVisibility);
            // Set the visibility of the labelsView
            LabelsView labelsView = BanquetClassificationBinding.this.labelsView;
            labelsView.setVisibility(labelsViewVisibility);
        }

        long dirtyFlags4 = 8L;
        // Bit 8 comes from invalidateAll, so the listeners, titles, hints, bold text, emoji limit
        // and 100-character limit are applied once per full invalidation rather than on every data
        // change.
        if ((dirtyFlags & dirtyFlags4) != 0L) {
            // Set an onClickListener for the nameLine view
            BanquetClassificationBinding.this.nameLine.setOnClickListener(BanquetClassificationBinding.this.parentClickListener);
            // Update some editing properties of the NGSingleLineView, and set the hint and title from string resources
            NGSingleLineView nameLine = BanquetClassificationBinding.this.nameLine;
            NGSingleLineView.setTextBold(nameLine, Boolean.TRUE);
            NGSingleLineView nameLineView = BanquetClassificationBinding.this.nameLine;
            NGSingleLineView.setHint(nameLineView, nameLineView.getResources().getString(StringRes3.ng_dish_category_select));
            NGSingleLineView nameLine2 = BanquetClassificationBinding.this.nameLine;
            NGSingleLineView.setTitle(nameLine2, nameLine2.getResources().getString(R.string.ng_banquet_classification_parent));
            // Set an onClickListener for the cancel button
            BanquetClassificationBinding.this.cancelButton.setOnClickListener(BanquetClassificationBinding.this.cancelListener);
            // Set an onClickListener for the save + add button
            BanquetClassificationBinding.this.saveAddButton.setOnClickListener(BanquetClassificationBinding.this.saveAddListener);
            // Set an onClickListener for the save edit button
            BanquetClassificationBinding.this.saveEditButton.setOnClickListener(BanquetClassificationBinding.this.saveEditListener);
            // Update some editing properties of the NGSingleLineEditView, and set the hint
            NGSingleLineEditView.setTextBold(BanquetClassificationBinding.this.editLine, Boolean.TRUE);
            NGSingleLineEditView.setEmojiLimit(BanquetClassificationBinding.this.editLine, true);
            NGSingleLineEditView.setHint(BanquetClassificationBinding.this.editLine, "\u8bf7\u8f93\u5165");
            NGSingleLineEditView.setMaxLength(BanquetClassificationBinding.this.editLine, 100);
            // nameWatcher is hooked in here, after the mask-9 block of the same pass has already
            // set the name text.
            NGSingleLineEditView.setTextWatcher(BanquetClassificationBinding.this.editLine, BanquetClassificationBinding.this.nameWatcher);
            NGSingleLineEditView editLine = BanquetClassificationBinding.this.editLine;
            NGSingleLineEditView.setTitle(editLine, editLine.getResources().getString(R.string.ng_banquet_classification_name));
            // Set some editing properties of the NGSwitchLineView
            NGSwitchLineView.setTextBold(BanquetClassificationBinding.this.switchLine, Boolean.TRUE);
            NGSwitchLineView.setClickListener(BanquetClassificationBinding.this.switchLine, BanquetClassificationBinding.this.switchWatcher);
            NGSwitchLineView.setTitle(BanquetClassificationBinding.this.switchLine, "\u662f\u5426\u542f\u7528");
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id returns false here, so values reach this binding only through the three typed
        // setters.
        return false;
    }
}
