/*
 * Base for dish batch-edit screens. On create it reads the source type and the preselected dishes
 * from the arguments, and keeps a parallel list of their SPU ids. When the view model's
 * batchSelected value becomes true, it shows a success toast and pops the host back stack to the
 * DishLibraryFragment entry. Subclasses call onInitBusinessView through super and build their own
 * view, since this one returns null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDishBatchFragment<T extends BaseDishBatchViewModel> extends BaseStateFragment<T> {
    protected int sourceType;
    protected ArrayList<DishItemVO> selectedDishes = new ArrayList<>();
    protected List<Long> selectedSpuIds = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so subclasses can rely on sourceType and the selection lists
        // from their own onCreate onward.
        parseArguments();
    }

    protected void parseArguments() {
        if (getArguments() != null) {
            this.sourceType = NgBoxUtils.parseIntOrDefault(getArguments().getString("from"), 0);
            // The TypeToken keeps the generic element type, which a plain class literal would lose
            // to erasure, so the JSON decodes into DishItemVO objects.
            Type listType = new TypeToken<ArrayList<DishItemVO>>() {}.getType();
            this.selectedDishes = (ArrayList<DishItemVO>) JsonUtils3.fromJson(getArguments().getString("selectedDishes"), listType);
            if (this.selectedDishes != null) {
                for (DishItemVO dish : this.selectedDishes) {
                    this.selectedSpuIds.add(dish.getSpuId());
                }
            } else {
                // A null parse result becomes an empty list, so selectedDishes is non-null
                // whenever arguments exist; selectedSpuIds then stays empty.
                this.selectedDishes = new ArrayList();
            }
        }
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    @CallSuper
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        ((BaseDishBatchViewModel) getViewModel()).batchSelected.o(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean selected) {
                if (NgBoxUtils.booleanOrDefault(selected, false)) {
                    BaseDishBatchFragment baseDishBatchFragment = BaseDishBatchFragment.this;
                    baseDishBatchFragment.showToast(baseDishBatchFragment.getResources().getString(StringRes3.ng_dish_batch_success));
                    // postAtFrontOfQueue runs the pop ahead of messages already queued on this
                    // thread's looper. Flag 0 pops the entries above the DishLibraryFragment entry
                    // but keeps that entry.
                    new Handler().postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            BaseView activity = (BaseView) BaseDishBatchFragment.this.getActivity();
                            if (activity != null) {
                                activity.getHostFragmentManager().popBackStackImmediate(DishLibraryFragment.class.getName(), 0);
                            }
                        }
                    });
                }
            }
        });
        return null;
    }
}
