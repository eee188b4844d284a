/*
 * Shows side-dish categories under a sale switch row and lets the user toggle side sales, sort
 * categories, add one or open one. On each resume the view model loads a state; handleCategories
 * puts that state first in the list, followed by its categories, or shows status 4 when there are
 * none. Toggling the switch only writes savedData, and the savedData observer, handleSaleToggle,
 * sends the update request. The status field remembers the last shown status so the notice button
 * knows whether to add a category or reload. The sort and add actions are each gated by a feature
 * switch, while opening a category's detail is not.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.DishPageType;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.SideSaleSetting;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryDetailActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamsCategoryManagerActivity;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.DishParamSortFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.DishSideCategoryVO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishSideManageViewModel;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import android.arch.lifecycle.ViewModelProviders;

public class DishSideCategoryFragment extends BaseStateFragment<DishSideManageViewModel> implements ItemActionHandler {

    private MultiTypeAdapter adapter;
    private DishRelatedBinding binding;
    /**
     * The sale state last taken from loaded data or from a toggle; handleSaleToggle compares
     * against it, so an unchanged value sends no request.
     */
    private boolean saleEnabled;
    /**
     * The categories from the last non-empty load, handed to the sort page; null until such a load
     * arrives.
     */
    private ArrayList<DishSideCategoryVO> sideCategories;
    /**
     * Starts at 1 and is updated by every showStatus call, including the ones the base class
     * makes.
     */
    private int status = 1;

    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container) {
        // The binding has to exist before initView, which sets the adapter on binding.relatedList.
        initBinding(inflater, container);
        initView();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the pages opened from here show up on
        // return.
        getViewModel().loadState();
    }

    @Override
    public void showStatus(int status) {
        super.showStatus(status);
        // Stored after the super call so onNoticeButtonClick acts on the status currently on
        // screen.
        this.status = status;
    }

    private void initBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishRelatedBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // The fragment itself, not the view model, is bound as the layout's viewModel variable.
        binding.setViewModel(this);
    }

    private void initView() {
        setTitle(getString(StringRes3.ng_dish_supplement_prompt_text));
        setNoticeButtonListener(this::onNoticeButtonClick);
        setRightVisibility(false);

        SideSaleSwitchBinder itemBinder = new SideSaleSwitchBinder();
        DishLabelAdapter categoryLabelAdapter = new DishLabelAdapter();
        categoryLabelAdapter.setListener(this::onCategoryClick);
        itemBinder.setListener(this::onSaleSwitchChanged);
        adapter = new MultiTypeAdapter();
        // Rows are matched by class: DishSideCategoryState goes to the switch binder and
        // FieldLabelInfo to the label adapter.
        adapter.register(DishSideCategoryState.class, itemBinder);
        adapter.register(FieldLabelInfo.class, categoryLabelAdapter);

        binding.relatedList.setAdapter(adapter);

        // Observers are attached only after the adapter is in place, so the first emission can
        // fill it.
        initData();
    }

    private void initData() {
        getViewModel().stateData.observe(this, this::handleCategories);
        getViewModel().savedData.observe(this, this::handleSaleToggle);
    }

    private void handleCategories(DishSideCategoryState state) {
        // On an empty list, the old rows, saleEnabled and sideCategories stay as they were; only
        // the status changes.
        if (CollectionUtils6.isCollectionEmpty(state.getSideCategories())) {
            showStatus(4);
        } else {
            showStatus(1);

            sideCategories = state.getSideCategories();
            saleEnabled = state.isEnabled();

            List<Object> items = new ArrayList<>();
            // The state object leads so the switch row sits on top; for example, three categories
            // give four rows.
            items.add(state);
            items.addAll(sideCategories);

            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    private void handleSaleToggle(Boolean isChecked) {
        // The same value as the current one means nothing changed, so no request goes out.
        if (isChecked == saleEnabled) {
            return;
        }
        // Updated before the request, so a repeat of the same value is ignored even while the
        // request is pending.
        saleEnabled = isChecked;
        // 1 turns side sale on, 2 turns it off
        UpdateBusinessSettingTO request = new UpdateBusinessSettingTO(
                new BusinessSettingReq(null,
                        new SideSaleSetting(isChecked ? 1 : 2)));
        getViewModel().updateBusinessSetting(request);
    }

    @Override
    public String getTitle() {
        return getString(StringRes3.ng_dish_sort_prompt_text);
    }

    @Override
    public String getSubtitle() {
        return getString(StringRes3.ng_dish_add_supplement_category_prompt_text);
    }

    @Override
    public String getActionLabel() {
        return ViewHelper.getLabel(this);
    }

    @Override
    protected String getPageCid() {
        // This page id is sent with every click report below.
        return "c_eco_ng010165";
    }

    // status 4: empty list, add a category; status 2: reload
    private void onNoticeButtonClick(View v) {
        if (status == 4) {
            // Reuses the add-category path, including its feature-switch check.
            onItemLongClick(v);
        } else if (status == 2) {
            getViewModel().loadState();
        }
    }

    @Override
    public void onItemClick(View v) {
        // With feature switch 10084 off, the click neither reports nor navigates.
        if (!FeatureSwitch.getInstance().isEnabled(10084)) {
            return;
        }
        Analytics3.reportClick("b_eco_ng010433_mc", getPageCid());
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SIDE.getCode());
        bundle.putString("title", getString(StringRes3.ng_dish_side_category_sort_prompt_text));
        // Passes the list from the last non-empty load, which is null if none has arrived yet.
        bundle.putParcelableArrayList("data", sideCategories);
        startPage(DishParamSortFragment.class, bundle);
    }

    @Override
    public void onItemLongClick(View v) {
        // With feature switch 10074 off, the add page is not opened, whether the call comes from
        // the list or from the notice button.
        if (!FeatureSwitch.getInstance().isEnabled(10074)) {
            return;
        }

        Analytics3.reportClick("b_eco_ng010432_mc", getPageCid());

        Bundle bundle = new Bundle();
        Intent intent = new Intent(getActivity(), DishParamsCategoryManagerActivity.class);
        bundle.putInt("code", DishPageType.DISH_SIDE_EDIT.getCode());
        bundle.putString("title", getString(StringRes3.ng_dish_side_category_add_prompt_text));
        bundle.putString("action", "add");
        // The bundle is filled completely before it is attached to the intent.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Called from the label adapter through onCategoryClick, with no feature-switch check.
     */
    public void openCategoryDetail(FieldLabelInfo data) {
        Analytics3.reportClick("b_eco_ng010436_mc", getPageCid());
        Intent intent = new Intent(getActivity(), DishParamsCategoryDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("code", DishPageType.DISH_SIDE_DETAIL.getCode());
        bundle.putString("name", data.getParentName());
        bundle.putLong("mId", data.getParentId());
        // The extra key is "getBelong", exactly as written.
        bundle.putInt("getBelong", data.getBelong());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @Override
    protected String getNoticeButtonText() {
        return getString(StringRes3.ng_dish_add_supplement_category_prompt_text);
    }

    @Override
    protected String getNoticeText() {
        return getString(StringRes3.ng_dish_supplement_category_no_prompt_text);
    }

    /**
     * Adapts openCategoryDetail to the adapter's function-type listener; the returned value is
     * null.
     */
    private Unit onCategoryClick(FieldLabelInfo data) {
        openCategoryDetail(data);
        return null;
    }

    /**
     * Does not contact the server: it only sets savedData, whose observer handleSaleToggle decides
     * whether to send the update.
     */
    private Unit onSaleSwitchChanged(Boolean isChecked) {
        Analytics3.reportClick("b_eco_z6xg05cz_mc", getPageCid());
        getViewModel().savedData.setValue(isChecked);
        return null;
    }

    @Override
    @NonNull
    protected DishSideManageViewModel obtainViewModel() {
        // Scoped to this fragment, so the instance survives configuration changes but is not
        // shared with the activity.
        return ViewModelProviders.of(this).get(DishSideManageViewModel.class);
    }
}
