/*
 * Dish picker fragment that builds its menu selection adapter, preselects configured dish ids and
 * forwards the selected dishes to a listener when the next button is clicked. The adapter is
 * created in createMenuSelectAdapter, and the click is wired in onInitBusinessView. Either setter
 * installs the single listener that notifyDishSelected calls.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.dishselect.AbstractDishSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.dishselect.BaseDishSelectViewModelV2;
import com.sankuai.ngboss.mainfeature.dish.model.enums.FilterType;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class DishSelectFragment extends AbstractDishSelectFragment<BaseDishSelectViewModelV2> {
    /**
     * Holds one listener at a time; each setter replaces it, and while it is null a next click
     * does nothing.
     */
    @Nullable
    private DishParamsCallback dishSelectedListener;

    @NotNull
    @Override
    protected DishItemAdapter createMenuSelectAdapter() {
        // The adapter must be stored first, because the selectors below read it.
        mDishMenuSelectAdapter = new DishMenuSelectAdapter(
                getViewModel(),
                getMaxSelectCount(),
                getMaxSelectCountText(),
                getAllSelectCountText(),
                getSortMode()
        );
        // The single selector gets the select config and the permission key, and the group adapter
        // is made clickable, before both are handed to the menu adapter.
        SingleDishSelector singleSelector = new SingleDishSelector(
                mDishMenuSelectAdapter,
                getSelectConfig()
        );
        singleSelector.setPermissionKey(getPermissionKey());
        DishGroupItemAdapter selector = new DishGroupItemAdapter(mDishMenuSelectAdapter);
        selector.setClickEnabled(true);
        mDishMenuSelectAdapter.setSingleSelector(singleSelector, selector);

        // Configured ids are preselected only when the filter type is not FILTER; in filter mode
        // those ids are not passed to the adapter.
        if (getSelectConfig().getFilterType() != FilterType.FILTER) {
            mDishMenuSelectAdapter.setDefaultSelectItems2(
                    getSelectConfig().getIds()
            );
        }
        return mDishMenuSelectAdapter;
    }

    @NotNull
    @Override
    protected View onInitBusinessView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onInitBusinessView(inflater, container);
        // The listener field is read at click time, so a listener set after the view is built
        // still receives the selection.
        setNextClickListener(view -> {
            notifyDishSelected(view);
        });
        View root = mCommonBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @NotNull
    @Override
    protected BaseDishSelectViewModelV2 obtainViewModel() {
        ViewModel viewModel =
                ViewModelProviders.of(this).get(BaseDishSelectViewModelV2.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (BaseDishSelectViewModelV2) viewModel;
    }

    private void notifyDishSelected(View view) {
        DishParamsCallback listener = dishSelectedListener;
        if (listener != null) {
            listener.onDishSelected(getSelectedDishes());
        }
    }

    public final void setOnDishesSelected(@Nullable Function1<? super List<? extends DishItemVO>, Unit> im) {
        // Passing null still installs a wrapper that ignores the result; the wrapper throws if the
        // selected list is null before it calls the function.
        this.dishSelectedListener = list -> {
            Intrinsics.checkNotNullParameter(list, "dishItemVOS");
            if (im != null) {
                im.invoke(list);
            }
        };
    }

    public final void setOnDishSelectedListener(
            @NotNull DishParamsCallback onDishSelectedListener
    ) {
        Intrinsics.checkNotNullParameter(onDishSelectedListener, "onDishSelectedListener");
        this.dishSelectedListener = onDishSelectedListener;
    }
}
