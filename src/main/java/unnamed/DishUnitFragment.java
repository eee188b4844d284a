/*
 * Lists dish units and sends the user to add, edit and sort pages, like the tag screen but without
 * a type argument. onInitBusinessView builds the view and registers the LiveData observer. Loading
 * starts in onFragmentAdd or from the refresh button, and onUnitsLoaded either fills the adapter
 * or shows an empty notice whose button switches to adding. Permission 10048 gates adding and
 * 10053 gates sorting, and the same ids decide whether getSubtitle and getTitle return labels.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import com.sankuai.ngboss.R;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishUnitVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishUnitViewModel;

import java.util.ArrayList;

/**
 * 菜品参数 - 单位设置
 */
public class DishUnitFragment extends BaseStateFragment<DishUnitViewModel> implements ItemActionHandler, DishRelatedAdapter.OnDishClickListener {

    private DishRelatedAdapter adapter;
    /**
     * Last non-empty unit list, passed to the sort page; it is null until the first non-empty
     * load.
     */
    private ArrayList<DishUnitVO> units;
    private DishRelatedBinding binding;

    private void initView() {
        setTitle(getString(R.string.ng_dish_unit_prompt_text));
        // The top tips are hidden when the version check reports a valid url for the weight unit
        // switch, and shown otherwise.
        boolean isNotShowTips = VersionManager.Companion.getInstance().hasValidUrl(StoreFeatureSwitch.WEIGHT_UNIT);
        setTopTipsVisibility(!isNotShowTips);
        setTopTips(getString(R.string.ng_dish_unit_low_version_note));
        setRightVisibility(false);
        adapter = new DishRelatedAdapter(getActivity());
        binding.relatedList.setAdapter(adapter);
        adapter.setOnDishClickListener(this);
        // At first the notice button refreshes; showEmptyState replaces it with the add action.
        setNoticeButtonListener(this::onRefreshClick);

        initData();
    }

    private void addUnit() {
        // Returns silently without permission, before any tracking or navigation.
        if (!PermissionManager.getInstance().hasPermission(10048)) return;

        Analytics3.logClick("b_eco_ng010405_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_add_unit_prompt_text));
        bundle.putBoolean("right", false);
        bundle.putString("action", "add");
        startPage(DishUnitManagerFragment.class, bundle);
    }

    private void onUnitsLoaded(ArrayList<DishUnitVO> dishUnits) {
        if (dishUnits.size() == 0) {
            showEmptyState();
        } else {
            showStatus(1);
            this.units = dishUnits;
            adapter.setItems(dishUnits);
        }
    }

    private void showEmptyState() {
        showStatus(4);
        setNoticeText(getString(R.string.ng_dish_unit_no_prompt_text));
        setNoticeButtonListener(this::onAddClick);
    }

    @Override
    public void onItemClick(View view) {
        if (!PermissionManager.getInstance().hasPermission(10053)) return;

        Analytics3.logClick("b_eco_ng010407_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_UNIT.getCode());
        bundle.putString("title", getString(R.string.ng_dish_unit_sort_prompt_text));
        // Passes the cached list, so the sort page gets the units from the last non-empty load.
        bundle.putParcelableArrayList("data", units);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onDishClick(FieldLabelInfo labelEntity) {
        Analytics3.logClick("b_eco_ng010406_mc", getPageCid());
        // The adapter only receives DishUnitVO items, so the cast holds; the id comes from
        // getParentId and the name is sent under the unit key.
        DishUnitVO fieldLabelInfo = (DishUnitVO) labelEntity;
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.ng_dish_edit_unit_prompt_text));
        bundle.putString("action", "edit");
        bundle.putLong("id", labelEntity.getParentId());
        bundle.putString("unit", fieldLabelInfo.getName());
        // Add and edit open the same page and differ by the action value and by the id and unit
        // extras.
        startPage(DishUnitManagerFragment.class, bundle);
    }

    @NonNull
    @Override
    protected DishUnitViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(DishUnitViewModel.class);
    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        View view = layoutInflater.inflate(LayoutRes4.ng_dish_related_bg, container, false);
        binding = DishRelatedBinding.bind(view);
        binding.setLifecycleOwner(this);
        binding.setViewModel(this);
        initView();

        return binding.getRoot();
    }

    /**
     * Observes with this fragment as lifecycle owner, so results stop arriving after it is
     * destroyed.
     */
    private void initData() {
        ((DishUnitViewModel) getViewModel()).unitsLiveData.observe(this, this::onUnitsLoaded);
    }

    private void onRefreshClick(View view) {
        getViewModel().loadUnits();
    }

    private void onAddClick(View view) {
        addUnit();
    }

    @Override
    public String getTitle() {
        // Empty unless permission 10053, the one onItemClick checks, is granted.
        return PermissionManager.getInstance().checkPermission(10053, false) ? getString(R.string.ng_dish_sort_prompt_text) : "";
    }

    @Override
    public String getSubtitle() {
        // Empty unless permission 10048, the one addUnit checks, is granted.
        return PermissionManager.getInstance().checkPermission(10048, false) ? getString(R.string.ng_dish_add_unit_prompt_text) : "";
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(R.string.ng_dish_add_unit_prompt_text);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010137";
    }

    @Override
    public void onItemLongClick(View view) {
        // A long click takes the same permission-gated add path as the empty-state button.
        addUnit();
    }

    @Override
    public void onFragmentAdd() {
        // Starts loading; the list comes back through the observer registered in initData.
        getViewModel().loadUnits();
    }

    @Override
    public void onFragmentRemove() {
    }
}
