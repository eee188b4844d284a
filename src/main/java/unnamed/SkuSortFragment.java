/*
 * Shows a full page for reordering SKUs in a sort view. The caller supplies the list and an
 * optional dismiss callback through the setters before the view is built. onInitBusinessView hands
 * the list to the sort view once. Tapping the sort control closes the page and then runs the
 * callback. The fragment uses a plain StateViewModel with no state of its own.
 */
package unnamed;

import kotlin.Unit;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO;
import com.sankuai.ngboss.ui.sort.NGSortView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

public final class SkuSortFragment extends BaseStateFragment<StateViewModel> {

    private DishBanquetMenuSortFragmentBinding binding;

    @Nullable
    private ResultSupplier<Unit> dismissCallback;

    /**
     * Read only when the view is created, so setting it afterwards does not update the sort view.
     */
    @Nullable
    private List<SkuTO> skus;

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        binding = DishBanquetMenuSortFragmentBinding.inflate(layoutInflater, viewGroup, false);
        setRightVisibility(false);
        setTitle("菜单排序");
        NGSortView ngSortView = binding.sortView;
        ngSortView.getBinding().sortLayout.setVisibility(View.VISIBLE);

        binding.sortView.setOnSortListener(new NGSortView.OnSortListener() {
            @Override
            public void onSortChanged(String order, int orientation) {
                // A single move needs no action; the order is read when the sort is tapped.
            }

            @Override
            public void onSortTapped() {
                // finishPage is called before the callback, and the callback runs only when one
                // was set.
                finishPage();
                ResultSupplier<Unit> dismissCallback = SkuSortFragment.this.getDismissCallback();
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                }
            }
        });
        // A null list is passed through unchanged.
        binding.sortView.setData(this.skus);
        return binding.getRoot();
    }

    @Nullable
    public final ResultSupplier<Unit> getDismissCallback() {
        return this.dismissCallback;
    }

    @Override
    @NotNull
    protected StateViewModel obtainViewModel() {
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // while the fragment lives.
        StateViewModel orDefault = ViewModelProviders.of(this).get(StateViewModel.class);
        Intrinsics.checkNotNullExpressionValue(orDefault, "get(...)");
        return orDefault;
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    public final void setDismissCallback(@Nullable ResultSupplier<Unit> resultSupplier) {
        this.dismissCallback = resultSupplier;
    }

    public final void setSkus(@Nullable List<SkuTO> list) {
        this.skus = list;
    }
}
