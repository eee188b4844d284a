/*
 * Keeps the add/subtract widget in step with an AddSubNumberLayout: it shows the current value as
 * text, enables each button by comparing the value with min and max, and hides the number when the
 * value is not positive. setAddSubNumberLayout and the four observable callbacks only raise bits
 * in dirtyFlags and request a rebind. executeBindings() later takes and clears those bits under
 * the lock, rereads the fields those bits call for, re-registers the observables it reads, and
 * writes the views. The two nested listeners forward button clicks to the layout; each is created
 * once and reused on every rebind.
 */
package com.sankuai.ngboss.widgets.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;
import com.sankuai.ngboss.widgets.BR;
import com.sankuai.ngboss.widgets.WidgetResources;

public class AddSubNumberLayoutBindingImpl extends AddSubNumberLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the sub layout is found by id, at index 4. Indices 0 to 3 are the root and the
        // three views that carry binding tags, which the constructor clears after mapping.
        AddSubNumberLayoutBindingImpl.sViewsWithIds.put(WidgetResources.IdRes.ng_sub_layout, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Created lazily in executeBindings() and reused afterwards; each pass that touches the layout
     * points them at the current one.
     */
    private AddSubNumberLayoutBindingImpl.OnDecreaseClickListener decreaseListener;
    private AddSubNumberLayoutBindingImpl.OnIncreaseClickListener increaseListener;
    // Dirty bits: 0x1 canHandle, 0x2 min, 0x4 value, 0x8 max, 0x10 layout variable, 0x20 full rebind
    private long dirtyFlags;

    public AddSubNumberLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // Five slots, indices 0 to 4 of the bindings array, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, AddSubNumberLayoutBindingImpl.sIncludes, AddSubNumberLayoutBindingImpl.sViewsWithIds));
    }

    private AddSubNumberLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Four local field slots back the four observables watched through updateRegistration:
        // canHandle, min, value and max. bindings[2] goes to decreaseButton and bindings[1] to
        // increaseButton.
        super(bindingComponent, root, 4, (ImageButton) bindings[2], (ImageButton) bindings[1], (LinearLayout) bindings[4], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag((Object) null);
        this.decreaseButton.setTag((Object) null);
        this.increaseButton.setTag((Object) null);
        this.numberText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x20 alone. 0x20 passes every mask in executeBindings(), so the
            // next pass rewrites every bound view.
            this.dirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including the full-rebind 0x20, has not yet been consumed by
        // executeBindings().
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void setAddSubNumberLayout(final AddSubNumberLayout addSubNumberLayout) {
        // The field is assigned before the 0x10 bit is raised, so a executeBindings() pass triggered by that bit
        // always sees the new layout.
        this.addSubNumberLayout = addSubNumberLayout;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        // notifyPropertyChanged informs callbacks on this binding's addSubNumberLayout property;
        // requestRebind then schedules the executeBindings() pass.
        this.notifyPropertyChanged(BR.addSubNumberLayout);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int branch) {
        // Slot numbers match the updateRegistration calls in executeBindings(): 0 canHandle, 1 min, 2 value, 3
        // max.
        switch (localFieldId) {
            case 0: {
                return this.onEnabledChanged((ObservableBoolean) object, branch);
            }
            case 1: {
                return this.onMinValueChanged((ObservableInt) object, branch);
            }
            case 2: {
                return this.onValueChanged((ObservableInt) object, branch);
            }
            case 3: {
                return this.onMaxValueChanged((ObservableInt) object, branch);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * ObservableBoolean and ObservableInt report a newly set value with BR._all, so only that id
     * raises the bit. Returning true tells the base class that the change counts and a rebind is
     * due. The three int handlers below follow the same pattern, each with its own bit.
     */
    private boolean onEnabledChanged(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onMinValueChanged(final ObservableInt observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onValueChanged(final ObservableInt observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onMaxValueChanged(final ObservableInt observable, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits raised while the views are being written wait for the next pass. Worked case: min 0,
     * value 3, max 5 and canHandle true give the text "3" and leave numberText and increaseButton
     * visible. increaseButton is enabled because 3 > 0, and decreaseButton is enabled because 3 <
     * 5. With value 0, the text and increaseButton become invisible and increaseButton is
     * disabled.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AddSubNumberLayout addSubNumberLayout = this.addSubNumberLayout;
        boolean decreaseEnabled = false;
        OnDecreaseClickListener valueOfDecAddSubNumberLayout;
        OnIncreaseClickListener valueOfIncAddSubNumberLayout;
        int visible;
        boolean aboveMin;
        boolean belowMax;
        String valueToString;
        if ((dirtyFlags & 0x3FL) != 0x0L) {
            // Click handlers change only with the layout variable or a full rebind (0x30). A null
            // layout leaves both handlers null, which clears them from the buttons.
            if ((dirtyFlags & 0x30L) != 0x0L && addSubNumberLayout != null) {
                OnDecreaseClickListener decreaseListener = this.decreaseListener;
                if (decreaseListener == null) {
                    decreaseListener = new OnDecreaseClickListener();
                    this.decreaseListener = decreaseListener;
                }
                valueOfDecAddSubNumberLayout = decreaseListener.setLayout(addSubNumberLayout);
                OnIncreaseClickListener increaseListener = this.increaseListener;
                if (increaseListener == null) {
                    increaseListener = new OnIncreaseClickListener();
                    this.increaseListener = increaseListener;
                }
                valueOfIncAddSubNumberLayout = increaseListener.setLayout(addSubNumberLayout);
            }
            else {
                valueOfDecAddSubNumberLayout = null;
                valueOfIncAddSubNumberLayout = null;
            }
            int min;
            // min feeds aboveMin, so it is reread when canHandle, min, value, the layout or a full
            // rebind is dirty (0x37). A missing layout or observable counts as 0.
            if ((dirtyFlags & 0x37L) != 0x0L) {
                ObservableInt minObservable;
                if (addSubNumberLayout != null) {
                    minObservable = addSubNumberLayout.min;
                }
                else {
                    minObservable = null;
                }
                this.updateRegistration(1, minObservable);
                if (minObservable != null) {
                    min = minObservable.get();
                }
                else {
                    min = 0;
                }
            }
            else {
                min = 0;
            }
            ObservableInt valueObservable;
            if (addSubNumberLayout != null) {
                valueObservable = addSubNumberLayout.value;
            }
            else {
                valueObservable = null;
            }
            // value feeds every outcome, so within this branch it is always re-registered in slot
            // 2 and reread; null counts as 0.
            this.updateRegistration(2, valueObservable);
            int value;
            if (valueObservable != null) {
                value = valueObservable.get();
            }
            else {
                value = 0;
            }
            // Text and visibility depend only on value, the layout or a full rebind (0x34).
            // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a value of 0 or below hides
            // the number while keeping its space.
            if ((dirtyFlags & 0x34L) != 0x0L) {
                valueToString = String.valueOf(value);
                final boolean positive = value > 0;
                if ((dirtyFlags & 0x34L) != 0x0L) {
                    if (positive) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if (positive) {
                    visible = 0;
                }
                else {
                    visible = 4;
                }
            }
            else {
                valueToString = null;
                visible = 0;
            }
            // aboveMin is value > min: with min 1 and value 1 it is false, so increaseButton ends
            // up disabled. Bit 0x80 records a true result for the canHandle check further down.
            if ((dirtyFlags & 0x37L) != 0x0L) {
                aboveMin = value > min;
                if ((dirtyFlags & 0x37L) != 0x0L) {
                    if (aboveMin) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
            else {
                aboveMin = false;
            }
            // max feeds belowMax, so it is reread when canHandle, value, max, the layout or a full
            // rebind is dirty (0x3D). A missing max counts as 0, which makes belowMax false for
            // any value of 0 or more. Bit 0x800 records a true belowMax.
            if ((dirtyFlags & 0x3DL) != 0x0L) {
                ObservableInt maxObservable;
                if (addSubNumberLayout != null) {
                    maxObservable = addSubNumberLayout.max;
                }
                else {
                    maxObservable = null;
                }
                this.updateRegistration(3, maxObservable);
                int max;
                if (maxObservable != null) {
                    max = maxObservable.get();
                }
                else {
                    max = 0;
                }
                belowMax = value < max;
                if ((dirtyFlags & 0x3DL) != 0x0L) {
                    if (belowMax) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                belowMax = false;
            }
        }
        else {
            valueOfDecAddSubNumberLayout = null;
            valueOfIncAddSubNumberLayout = null;
            valueToString = null;
            belowMax = false;
            aboveMin = false;
            visible = 0;
        }
        boolean canHandle;
        // canHandle is read and observed in slot 0 only if aboveMin or belowMax set 0x80 or 0x800
        // in this pass. When both comparisons are false it stays false, and both buttons are
        // disabled either way.
        if ((dirtyFlags & 0x880L) != 0x0L) {
            ObservableBoolean canHandleObservable;
            if (addSubNumberLayout != null) {
                canHandleObservable = addSubNumberLayout.canHandle;
            }
            else {
                canHandleObservable = null;
            }
            this.updateRegistration(0, canHandleObservable);
            if (canHandleObservable != null) {
                canHandle = canHandleObservable.get();
            }
            else {
                canHandle = false;
            }
        }
        else {
            canHandle = false;
        }
        // increaseButton is enabled only when value > min and canHandle is true; decreaseButton
        // below needs value < max and canHandle.
        final boolean increaseEnabled = (dirtyFlags & 0x37L) != 0x0L && aboveMin ? canHandle : false;
        if ((dirtyFlags & 0x3DL) != 0x0L && belowMax) {
            decreaseEnabled = canHandle;
        }
        // Each view is written only when a bit it depends on is dirty, so an unrelated change
        // leaves it untouched.
        if ((dirtyFlags & 0x3DL) != 0x0L) {
            this.decreaseButton.setEnabled(decreaseEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0x0L) {
            // decreaseButton's handler calls onPlusClick and increaseButton's handler calls
            // onMinusClick, through the nested listeners below.
            this.decreaseButton.setOnClickListener(valueOfDecAddSubNumberLayout);
            this.increaseButton.setOnClickListener(valueOfIncAddSubNumberLayout);
        }
        if ((dirtyFlags & 0x37L) != 0x0L) {
            this.increaseButton.setEnabled(increaseEnabled);
        }
        if ((dirtyFlags & 0x34L) != 0x0L) {
            this.increaseButton.setVisibility(visible);
            this.numberText.setVisibility(visible);
            this.numberText.setText(valueToString);
        }
    }

    /**
     * Forwards a click to the layout's onPlusClick. The binding keeps one instance and re-points
     * it on each rebind that touches the layout.
     */
    public static class OnDecreaseClickListener implements View.OnClickListener {
        private AddSubNumberLayout layout;

        public OnDecreaseClickListener setLayout(final AddSubNumberLayout value) {
            this.layout = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            // layout is non-null here when the listener was attached by executeBindings(), which calls setLayout
            // only with a non-null layout.
            this.layout.onPlusClick(arg0);
        }
    }

    /**
     * Forwards a click to the layout's onMinusClick, with the same setLayout contract as the
     * listener above.
     */
    public static class OnIncreaseClickListener implements View.OnClickListener {
        private AddSubNumberLayout layout;

        public OnIncreaseClickListener setLayout(final AddSubNumberLayout value) {
            this.layout = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(final View arg0) {
            // The same holds here: executeBindings() attaches this listener only after setLayout with a non-null
            // layout.
            this.layout.onMinusClick(arg0);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.addSubNumberLayout == variableId) {
            setAddSubNumberLayout((AddSubNumberLayout) variable);
        } else {
            return false;
        }
        return true;
    }
}
