/*
 * Binding for a logo preview layout with a title bar. It maps the inflated views, wires two clicks
 * to the bound MerchantLogoPreviewFragment and tracks changes in a dirty bitmask. The constructor
 * maps six views by index, creates two ClickListenerAdapters, then calls invalidateAll, and the
 * resulting executeBindings pass attaches the listeners. Each adapter forwards a click to
 * onItemClick with its id, and the method acts on the current view model if one is set.
 * setViewModel stores the fragment and sets bit 1, but executeBindings acts only on bit 2.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantLogoPreviewFragment;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.mainfeature.usercenter.shopinfo.view.MerchantLogoPreviewFragment;

public class TitleBarLogoPreviewBinding extends ShopLogoPreviewFragmentBinding implements ClickListenerAdapter.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means the view model changed and bit 2 means full invalidation. The initial -1 sets
     * all bits, so hasPendingBindings is true before the first pass.
     */
    private long dirtyFlags = -1;
    @Nullable
    private final View.OnClickListener finishClickListener;
    @NonNull
    private final RelativeLayout rootLayout;
    @Nullable
    private final View.OnClickListener backClickListener;

    static {
        // Puts these id-only views at slots 3 to 5 of the array that mapBindings returns. Slots 0
        // to 2 hold tagged views, whose tags the constructor clears.
        sViewsWithIds.put(ViewIds8.ng_base_titlebar_fragment_bar, 3);
        sViewsWithIds.put(ViewIds8.ng_base_titlebar_fragment_title, 4);
        sViewsWithIds.put(ViewIds8.ng_logo_preview_container, 5);
    }

    public TitleBarLogoPreviewBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 6 is the size of the bindings array, one slot per mapped view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 2 instead of OR-ing it in, so the next executeBindings
            // sets both listeners.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Id 1 comes from backClickListener on actionButton and calls uploadLogo. Id 2 comes from
     * finishClickListener on logoView and calls finishPage. With no view model set, the click is
     * ignored.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        boolean present = false;
        switch (callbackId) {
            case 1:
                MerchantLogoPreviewFragment merchantLogoPreviewFragment = this.viewModel;
                if (merchantLogoPreviewFragment != null) {
                    present = true;
                }
                if (present) {
                    merchantLogoPreviewFragment.uploadLogo();
                    return;
                }
                return;
            case 2:
                BaseFragment baseFragment = this.viewModel;
                if (baseFragment != null) {
                    present = true;
                }
                if (present) {
                    baseFragment.finishPage();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setViewModel(@Nullable MerchantLogoPreviewFragment merchantLogoPreviewFragment) {
        // The field is written outside the lock; the rebind this requests does nothing, because
        // executeBindings ignores bit 1 alone.
        this.viewModel = merchantLogoPreviewFragment;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Takes a snapshot of the flags and clears them under the lock, so a change made
            // during this pass schedules another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirty & 2) != 0) {
            this.logoView.setOnClickListener(this.finishClickListener);
            this.actionButton.setOnClickListener(this.backClickListener);
        }
    }

    private TitleBarLogoPreviewBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts fix which bindings slot supplies each superclass view; slots 3 to 5 follow the
        // static id map.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[3], (ImageView) bindings[2], (Button) bindings[1], (TextView) bindings[4], (ImageView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.logoView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(view);
        // The listeners exist before invalidateAll, so the first binding pass can attach them.
        this.finishClickListener = new ClickListenerAdapter(this, 2);
        this.backClickListener = new ClickListenerAdapter(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not a MerchantLogoPreviewFragment makes this cast throw
            // ClassCastException.
            setViewModel((MerchantLogoPreviewFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
