/*
 * Keeps an AddSubNumberLayout's observable enabled, min, value and max fields in step with two
 * image buttons and a count text. Field changes and variable assignment only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the inputs the bits make relevant, and updates only the views whose inputs
 * changed. One click listener per button is cached and re-pointed at the current layout object on
 * each rebind.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout;
import android.databinding.DataBindingComponent;

public class AddSubNumberLayoutBinding2 extends AddSubNumberLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the LinearLayout needs an id lookup. It lands in slot 4 of the five-slot bindings
        // array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(IdRes3.ng_sub_layout, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private AddSubNumberLayoutBinding2.IncreaseClickListener mAddSubNumberLayoutOnPlusClickAndroidDatabindingViewViewOnClickListener;
    private AddSubNumberLayoutBinding2.DecreaseClickListener mAddSubNumberLayoutOnMinusClickAndroidDatabindingViewViewOnClickListener;

    /**
     * Bit layout: 0x1 enabled, 0x2 min, 0x4 value, 0x8 max, 0x10 the layout variable, 0x20 full
     * invalidation. Higher bits are set only on the local copy inside executeBindings, to record
     * which branch was taken. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public AddSubNumberLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AddSubNumberLayoutBinding2(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        // The 4 is the number of observed fields, matching local ids 0 to 3 used by onFieldChange
        // and updateRegistration. View slots are unpacked by index and passed to the base class.
        super(bindingComponent, root, 4
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[1]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting only 0x20 is enough, because every input mask in executeBindings (0x3f,
                // 0x30, 0x37, 0x34, 0x3d) includes this bit.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 enabled, 1 min, 2 value, 3 max. Any
        // other id is ignored and reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onMinChanged((ObservableInt) object, fieldId);
            case 2 :
                return onValueChanged((ObservableInt) object, fieldId);
            case 3 :
                return onMaxChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        // Only a whole-object change (BR.all) marks the field dirty, and returning true makes the
        // base class request a rebind. The min, value and max handlers below work the same way
        // with their own bits.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMinChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onValueChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMaxChanged(ObservableInt ObservableInt, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAddSubNumberLayout(@Nullable AddSubNumberLayout AddSubNumberLayout) {
        // Unlike a field change, this also notifies observers of the binding's own property and
        // requests the rebind directly.
        this.addSubNumberLayout = AddSubNumberLayout;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.addSubNumberLayout);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared together under the lock. A change that arrives during
        // the bind therefore sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout addSubNumberLayout = this.addSubNumberLayout;
        android.view.View.OnClickListener plusClickListener;
        android.view.View.OnClickListener minusClickListener;
        java.lang.String valueString;
        int valueVisibility;
        boolean aboveMin;
        boolean belowMax;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Listeners are rebuilt only when the variable itself changed or on full invalidation.
            // With a null layout both stay null, which clears the buttons' listeners.
            if ((dirtyFlags & 0x30L) != 0 && addSubNumberLayout != null) {
                if (mAddSubNumberLayoutOnPlusClickAndroidDatabindingViewViewOnClickListener == null) {
                    mAddSubNumberLayoutOnPlusClickAndroidDatabindingViewViewOnClickListener = new AddSubNumberLayoutBinding2.IncreaseClickListener();
                }
                // setLayout returns the cached listener, or null when given null, so one instance
                // per button is reused across rebinds.
                plusClickListener = mAddSubNumberLayoutOnPlusClickAndroidDatabindingViewViewOnClickListener.setLayout(addSubNumberLayout);
                if (mAddSubNumberLayoutOnMinusClickAndroidDatabindingViewViewOnClickListener == null) {
                    mAddSubNumberLayoutOnMinusClickAndroidDatabindingViewViewOnClickListener = new AddSubNumberLayoutBinding2.DecreaseClickListener();
                }
                minusClickListener = mAddSubNumberLayoutOnMinusClickAndroidDatabindingViewViewOnClickListener.setLayout(addSubNumberLayout);
            } else {
                plusClickListener = null;
                minusClickListener = null;
            }

            int min = 0;
            // min is needed whenever anything except max changed, because aboveMin compares it
            // with value. It stays 0 when the field is absent.
            if ((dirtyFlags & 0x37L) != 0) {
                // read AddSubNumberLayout.min
                ObservableInt minField = addSubNumberLayout != null ? addSubNumberLayout.min : null;
                updateRegistration(1, minField);
                if (minField != null) {
                    min = minField.get();
                }
            }

            // read AddSubNumberLayout.value
            ObservableInt valueField = addSubNumberLayout != null ? addSubNumberLayout.value : null;
            // value is read on every pass that gets this far, since the text, aboveMin and
            // belowMax all depend on it. Re-registering keeps the listener on the current
            // ObservableInt.
            updateRegistration(2, valueField);
            int value = valueField != null ? valueField.get() : 0;

            if ((dirtyFlags & 0x34L) != 0) {
                valueString = String.valueOf(value);
                // Example: value 0 gives the text "0" and INVISIBLE, and records bit 0x100. Value
                // 3 gives "3" and VISIBLE, and records bit 0x200.
                boolean positive = value > 0;
                dirtyFlags |= positive ? 0x200L : 0x100L;
                valueVisibility = positive ? View.VISIBLE : View.INVISIBLE;
            } else {
                valueString = null;
                valueVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x37L) != 0) {
                // Example: min 1 and value 3 make aboveMin true and set 0x80. Value 1 makes it
                // false and sets 0x40.
                aboveMin = value > min;
                dirtyFlags |= aboveMin ? 0x80L : 0x40L;
            } else {
                aboveMin = false;
            }

            if ((dirtyFlags & 0x3dL) != 0) {
                // read AddSubNumberLayout.max
                ObservableInt maxField = addSubNumberLayout != null ? addSubNumberLayout.max : null;
                updateRegistration(3, maxField);
                // A missing max counts as 0, so value 3 with no max gives belowMax false and bit
                // 0x400. Max 5 gives true and bit 0x800.
                belowMax = value < (maxField != null ? maxField.get() : 0);
                dirtyFlags |= belowMax ? 0x800L : 0x400L;
            } else {
                belowMax = false;
            }
        } else {
            plusClickListener = null;
            minusClickListener = null;
            valueString = null;
            belowMax = false;
            aboveMin = false;
            valueVisibility = View.VISIBLE;
        }

        // enabled is only read when one of the buttons may be enabled
        boolean enabled = false;
        // 0x880 is set only when aboveMin or belowMax came out true on this pass, so enabled is
        // read and registered only then. Otherwise enabled stays false.
        if ((dirtyFlags & 0x880L) != 0) {
            ObservableBoolean enabledField = addSubNumberLayout != null ? addSubNumberLayout.enabled : null;
            updateRegistration(0, enabledField);
            if (enabledField != null) {
                enabled = enabledField.get();
            }
        }

        // Each view update below is guarded by the mask of the inputs it depends on. For example,
        // a change to max alone leaves the text and the listeners untouched.
        long minDirtyFlags = dirtyFlags & 0x37L;
        boolean increaseButtonEnabled = minDirtyFlags != 0 && aboveMin && enabled;
        long maxDirtyFlags = dirtyFlags & 0x3dL;
        boolean decreaseButtonEnabled = maxDirtyFlags != 0 && belowMax && enabled;

        if (maxDirtyFlags != 0) {
            this.decreaseButton.setEnabled(decreaseButtonEnabled);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.decreaseButton.setOnClickListener(plusClickListener);
            this.increaseButton.setOnClickListener(minusClickListener);
        }
        if (minDirtyFlags != 0) {
            this.increaseButton.setEnabled(increaseButtonEnabled);
        }
        // Visibility and text change together with value. With value 0, both the text and
        // increaseButton become invisible.
        if ((dirtyFlags & 0x34L) != 0) {
            this.increaseButton.setVisibility(valueVisibility);
            this.titleText.setVisibility(valueVisibility);
            this.titleText.setText(valueString);
        }
    }

    /**
     * Passes a click to the bound layout's onMinusClick. onClick relies on setLayout having stored
     * a non-null layout.
     */
    public static class DecreaseClickListener implements android.view.View.OnClickListener{
        private com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout layout;

        public AddSubNumberLayoutBinding2.DecreaseClickListener setLayout(
                        com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout value) {
            this.layout = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            layout.onMinusClick(arg0);
        }
    }
    /**
     * Same as DecreaseClickListener, but passes the click to onPlusClick.
     */
    public static class IncreaseClickListener implements android.view.View.OnClickListener{
        private com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout layout;

        public AddSubNumberLayoutBinding2.IncreaseClickListener setLayout(
                        com.sankuai.ngboss.ui.addsubcount.AddSubNumberLayout value) {
            this.layout = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            layout.onPlusClick(arg0);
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
