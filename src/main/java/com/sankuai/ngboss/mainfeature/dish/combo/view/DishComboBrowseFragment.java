/*
 * Shows one combo as a read-only page. The combo id comes from the fragment arguments, and the
 * view model loads the detail. Each state it publishes is stored and bound, and its groups are
 * split into a fixed list and an optional list, each with its own non-editable adapter. The layout
 * reads every field row through the presenter getters below. Each getter wraps the stored state's
 * combo detail in a new DishComboEditModel, and returns null or false until a state with a detail
 * is present. The title bar button deletes the combo after a confirmation dialog, and it shows
 * only when the state marks the combo as deletable.
 */
package com.sankuai.ngboss.mainfeature.dish.combo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.combo.DishComboViewModel;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishComboGroupType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogBuilder;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DishComboState;
import unnamed.DishComboEditModel;
import unnamed.DishComboPresenter;
import unnamed.DishComboBrowseBinding;
import unnamed.ComboGroupAdapter;

public class DishComboBrowseFragment extends BaseStateFragment<DishComboViewModel> implements DishComboPresenter {

    private DishComboBrowseBinding binding;

    private ComboGroupAdapter fixedGroupAdapter;

    private ComboGroupAdapter optionalGroupAdapter;

    private long spuId = 0;

    /**
     * Kept as a field and refilled on every render: fillGroupLists clears it and adds the new
     * groups, then passes this same list to its adapter.
     */
    private ArrayList<DishComboGroupTO> fixedGroups = new ArrayList<>();

    private ArrayList<DishComboGroupTO> optionalGroups = new ArrayList<>();

    /**
     * Starts false, so the first toggleView call hides expandLayout and shows collapseLayout
     * before the flag becomes true.
     */
    private boolean expanded = false;

    /**
     * The last state rendered; the binding reads its rows through this page's presenter getters.
     */
    private DishComboState state;

    private void initView() {
        setTitle(getString(R.string.ng_dish_combo_browse_title));
        setRightText(getString(R.string.ng_dish_delete));
        // Stays hidden until renderState sees a state that allows deletion.
        setRightVisibility(false);

        // Makes this fragment available to the layout, which calls toggleView and the presenter
        // getters on it.
        binding.setFragment(this);
        binding.setViewModel(this.getViewModel());

        fixedGroupAdapter = new ComboGroupAdapter();
        fixedGroupAdapter.setEditable(false);
        binding.fixedGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.fixedGroupRecyclerView.setItemAnimator(null);
        binding.fixedGroupRecyclerView.setAdapter(fixedGroupAdapter);

        optionalGroupAdapter = new ComboGroupAdapter();
        optionalGroupAdapter.setEditable(false);
        binding.optionalGroupRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.optionalGroupRecyclerView.setItemAnimator(null);
        binding.optionalGroupRecyclerView.setAdapter(optionalGroupAdapter);

        // The retry action on the status notice runs the same load as the first display.
        setNoticeButtonListener(this::reloadData);

        setRightClickListener(this::showDeleteDialog);
    }

    /**
     * The lint suppression covers the Disposable that forEach returns and this code ignores.
     */
    @SuppressLint("CheckResult")
    private List<DishComboGroupTO> filterGroupsByType(DishComboState state, int type) {
        // The combo detail must be non-null here; unlike stateModel, this method does not check
        // it.
        List<DishComboGroupTO> items = state.getComboDetail().getComboGroupTOS();
        List<DishComboGroupTO> filterList = new ArrayList<>();
        if (CollectionUtils2.isEmpty(items)) {
            return filterList;
        }
        // Observable.fromIterable with no scheduler emits on the calling thread, so filterList is
        // complete when the method returns.
        io.reactivex.Observable.fromIterable(items)
                .forEach(item -> {
                    // Skips null entries; any group whose type matches neither value is left out
                    // of both lists.
                    if ((item != null) && item.getType() == type) {
                        filterList.add(item);
                    }
                });
        return filterList;
    }

