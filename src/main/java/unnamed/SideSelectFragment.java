/*
 * Screen for choosing dish sides. It shows the view model's grouped sides in a multi-type list and
 * seeds the view model with any sides passed in the arguments. Setup runs from onInitBusinessView,
 * which inflates the binding and then calls initView. Each change to groupedSides replaces the
 * adapter's items, and removing a side from a row goes back through the view model.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.FakeHeaderVO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.updaeside.SideItemAdapter;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SelectSidesViewModel;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.DishSideTO;

import java.util.ArrayList;
import com.sankuai.ngboss.mainfeature.dish.batch.view.BaseDishBatchFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class SideSelectFragment extends BaseDishBatchFragment<SelectSidesViewModel> {

    private SideSelectBinding binding;
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    protected SideItemAdapter dishSideDelegate;
    protected SideHeaderAdapter fakeHeaderDelegate;


    /**
     * A null update is ignored, so the list keeps its last items; otherwise the whole list is
     * redrawn.
     */
    private void refreshSides(ObjectList sides) {
        if (sides == null) {
            return;
        }
        adapter.setItems(sides);
        adapter.notifyDataSetChanged();
    }


    /**
     * Must run after binding is assigned, because it reaches into the binding's views;
     * onInitBusinessView keeps this order.
     */
    protected void initView() {

        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        dishSideDelegate = new SideItemAdapter();
        fakeHeaderDelegate = new SideHeaderAdapter(this::onHeaderClick,getViewModel());
        dishSideDelegate.setDeleteListener(this::onSideSelected);
        // Each item class gets its own row delegate, so one list can mix DishSideTO, String and
        // FakeHeaderVO rows.
        adapter.register(DishSideTO.class, dishSideDelegate);
        adapter.register(String.class, new SideGroupListAdapter());
        adapter.register(FakeHeaderVO.class, fakeHeaderDelegate);

        binding.sideList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.sideList.setAdapter(adapter);
        binding.sideList.setHasFixedSize(true);

        // The observer is tied to the fragment's lifecycle, so it stops receiving updates once the
        // fragment is destroyed.
        getViewModel().groupedSides.observe(this, this::refreshSides);

        Bundle args = getArguments();
        ArrayList<DishSideTO> initialSides = new ArrayList<>();
        // When there are no arguments or the key is absent, an empty list is still posted, so the
        // view model always receives a value.
        if (args!=null&& args.getParcelableArrayList("SELECTED_SIDES")!=null) {
            initialSides.addAll(args.getParcelableArrayList("SELECTED_SIDES"));
        }
        getViewModel().sides.setValue(initialSides);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        super.onInitBusinessView(inflater, container);
        setTitle(getString(StringRes3.ng_dish_set_side));
        // The binding must exist before initView reads its views; setLifecycleOwner lets layout
        // expressions observe LiveData.
        binding = SideSelectBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        initView();


        return binding.getRoot();
    }

    private void onConfirmClick(View view) {
        confirmSelection();
    }
    protected void confirmSelection(){
        throw null;
    }

    private void onHeaderClick(View view) {
        onHeaderAction();
    }
    protected void onHeaderAction(){
        throw null;
    }


    /**
     * Delete callback from a side row; the removal is left to the view model rather than done in
     * the adapter.
     */
    private void onSideSelected(DishSideTO item) {
        getViewModel().removeSide(item);
    }


    @NonNull
    @Override
    protected SelectSidesViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(SelectSidesViewModel.class);
    }


}
