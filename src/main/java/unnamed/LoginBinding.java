/*
 * Binds a header layout with a switch and a single-line edit field to a SelectSidesViewModel.
 * Setters and observable callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits and pushes only the affected values into the views. The
 * view model's loading flag drives the switch, the edit field's visibility and boundView3's
 * visibility. Its message field fills the edit text, and switchOn decides whether the field can be
 * edited. Text typed into the field flows back into the message field through changeListener.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSwitchButton;
import android.databinding.DataBindingComponent;

public class LoginBinding extends SelectSidesHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout boundView0;
    @NonNull
    private final View boundView3;
    /**
     * Reverse binding: on each text change, copies the edit field's text into viewModel.message.
     * Does nothing when the view model or its message field is null.
     */
    private ChangeListener changeListener = new ChangeListener() {
        @Override
        public void onChange() {
            String textFromView = NGSingleLineEditView.getTextFromView(sideNameEdit);
            SelectSidesViewModel viewModel = LoginBinding.this.viewModel;
            android.databinding.ObservableField<String> messageString;
            if (viewModel != null)
                messageString = viewModel.message;
            else
                messageString = null;
            if (messageString != null)
                messageString.set(textFromView);
        }
    };
    /**
     * Dirty bits are 1 for loading changed, 2 for message changed, 4 for switchOn set, 8 for
     * viewModel set and 16 for a full refresh. Bits 32 and 64 are written during binding from the
     * loading value. Every read and write happens under the instance lock.
     */
    private long mDirtyFlags;

    static {
        // Maps layout view ids to slots 4 to 9 of the array filled by mapBindings; slots 0 to 3
        // are located through binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_lable, 4);
        sViewsWithIds.put(ViewIds8.ng_add, 5);
        sViewsWithIds.put(ViewIds8.ng_empty_view, 6);
        sViewsWithIds.put(ViewIds8.ng_state_notice_image, 7);
        sViewsWithIds.put(ViewIds8.ng_state_notice_text, 8);
        sViewsWithIds.put(ViewIds8.ng_state_notice_button, 9);
    }

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 10 is the total number of view slots that the private constructor reads from the array.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private boolean onChangeModelVisible(ObservableBoolean ObservableBoolean, int n) {
        // Only a whole-object change (BR._all) marks bit 1 and asks for a rebind; changes to other
        // property ids are ignored.
        if (n == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelText(android.databinding.ObservableField<String> model, int n) {
        // Same rule as onChangeModelVisible, marking bit 2 for the message field.
        if (n == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 16 alone makes every mask in executeBindings match, so
            // it stands for a full refresh and older bits add nothing.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int n, Object o, int n2) {
        // Field ids are the registration slots used in executeBindings: 0 for viewModel.loading
        // and 1 for viewModel.message.
        switch (n) {
            case 1:
                return this.onChangeModelText((android.databinding.ObservableField<String>) o, n2);
            case 0:
                return this.onChangeModelVisible((ObservableBoolean) o, n2);
            default:
                return false;
        }
    }

    @Override
    public void setSwitchOn(@Nullable Boolean switchOn) {
        this.switchOn = switchOn;
        synchronized (this) {
            // Bit 4 reruns only the editable-state step (mask 0x14).
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.switchOn);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SelectSidesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 matches masks 0x19 and 0x1A. A new view model therefore rereads both loading
            // and message and re-registers listeners on them.
            mDirtyFlags |= 8;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock. Changes that arrive while views are being updated
            // then set fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final Boolean switchOn = this.switchOn;
        final SelectSidesViewModel viewModel = this.viewModel;
        int visibility = 0;
        // safeUnbox turns a null switchOn into false. Outside masks 4 and 16 the value is not
        // needed.
        final boolean b2 = (mDirtyFlags & 0x14L) != 0x0L ? ViewDataBinding.safeUnbox(switchOn) : false;
        String messageText = null;
        boolean b;
        // 0x1B is 1|2|8|16, covering anything that can affect loading or message.
        if ((0x1BL & mDirtyFlags) != 0x0L) {
            long loadingDirty = mDirtyFlags & 0x19L;
            if (loadingDirty != 0x0L) {
                ObservableBoolean loading;
                if (viewModel != null) {
                    loading = viewModel.loading;
                } else {
                    loading = null;
                }
                // Moves the slot-0 listener to the current loading observable, or clears it for a
                // null view model, so onFieldChange keeps tracking the right object.
                updateRegistration(0, loading);
                if (loading != null) {
                    b = loading.get();
                } else {
                    b = false;
                }
                if (loadingDirty != 0x0L) {
                    mDirtyFlags |= b ? 64L : 32L;
                }
                // Visibility stays 0 (View.VISIBLE) while loading is true and becomes 8
                // (View.GONE) when it is false. For example, a view model whose loading is false
                // hides the edit field and boundView3 and turns the switch off.
                if (!b) {
                    visibility = 8;
                }
            } else {
                b = false;
            }
            if ((mDirtyFlags & 0x1AL) != 0x0L) {
                android.databinding.ObservableField<String> modelText;
                if (viewModel != null) {
                    modelText = viewModel.message;
                } else {
                    modelText = null;
                }
                updateRegistration(1, modelText);
                if (modelText != null) {
                    messageText = modelText.get();
                }
            }
        } else {
            messageText = null;
            b = false;
        }
        // 0x19 is 1|8|16, so this runs after loading or the view model changed, or on a full
        // refresh.
        if ((mDirtyFlags & 0x19L) != 0x0L) {
            this.boundView3.setVisibility(visibility);
            NGSwitchButton.setSwitch(switchButton, b);
            sideNameEdit.setVisibility(visibility);
        }
        // Static texts and the text watcher are set only on a full refresh (bit 16), which the
        // constructor triggers once.
        if ((mDirtyFlags & 0x10L) != 0x0L) {
            NGSingleLineEditView.setDescription(sideNameEdit, this.sideNameEdit.getResources().getString(StringRes3.ng_max_select_num_tip));
            NGSingleLineEditView.setHint(sideNameEdit, this.sideNameEdit.getResources().getString(StringRes3.ng_dish_input_prompt_text));
            NGSingleLineEditView.setNecessaryVisible(sideNameEdit, true);
            NGSingleLineEditView.setTextWatcher(sideNameEdit, changeListener);
            NGSingleLineEditView.setTitle(sideNameEdit, this.sideNameEdit.getResources().getString(StringRes3.ng_max_select_num));
        }
        // 0x1A is 2|8|16. messageText is null when the view model or its message field is null.
        if ((mDirtyFlags & 0x1AL) != 0x0L) {
            NGSingleLineEditView.setText(this.sideNameEdit, messageText);
        }
        if ((mDirtyFlags & 0x14L) != 0x0L) {
            // Editability follows switchOn, and the prompt string is handed along with it.
            NGSingleLineEditView.setControlEditable(sideNameEdit, b2, sideNameEdit.getResources().getString(StringRes3.ng_dish_input_prompt_text));
        }
    }

    private LoginBinding(DataBindingComponent bindingComponent, View view, Object[] array) {
        // The 2 is the number of observable slots, matching registrations 0 and 1. The array
        // indices follow sViewsWithIds for slots 4 to 9, while slots 1 and 2 are the switch and
        // the edit field.
        super(bindingComponent, view, 2, (TextView) array[5], (LinearLayout) array[6], (TextView) array[4], (NGSwitchButton) array[1], (NGSingleLineEditView) array[2], (Button) array[9], (ImageView) array[7], (TextView) array[8]);
        // Marks everything dirty before invalidateAll replaces it with the full-refresh bit.
        this.mDirtyFlags = -1;
        this.boundView0 = (LinearLayout) array[0];
        this.boundView0.setTag((Object) null);
        this.boundView3 = (View) array[3];
        this.boundView3.setTag((Object) null);
        this.switchButton.setTag((Object) null);
        this.sideNameEdit.setTag((Object) null);
        this.setRootTag(view);
        // Schedules the first full binding.
        this.invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.switchOn == variableId) {
            setSwitchOn((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((SelectSidesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
