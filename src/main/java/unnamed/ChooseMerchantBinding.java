package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.login.BR;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

/**
 * Generated binding for ng_choose_merchant_fragment (the choose-merchant page): the search field, its
 * clear button, the no-result hint and the merchant list. The page itself drives these views.
 */
public class ChooseMerchantBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final TextView noResultText;

    @NonNull
    public final RecyclerView merchantRecyclerView;

    @Bindable
    protected Fragment mFragment;

    @Bindable
    protected IdentityCheckViewModel mViewModel;

    // dirty flags: 0x1 fragment, 0x2 viewModel, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    public ChooseMerchantBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the views tagged binding_1 to binding_4 fill the other slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private ChooseMerchantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.searchEdit = (EditText) bindings[1];
        this.clearButton = (ImageView) bindings[2];
        this.noResultText = (TextView) bindings[3];
        this.merchantRecyclerView = (RecyclerView) bindings[4];
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ChooseMerchantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChooseMerchantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ChooseMerchantBinding>inflateInternal(inflater, FragmentLayouts.ng_choose_merchant_fragment, root, attachToRoot, component);
    }

    /**
     * Stores the page that shows this layout.
     */
    public void setFragment(@Nullable Fragment fragment) {
        this.mFragment = fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    /**
     * Stores the page's view model.
     */
    public void setViewModel(@Nullable IdentityCheckViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.fragment == variableId) {
            setFragment((Fragment) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((IdentityCheckViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Binds nothing: the layout holds no expressions, the page sets the views up itself.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
