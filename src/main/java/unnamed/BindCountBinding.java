/*
 * Binds a layout by mapping six views, passing five of them to the superclass, and sending clicks
 * on the logo image and three buttons to the current view model. Each click goes through an
 * adapter that carries a source id, and onItemClick dispatches on that id. A dirty mask guarded by
 * this instance records pending work: invalidateAll and setViewModel set bits and request a
 * rebind, and executeBindings takes and clears the mask.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;

public class BindCountBinding extends CodePayBinding implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only index 5 is found by view id, yet the constructor reads indices 0 to 5 of the mapped
        // array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.tv_bind_count, 5);
    }

    @NonNull
    private final LinearLayout root;
    @Nullable
    private final android.view.View.OnClickListener callback3;
    @Nullable
    private final android.view.View.OnClickListener callback4;
    @Nullable
    private final android.view.View.OnClickListener callback2;
    @Nullable
    private final android.view.View.OnClickListener callback1;
    /**
     * Starts as all ones, so a pass is pending before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public BindCountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the bit executeBindings tests, so only this path attaches the listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The ids match the constructor's adapters: 1 is the logo image and calls finishPage, 2
        // the pay button and onScanClick, 3 the cancel button and onInputClick, 4 the confirm
        // button and onEmailClick. The view model is read on each click, so with none set the
        // click is ignored.
        switch (sourceId) {
            case 1:
                BaseFragment variable = this.viewModel;
                if (variable != null) {
                    variable.finishPage();
                }
                break;
            case 2:
                CodePayFragment variable2 = this.viewModel;
                if (variable2 != null) {
                    variable2.onScanClick();
                }
                break;
            case 3:
                CodePayFragment variable3 = this.viewModel;
                if (variable3 != null) {
                    variable3.onInputClick();
                }
                break;
            case 4:
                CodePayFragment variable4 = this.viewModel;
                if (variable4 != null) {
                    variable4.onEmailClick();
                }
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable CodePayFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // executeBindings does not test bit 1. The listeners need no rebind because they fetch
            // the view model on each click.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.payButton.setOnClickListener(this.callback2);
            this.cancelButton.setOnClickListener(this.callback3);
            this.confirmButton.setOnClickListener(this.callback4);
            this.logoImage.setOnClickListener(this.callback1);
        }
    }

    private BindCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass: the buttons come from indices 2 to 4, the logo
        // image from 1 and the count text from 5.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
        );
        this.payButton.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.logoImage.setTag(null);
        setRootTag(root);
        // listeners
        this.callback3 = new ClickListenerAdapter(this, 3);
        this.callback4 = new ClickListenerAdapter(this, 4);
        this.callback2 = new ClickListenerAdapter(this, 2);
        this.callback1 = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any value given for the view-model id is cast to CodePayFragment, so a value of another
        // type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CodePayFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