    private void readSpuId() {
        Bundle args = this.getArguments();
        if (args == null) {
            return;
        }
        // The id arrives as a string; a missing or unparsable value leaves spuId at 0, and 0 is
        // then what load and delete receive.
        spuId = NgBoxUtils.parseLongOrDefault(args.getString("spuId"), 0L);
    }

    private void reloadData(View view) {
        getViewModel().loadComboDetail(spuId);
    }

    private void confirmDelete(Dialog dialog) {
        // Only requests the deletion; any result comes back through the view model, not through
        // this method.
        getViewModel().deleteCombo(spuId);
        dialog.dismiss();
    }

    private void showDeleteDialog(View view) {
        DialogBuilder.builder()
                .setMessage(getString(R.string.ng_dish_delete_hint))
                .setNegativeText(getString(R.string.ng_dish_cancel))
                .setPositiveText(getString(R.string.ng_dish_delete))
                .setNegativeListener(Dialog::dismiss)
                .setPositiveListener(this::confirmDelete)
                .build(getContext())
                .show();
    }

    private void renderState(DishComboState state) {
        // A null state takes the showStatus(2) branch and returns early, so the stored state and
        // the shown content stay as they were.
        if (state == null) {
            showStatus(2);
            return;
        }

        showStatus(1);
        setRightVisibility(state.isDeletable());
        binding.contentLayout.setVisibility(View.VISIBLE);

        // Stored before binding.setState, so the getters that the binding calls already read the
        // new state.
        this.state = state;
        binding.setState(state);

        fillGroupLists(state);
    }

    private void fillGroupLists(DishComboState state) {
        fixedGroups.clear();
        fixedGroups.addAll(filterGroupsByType(state, DishComboGroupType.FIXED_GROUP.getType()));
        fixedGroupAdapter.setData(fixedGroups);
        optionalGroups.clear();
        optionalGroups.addAll(filterGroupsByType(state, DishComboGroupType.OPTIONAL_GROUP.getType()));
        optionalGroupAdapter.setData(optionalGroups);
    }

    @Override
    public void onFragmentAdd() {
        // spuId was already read in onInitBusinessView.
        getViewModel().loadComboDetail(spuId);
        ((DishComboViewModel) getViewModel()).loadBoxChargeType(Arrays.asList(1713));
    }

    @Override
    public void onFragmentRemove() {

    }

