/*
 * Data binding for a layout with a RelativeLayout root, an action button and a recycler view,
 * whose only variable is a BreakEvenFragment named viewModel. setViewModel marks the bindings
 * dirty and asks for a rebind. executeBindings then points the button's click listener at the
 * fragment's onSaveClick, or clears the listener when the fragment is null.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class RecyclerButtonBinding extends BreakEvenSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Created on the first bind with a fragment and reused on later binds, with only its model
     * replaced.
     */
    private ButtonClickListenerImpl mClickListener;
    /**
     * -1 sets every flag bit, so the first pass applies all bindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mRoot;

    static {
        sViewsWithIds.put(R.id.ng_recycler_view, 2);
    }

    public RecyclerButtonBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        // 3 is the number of view slots: root, button and recycler view.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }

    private RecyclerButtonBinding(DataBindingComponent component, View view, Object[] objArr) {
        super(component, view, 0, (Button) objArr[1], (RecyclerView) objArr[2]);
        this.actionButton.setTag(null);
        this.mRoot = (RelativeLayout) objArr[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        // Marks the bindings dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long flags;
        ButtonClickListenerImpl buttonClickListenerImpl;
        BreakEvenFragment breakEvenFragment;
        // Flags are read and cleared under the lock, so a setViewModel that runs during the pass
        // marks the next pass instead of being lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BreakEvenFragment currentFragment = this.viewModel;
        // Mask 3 covers bit 1, set by setViewModel, and bit 2, set by invalidateAll; either one
        // triggers re-applying the listener.
        if ((flags & 3) == 0 || currentFragment == null) {
            breakEvenFragment = currentFragment;
            buttonClickListenerImpl = null;
        } else {
            if (this.mClickListener == null) {
                buttonClickListenerImpl = new ButtonClickListenerImpl();
                this.mClickListener = buttonClickListenerImpl;
            } else {
                buttonClickListenerImpl = this.mClickListener;
            }
            breakEvenFragment = currentFragment;
            buttonClickListenerImpl = buttonClickListenerImpl.setModel(breakEvenFragment);
        }
        if ((flags & 3) != 0) {
            // A null listener removes click handling from the button.
            this.actionButton.setOnClickListener(buttonClickListenerImpl);
        }
    }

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
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable BreakEvenFragment breakEvenFragment) {
        this.viewModel = breakEvenFragment;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public static class ButtonClickListenerImpl implements View.OnClickListener {
        private BreakEvenFragment model;

        @Override
        public void onClick(View view) {
            // Only installed when the model is non-null, so the call goes to the fragment bound at
            // the last pass.
            this.model.onSaveClick(view);
        }

        /**
         * Returns null for a null fragment, so the button gets no listener rather than one with no
         * model.
         */
        public ButtonClickListenerImpl setModel(BreakEvenFragment breakEvenFragment) {
            this.model = breakEvenFragment;
            return breakEvenFragment == null ? null : this;
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BreakEvenFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
