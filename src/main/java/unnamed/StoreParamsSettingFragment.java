/*
 * Title-bar fragment that inflates FragmentGuaZhangUseBinding as its content view. It makes itself
 * the binding's lifecycle owner and sets its title from a string resource. onInitContentView
 * stores the binding in a field and returns its root view. The view model is a plain BaseViewModel
 * obtained through ViewModelProviders.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.TitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class StoreParamsSettingFragment extends TitleBarFragment<BaseViewModel> {

    private FragmentGuaZhangUseBinding binding;

    @Override
    @NotNull
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentGuaZhangUseBinding inflated = FragmentGuaZhangUseBinding.inflate(inflater, viewGroup, false);
        this.binding = inflated;
        ViewDataBinding viewDataBinding = null;
        // A null binding is passed to Intrinsics.x under the name "mBinding" before it is used.
        if (inflated == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        // With the fragment as lifecycle owner, LiveData bound in the layout updates only while
        // the fragment's lifecycle allows it.
        inflated.setLifecycleOwner(this);
        setTitle(getString(StringRes3.ng_store_params_setting_gua_zhang_title));
        // The root is read back from the field, which at this point holds the binding that was
        // just inflated.
        ViewDataBinding currentBinding = this.binding;
        if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            viewDataBinding = currentBinding;
        }
        View root = viewDataBinding.getRoot();
        // Throws if the root is null, which keeps the NotNull return contract.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    protected BaseViewModel obtainViewModel() {
        // The view model comes from ViewModelProviders.of(this) and is cast to BaseViewModel.
        ViewModel viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BaseViewModel) viewModel;
    }
}