    @NonNull
    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishComboBrowseBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        // readSpuId runs before the view model observer exists, so any later load uses the parsed
        // id.
        readSpuId();
        initView();
        // Registered after initView so the adapters exist before the observer can call
        // renderState.
        initViewModel();
        return binding.getRoot();
    }

    @NonNull
    @Override
    protected DishComboViewModel obtainViewModel() {
        // Scoped to this fragment, so its state is not shared with other screens that use the same
        // view model class.
        return ViewModelProviders.of(this).get(DishComboViewModel.class);
    }

    /**
     * 展开收起
     */
    public void toggleView() {
        if (expanded) {
            binding.expandLayout.setVisibility(View.VISIBLE);
            binding.collapseLayout.setVisibility(View.GONE);
        } else {
            binding.expandLayout.setVisibility(View.GONE);
            binding.collapseLayout.setVisibility(View.VISIBLE);
        }
        expanded = !expanded;
    }

    private void initViewModel() {
        // Tied to this fragment's lifecycle: states are delivered only while it is active, and the
        // observer goes away when it is destroyed.
        getViewModel().comboState.observe(this, this::renderState);
    }

    /* ----------------  DishComboPresenter: the rows, read from the rendered state  ---------------- */

    /**
     * The loaded combo as an edit-form model, which formats its values for display; null before a
     * state is rendered.
     */
    @Nullable
    private DishComboEditModel stateModel() {
        if (state == null || state.getComboDetail() == null) {
            return null;
        }
        // A new model is built on every call, so one binding pass builds one model for each row it
        // reads.
        return new DishComboEditModel(state.getComboDetail());
    }

    @Override
    public String getName() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getName() : null;
    }

    @Override
    public String getThirdPartySkuId() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getThirdPartySkuId() : null;
    }

    @Override
    public String getCategoryName() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getCategoryName() : null;
    }

    @Override
    public String getPrice() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getSalePriceText() : null;
    }

    @Override
    public String getMemberPrice() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getMemberPriceText() : null;
    }

    @Override
    public String getBarCode() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getBarcode() : null;
    }

    @Override
    public String getPriceShare() {
        DishComboEditModel model = stateModel();
        // Shows the label for how the SKU price is set, not an amount.
        return model != null ? model.getSkuPriceModeLabel() : null;
    }

    @Override
    public String getBoxSetting() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getBoxConfigTypeName() : null;
    }

    @Override
    public String getBoxSelect() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getBoxName() : null;
    }

    @Override
    public String getBoxNum() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getBoxCountText() : null;
    }

    @Override
    public boolean isSidePriceIncluded() {
        DishComboEditModel model = stateModel();
        // False when no state is loaded, so the row reads as not included.
        return model != null ? model.isSideSpuPriceContain() : false;
    }

    @Override
    public boolean isMethodPriceIncluded() {
        DishComboEditModel model = stateModel();
        return model != null ? model.isMethodPriceContain() : false;
    }

    @Override
    public String getMinSaleAmount() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getMinAmountText() : null;
    }

    @Override
    public String getAliasName() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getAliasName() : null;
    }

    @Override
    public String getNumMnemonicCode() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getNumMnemonicCode() : null;
    }

    @Override
    public String getLetterMnemonicCode() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getLetterMnemonicCode() : null;
    }

    @Override
    public String getRemark1() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getPrimaryRemark() : null;
    }

    @Override
    public String getRemark2() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getSecondaryRemark() : null;
    }

    @Override
    public String getSaleStatus() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getSaleStatusText() : null;
    }

    @Override
    public boolean isSaleTimeVisible() {
        DishComboEditModel model = stateModel();
        // Sale time is shown only for a combo that goes on sale at a set time; it is false with no
        // state.
        return model != null ? model.isStartSealOnTime() : false;
    }

    @Override
    public String getSaleTime() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getEffectiveTimeText() : null;
    }

    @Override
    public String getDeltaAmount() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getDeltaAmountText() : null;
    }

    @Override
    public boolean isPriceChangeSupported() {
        DishComboEditModel model = stateModel();
        return model != null ? model.isPriceChangeSupport() : false;
    }

    @Override
    public String getStatTags() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getStatisticTagNames() : null;
    }

    @Override
    public String getCornerMark() {
        DishComboEditModel model = stateModel();
        // Corner marks are the combo's tag names.
        return model != null ? model.getTagNames() : null;
    }

    @Override
    public String getDescriptionTags() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getDescTagNames() : null;
    }

    @Override
    public String getOrderTags() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getFilterTagNames() : null;
    }

    @Override
    public List<String> getImageUrls() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getImgUrls() : null;
    }

    @Override
    public String getSpicyDegree() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getSpicyDegreeText() : null;
    }

    @Override
    public String getDescription() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getMemo() : null;
    }

    @Override
    public String getDetailDescription() {
        DishComboEditModel model = stateModel();
        return model != null ? model.getDetailMemo() : null;
    }

    @Override
    public boolean isBoxGroupVisible() {
        DishComboEditModel model = stateModel();
        // The box group appears only for a custom box setting.
        return model != null ? model.isCustomBoxConfig() : false;
    }

    @Override
    public boolean isBoxSettingVisible() {
        DishComboEditModel model = stateModel();
        // getComboUpdateTO() must be non-null here. The box setting shows whenever the combo has a
        // box object, whatever the box setting type.
        return model != null ? model.getComboUpdateTO().getBox() != null : false;
    }
}
