/*
 * Data-binding implementation for a wheel picker layout whose single variable is a
 * WheelBottomDialog item. The constructor maps six view slots from the root, with the header and
 * picker found through sViewsWithIds, then clears the view tags and invalidates everything to
 * schedule the first bind. setItem, also reached through setVariable, sets dirty bit 2 and
 * requests a rebind. executeBindings takes and clears the flags under the lock. When bit 2 or 4 is
 * set, it copies the item's cancel, confirm and title texts into the two buttons and the title
 * view, and attaches reusable click listeners that forward to the item.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.ui.wheel.NGWheelPickerView;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class WheelPickerLayoutBinding extends WheelPickerBinding2 {

    /**
     * No included layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Puts the header and wheel picker ids in slots 4 and 5 of the array that mapBindings
        // fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes3.ll_header, 4);
        sViewsWithIds.put(IdRes3.ng_wheel_picker, 5);
    }

    /**
     * Both listeners are created the first time a non-null item is bound, then reused and only
     * pointed at the current item.
     */
    private SecondaryClickListener mSecondaryListener;
    private PrimaryClickListener mPrimaryListener;
    /**
     * Bit 2 means the item changed and bit 4 means a full invalidation; the mask 6 tests for
     * either.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public WheelPickerLayoutBinding(@Nullable DataBindingComponent dataBindingComp, @NonNull View root) {
        // 6 is the number of view slots mapBindings fills: slot 0 is the root LinearLayout and
        // slots 1 to 5 go to the super constructor.
        this(dataBindingComp, root, ViewDataBinding.mapBindings(dataBindingComp, root, 6, sIncludes, sViewsWithIds));
    }

    private WheelPickerLayoutBinding(DataBindingComponent dataBindingComp, View root, Object[] fields) {
        super(dataBindingComp, root, 0, (LinearLayout) fields[4], (TextView) fields[1], (TextView) fields[3], (TextView) fields[2], (NGWheelPickerView) fields[5]);
        // -1 marks every bit dirty until invalidateAll() resets the flags.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) fields[0];
        this.rootLayout.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stays true from invalidateAll or setItem until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 requests a full rebind, and requestRebind() schedules it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Returning false means field changes never mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int fieldId, Object data, int handle) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String confirmText;
        String cancelText;
        SecondaryClickListener secondaryClickListenr;
        String title;
        PrimaryClickListener primaryClickListener;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setItem arriving during the
            // bind sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WheelBottomDialog wheelBottomDialog = this.item;
        // With no relevant dirty bit or no item, every value stays null. If the bits are set but
        // the item is null, the buttons and title lose their text and both click listeners.
        if ((dirtyFlags & 6) == 0 || wheelBottomDialog == null) {
            confirmText = null;
            cancelText = null;
            secondaryClickListenr = null;
            title = null;
            primaryClickListener = null;
        } else {
            confirmText = wheelBottomDialog.confirmText;
            cancelText = wheelBottomDialog.cancelText;
            if (this.mSecondaryListener == null) {
                SecondaryClickListener listener = new SecondaryClickListener();
                this.mSecondaryListener = listener;
                secondaryClickListenr = listener;
            } else {
                secondaryClickListenr = this.mSecondaryListener;
            }
            // The item is non-null here, so setItem hands back the same listener object, now
            // pointing at this item.
            secondaryClickListenr = secondaryClickListenr.setItem(wheelBottomDialog);
            title = wheelBottomDialog.title;
            if (this.mPrimaryListener == null) {
                PrimaryClickListener listener = new PrimaryClickListener();
                this.mPrimaryListener = listener;
                primaryClickListener = listener;
            } else {
                primaryClickListener = this.mPrimaryListener;
            }
            primaryClickListener = primaryClickListener.setItem(wheelBottomDialog);
        }
        // Views are touched only when bit 2 or 4 is set. For example, the 4 from invalidateAll
        // passes because 4 & 6 = 4.
        if ((dirtyFlags & 6) != 0) {
            this.leftButton.setOnClickListener(secondaryClickListenr);
            TextViewBindingAdapter.setText(this.leftButton, cancelText);
            this.rightButton.setOnClickListener(primaryClickListener);
            TextViewBindingAdapter.setText(this.rightButton, confirmText);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public void setItem(@Nullable WheelBottomDialog item) {
        // The field is written before the dirty bit is set and the rebind is requested, so the
        // scheduled bind reads the new item.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * onClick forwards to the item's onConfirmClick. setItem returns null for a null item, and the
     * binding then attaches no listener.
     */
    public static class PrimaryClickListener implements View.OnClickListener {
        private WheelBottomDialog item;

        public PrimaryClickListener setItem(WheelBottomDialog value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            item.onConfirmClick(view);
        }
    }

    /**
     * Mirrors PrimaryClickListener but forwards clicks to the item's onCancelClick.
     */
    public static class SecondaryClickListener implements View.OnClickListener {

        private WheelBottomDialog item;

        public SecondaryClickListener setItem(WheelBottomDialog value) {
            this.item = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            item.onCancelClick(view);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((WheelBottomDialog) variable);
        } else {
            return false;
        }
        return true;
    }
}
