package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DishSelectFragment extends AbstractDishSelectFragment<BaseDishSelectViewModelV2> {
    @Nullable
    private DishParamsCallback dishSelectedListener;

    @NotNull
    @Override
    protected DishItemAdapter createMenuSelectAdapter() {
        // The adapter must be stored first, because the selectors below read it back through
        // getMenuSelectAdapter.
        setMenuSelectAdapter(new DishMenuSelectAdapter(
                getViewModel(),
                getMaxSelectCount(),
                getSelectMessageTextOrNull(),
                getAllSelectCountText(),
                getSortMode()
        ));
        SingleDishSelector singleSelector = new SingleDishSelector(
                getMenuSelectAdapter(),
                getRequestProvider()
        );
        // Only the single selector gets the permission key.
        singleSelector.setPermissionKey(getPermissionKey());
        DishSelector selector = new DishSelector(getMenuSelectAdapter());
        selector.setClickEnabled(true);
        getMenuSelectAdapter().setSingleSelector(singleSelector, selector);

        // Default selections are preloaded unless the filter type is FILTER.
        if (getRequestProvider().getFilterType() != FilterType2.FILTER) {
            getMenuSelectAdapter().setDefaultSelectItems2(
                    getRequestProvider().getDefaultSelectItems()
            );
        }
        return getMenuSelectAdapter();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container
    ) {
        fj6.f(inflater, "inflater");
        super.onInitBusinessView(inflater, container);
        AbstractDishSelectFragment.setConfirmClickListener(this, view -> {
            // Confirming hands the current selection to whichever listener was set last.
            notifyDishSelected(view);
        }, false, 2, null);
        View root = getCommonBinding().getRoot();
        fj6.e(root, "getRoot(...)");
        return root;
    }

    @NotNull
    @Override
    protected BaseDishSelectViewModelV2 obtainViewModel() {
        gyf viewModel =
                iyf.c(this).a(BaseDishSelectViewModelV2.class);
        fj6.e(viewModel, "get(...)");
        return (BaseDishSelectViewModelV2) viewModel;
    }

    private void notifyDishSelected(View view) {
        // With no listener set, confirming does nothing.
        DishParamsCallback listener = dishSelectedListener;
        if (listener != null) {
            listener.onDishSelected(getSelectedDishes());
        }
    }

    public final void setOnDishesSelected(@Nullable UnaryFunction<? super List<? extends DishItemVO>, UnitValue> im) {
        // Replaces any listener set earlier, as setOnDishSelectedListener does; the last call
        // wins. A null function still installs a listener that does nothing.
        this.dishSelectedListener = list -> {
            fj6.f(list, "dishItemVOS");
            if (im != null) {
                im.invoke(list);
            }
        };
    }

    public final void setOnDishSelectedListener(
            @NotNull DishParamsCallback onDishSelectedListener
    ) {
        fj6.f(onDishSelectedListener, "onDishSelectedListener");
        // Overwrites the wrapper installed by setOnDishesSelected.
        this.dishSelectedListener = onDishSelectedListener;
    }
}
