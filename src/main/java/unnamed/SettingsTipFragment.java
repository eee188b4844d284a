/*
 * Shows a static tip screen. onInitBusinessView inflates the data-binding layout, sets the page
 * title and returns the root view for the base fragment to host. obtainViewModel supplies the
 * plain StateViewModel that the base class is typed on.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsTipFragment extends BaseStateFragment<StateViewModel> {

    private PromotionStockTipFragmentBinding binding;

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater,
                                      @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = PromotionStockTipFragmentBinding.inflate(inflater, container, false);
        // Setting the lifecycle owner lets LiveData bound in the layout follow this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);

        setTitle("沽清设置提示");

        // The fragment itself is handed to the layout as its data variable.
        binding.setData(this);
        View root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    @NotNull
    @Override
    protected StateViewModel obtainViewModel() {
        StateViewModel stateViewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(stateViewModel, "get(...)");
        return stateViewModel;
    }
}
