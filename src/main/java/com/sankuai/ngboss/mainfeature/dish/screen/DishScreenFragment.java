/*
 * Shows a dish filter panel with publish type, dish type, attribute and status label groups plus a
 * min/max price range, and turns the chosen options into a DishCombineRequestBean. On open it
 * reads a previous summary text and prices from the arguments and restores selections by matching
 * label names inside that text. On confirm it checks the price range, copies the selections into
 * the protected fields, and fills the request and a summary string in which each part ends in a
 * full-width semicolon. It then hands both to the callback and closes the page. Several builders
 * and steps are protected so subclasses can change the options or the request object.
 */
package com.sankuai.ngboss.mainfeature.dish.screen;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishAttributeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishPublishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishStatusType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.DishWeightType;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterOption;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.ui.utils.TextInputUtils;
import unnamed.DishScreenFragmentBinding;
import unnamed.LabelItem;

public class DishScreenFragment extends BaseStateFragment<StateViewModel> {
    /**
     * Summary text from a previous filter, used only to restore selections. It may be null when
     * the argument key is absent, and every use guards it with TextUtils.isEmpty first.
     */
    private String screenFilter = "";
    /**
     * Prices are kept as yuan strings without the ¥ prefix; the prefix is added only when they are
     * shown.
     */
    private String minPrice = "";
    private String maxPrice = "";
    protected DishScreenFragmentBinding binding;
    /**
     * Optional; when null, confirm still builds the request and closes the page without reporting
     * it.
     */
    protected FilterCallback callback;
    /**
     * Filled by saveSelections on confirm from the label views, not kept in sync while the user
     * taps.
     */
    protected List<FilterOption> selectedPublishTypes;
    protected List<FilterOption> selectedDishTypes;
    protected List<FilterOption> selectedParameters;
    protected List<FilterOption> selectedStatuses;

    // 根据传入的筛选文案恢复多选状态
    private void restoreMultiSelection(List<FilterOption> itemDatas, LabelsView labelsView) {
        if (TextUtils.isEmpty(screenFilter)) {
            return;
        }
        // 按下标去恢复状态
        List<Integer> selectIndexes = new ArrayList<>();
        // Every option whose name appears anywhere in the summary is selected. For example, a text
        // containing the names of the first and fourth options restores indexes 0 and 3 together.
        for (int i = 0; i < itemDatas.size(); i++) {
            LabelItem item = itemDatas.get(i);
            if (screenFilter.contains(item.getName())) {
                selectIndexes.add(i);
            }
        }
        labelsView.setSelects(selectIndexes);
    }

    // 上下架状态按固定位置恢复选中
    private void restoreStatusSelection(List<FilterOption> itemDatas, LabelsView labelsView) {
        if (TextUtils.isEmpty(screenFilter)) {
            return;
        }
        // Indexes 2, 1 and 0 depend on the order built in buildStatuses. The checks run in this
        // order and the first match returns, so at most one status is restored.
        if (screenFilter.contains(DishStatusType.START_SEAL_ONTIME.getDescription())) {
            labelsView.setSelects(2);
            return;
        }
        if (screenFilter.contains(DishStatusType.STOP_SEAL.getDescription())) {
            labelsView.setSelects(1);
            return;
        }
        if (screenFilter.contains(DishStatusType.START_SEAL.getDescription())) {
            labelsView.setSelects(0);
        }
    }

    private void restoreSingleSelection(List<FilterOption> itemDatas, LabelsView labelsView) {
        if (TextUtils.isEmpty(screenFilter)) {
            return;
        }
        // setSelects is called once for each matching name, in list order, rather than once with
        // all matches.
        for (int i = 0; i < itemDatas.size(); i++) {
            LabelItem item = itemDatas.get(i);
            if (screenFilter.contains(item.getName())) {
                labelsView.setSelects(i);
            }
        }

    }

    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Any of these may come back null when the key is absent.
        screenFilter = bundle.getString("dish_screen");
        minPrice = bundle.getString("dish_min_price");
        maxPrice = bundle.getString("dish_max_price");
    }

    private void initView() {
        LabelsView.LabelTextProvider convertLabelTo =
                new LabelsView.LabelTextProvider<LabelItem>() {
                    @Override
                    public CharSequence getLabelText(TextView textView, int position, LabelItem data) {
                        return data.getName();
                    }
                };
        MerchantTO currentMerchant = RuntimeEnv.ins().getCurrentMerchant();
        // With no current merchant, or a single-location merchant, the publish type row is hidden,
        // but its labels are still filled and restored below.
        if (currentMerchant == null || currentMerchant.isSinglePoi()) {
            binding.publishTypeLabels.setVisibility(View.GONE);
            binding.publishTypeTitle.setVisibility(View.GONE);
        } else {
            binding.publishTypeLabels.setVisibility(View.VISIBLE);
            binding.publishTypeTitle.setVisibility(View.VISIBLE);
        }
        List<FilterOption> labelData1 = buildPublishTypes();
        binding.publishTypeLabels.setLabels(labelData1, convertLabelTo);
        restoreSingleSelection(labelData1, binding.publishTypeLabels);

        List<FilterOption> labelData2 = buildDishTypes();
        binding.dishTypeLabels.setLabels(labelData2, convertLabelTo);
        restoreSingleSelection(labelData2, binding.dishTypeLabels);

        List<FilterOption> labelData3 = buildParameters();
        binding.parameterLabels.setLabels(labelData3, convertLabelTo);
        restoreMultiSelection(labelData3, binding.parameterLabels);

        List<FilterOption> labelData4 = buildStatuses();
        binding.statusLabels.setLabels(labelData4, convertLabelTo);
        restoreStatusSelection(labelData4, binding.statusLabels);

        binding.resetButton.setOnClickListener(this::onResetClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);

        // 数据回显
        if (!TextUtils.isEmpty(minPrice)) {
            // The echo runs before attachYuanPrefix adds its watcher, so the prefixed value is
            // written once as given.
            binding.minPriceInput.setText("¥" + minPrice);
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            binding.maxPriceInput.setText("¥" + maxPrice);
        }
        TextInputUtils.setDecimalFilter(binding.minPriceInput, 8, 2);
        TextInputUtils.setDecimalFilter(binding.maxPriceInput, 8, 2);
        attachYuanPrefix(binding.minPriceInput);
        attachYuanPrefix(binding.maxPriceInput);
    }

    private boolean isPriceRangeValid() {
        // The ¥ prefix is stripped before parsing. For example, min ¥12.5 and max ¥8 parse so that
        // 8 is below 12.5, a toast is shown and confirm stops. An empty field skips the check, so
        // a one-sided range always passes.
        String minPrice = binding.minPriceInput.getText().toString().replace("¥", "");
        String maxPrice = binding.maxPriceInput.getText().toString().replace("¥", "");
        // 仅在两个都不为空的时候才能判断
        if (!StringUtils.isEmpty(minPrice) && !StringUtils.isEmpty(maxPrice)
                && NgPriceUtils.parseToFen(maxPrice, 1) < NgPriceUtils.parseToFen(minPrice, 1)) {
            showToast("最低价不能大于最高价");
            return false;
        }
        return true;
    }

    private List<FilterOption> buildPublishTypes() {
        List<FilterOption> dishFilterOptionList = new ArrayList<>();
        // Codes come from DishPublishType so that submitFilter can pass the selected code straight
        // into the request.
        dishFilterOptionList.add(
                new FilterOption(
                        DishPublishType.HQ_DISH.getPublishType(), getString(R.string.ng_boss_hq_type), 0, null));
        dishFilterOptionList.add(
                new FilterOption(
                        DishPublishType.POI_DISH.getPublishType(), getString(R.string.ng_boss_poi_type), 0, null));
        return dishFilterOptionList;
    }

    private void onResetClick(View v) {
        // Reset only clears the widgets; nothing is reported until confirm is tapped.
        binding.publishTypeLabels.clearSelection();
        binding.dishTypeLabels.clearSelection();
        binding.parameterLabels.clearSelection();
        binding.statusLabels.clearSelection();
        binding.maxPriceInput.setText("");
        binding.minPriceInput.setText("");
    }

    private void onConfirmClick(View v) {
        // When the range is invalid, confirm ends without submitting and the page stays open with
        // the toast.
        if (!isPriceRangeValid()) {
            return;
        }
        submitFilter();
    }

    protected void saveSelections() {
        selectedPublishTypes = binding.publishTypeLabels.getSelectLabelDatas();
        selectedDishTypes = binding.dishTypeLabels.getSelectLabelDatas();
        selectedParameters = binding.parameterLabels.getSelectLabelDatas();
        selectedStatuses = binding.statusLabels.getSelectLabelDatas();
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DishScreenFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        initArguments();
        initView();
        return binding.getRoot();
    }

    protected List<FilterOption> buildParameters() {
        List<FilterOption> dishFilterOptionList = new ArrayList<>();
        // This list offers four of the five DishParametersType codes; HAS_BOX is left out.
        dishFilterOptionList.add(
                new FilterOption(
                        DishParametersType.MULTI_SPEC.getType(), getString(R.string.ng_dish_multi_specs_tag), 0, null));
        dishFilterOptionList.add(
                new FilterOption(
                        DishParametersType.MULTI_METHOD.getType(), getString(R.string.ng_dish_multi_methods_tag), 0,
                        null));
        dishFilterOptionList.add(
                new FilterOption(DishParametersType.HAS_SIDE.getType(), getString(R.string.ng_dish_have_side), 0,
                        null));
        dishFilterOptionList.add(
                new FilterOption(DishParametersType.HAS_TAG.getType(), getString(R.string.ng_dish_have_tag), 0,
                        null));
        return dishFilterOptionList;
    }

    protected List<FilterOption> buildStatuses() {
        List<FilterOption> dishFilterOptionList = new ArrayList<>();
        // restoreStatusSelection depends on this order: START_SEAL at 0, STOP_SEAL at 1 and
        // START_SEAL_ONTIME at 2.
        dishFilterOptionList.add(
                new FilterOption(
                        DishStatusType.START_SEAL.getStatus(), DishStatusType.START_SEAL.getDescription(), 0, null));
        dishFilterOptionList.add(
                new FilterOption(
                        DishStatusType.STOP_SEAL.getStatus(), DishStatusType.STOP_SEAL.getDescription(), 0, null));
        dishFilterOptionList.add(
                new FilterOption(
                        DishStatusType.START_SEAL_ONTIME.getStatus(),
                        DishStatusType.START_SEAL_ONTIME.getDescription(), 0, null));
        return dishFilterOptionList;
    }

    protected List<FilterOption> buildDishTypes() {
        List<FilterOption> dishFilterOptionList = new ArrayList<>();
        // The weighed option carries a DishWeightType code while the others carry DishType codes.
        // submitFilter compares the selected code against both enums to tell them apart.
        dishFilterOptionList.add(
                new FilterOption(
                        DishType.SINGLE.getType(), getString(R.string.ng_dish_single_spec_tag), 0, null));
        dishFilterOptionList.add(
                new FilterOption(
                        DishWeightType.WEIGHT.getWeightType(), getString(R.string.ng_dish_is_weight), 0, null));
        dishFilterOptionList.add(
                new FilterOption(DishType.COMBO.getType(), getString(R.string.ng_dish_combo_tag), 0, null));
        dishFilterOptionList.add(
                new FilterOption(DishType.DISH_BOX.getType(), getString(R.string.ng_dish_launch_box_tag), 0,
                        null));
        return dishFilterOptionList;
    }

    protected void appendPriceSummary(
            StringBuilder sb, String minPriceInYuan, String maxPriceInYuan) {
        // After the price label it writes one of three forms: both bounds give ¥10-¥20, only a
        // minimum gives the larger label and ¥10, and only a maximum gives the smaller label and
        // ¥20. Each form ends with a full-width semicolon, and nothing is written when both bounds
        // are empty.
        if (TextUtils.isEmpty(minPriceInYuan) && TextUtils.isEmpty(maxPriceInYuan)) {
            return;
        }
        sb.append(getString(R.string.ng_dish_screen_price));
        if (!TextUtils.isEmpty(minPriceInYuan) && !TextUtils.isEmpty(maxPriceInYuan)) {
            sb.append("¥");
            sb.append(minPriceInYuan);
            sb.append("-");
            sb.append("¥");
            sb.append(maxPriceInYuan);
            sb.append("；");
            return;
        }
        if (!TextUtils.isEmpty(minPriceInYuan)) {
            sb.append(getString(R.string.ng_dish_screen_larger));
            sb.append("¥");
            sb.append(minPriceInYuan);
            sb.append("；");
            return;
        }
        if (!TextUtils.isEmpty(maxPriceInYuan)) {
            sb.append(getString(R.string.ng_dish_screen_smaller));
            sb.append("¥");
            sb.append(maxPriceInYuan);
            sb.append("；");
        }
    }

    protected void submitFilter() {
        // Selections must be copied first, since every branch below reads the saved lists.
        saveSelections();
        DishCombineRequestBean dishCombineRequestBean = createRequestBean();
        StringBuilder sb = new StringBuilder();
        // A publish type is sent only when exactly one is chosen. Choosing both or none leaves it
        // unset and adds nothing to the summary.
        if (selectedPublishTypes.size() == 1) {
            dishCombineRequestBean.setPublishType(selectedPublishTypes.get(0).getCode());
            sb.append(selectedPublishTypes.get(0).getName());
            sb.append("；");
        }
        if (selectedDishTypes.size() > 0) {
            // Only the first selected dish type is used. Single and combo set the type and the
            // not-weighed flag. A box sets the box type plus an all-zero OR query with showBox set
            // to 1. The weighed option sets only canWeight.
            int type = selectedDishTypes.get(0).getCode();
            if (type == DishType.SINGLE.getType() || type == DishType.COMBO.getType()) {
                dishCombineRequestBean.setType(type);
                dishCombineRequestBean.setCanWeight(DishWeightType.NOT_WEIGHT.getWeightType());
            }
            if (type == DishType.DISH_BOX.getType()) {
                dishCombineRequestBean.setType(DishType.DISH_BOX.getType());
                DishFilterQuery dishFilterQuery = DishFilterQuery.createWithAllZero();
                dishFilterQuery.showBox = 1;
                dishCombineRequestBean.setOrQuery(dishFilterQuery);
            }
            if (type == DishWeightType.WEIGHT.getWeightType()) {
                dishCombineRequestBean.setCanWeight(DishWeightType.WEIGHT.getWeightType());
            }
            sb.append(selectedDishTypes.get(0).getName());
            sb.append("；");
        } else {
            // With no dish type chosen, the request still carries an empty OR query.
            dishCombineRequestBean.setOrQuery(new DishFilterQuery());
        }
        // The check reads the view's own selection state, but appendAttributes is given the list
        // saved above.
        if (!binding.parameterLabels.isSelectionEmpty()) {
            appendAttributes(selectedParameters, dishCombineRequestBean, sb);
        }
        // As with publish type, status filters only when exactly one is chosen.
        if (selectedStatuses.size() == 1) {
            dishCombineRequestBean.setStatus(selectedStatuses.get(0).getCode());
            sb.append(selectedStatuses.get(0).getName());
            sb.append("；");
        }
        String minPriceInYuan = binding.minPriceInput.getText().toString().replace("¥", "");
        String maxPriceInYuan = binding.maxPriceInput.getText().toString().replace("¥", "");
        DishPriceRequest dishPriceRequest = new DishPriceRequest();
        // Each non-empty bound is converted from its yuan text through NgPriceUtils.parseToFen. An
        // empty bound stays unset, and the price request is attached even when both bounds are
        // empty.
        if (!TextUtils.isEmpty(minPriceInYuan)) {
            dishPriceRequest.setMin(NgPriceUtils.parseToFen(minPriceInYuan, 1));
        }
        if (!TextUtils.isEmpty(maxPriceInYuan)) {
            dishPriceRequest.setMax(NgPriceUtils.parseToFen(maxPriceInYuan, 1));
        }
        appendPriceSummary(sb, minPriceInYuan, maxPriceInYuan);
        dishCombineRequestBean.setPrice(dishPriceRequest);
        // 设置了属性筛选时不再使用 orQuery
        if (dishCombineRequestBean.getAttribute() != null) {
            // This also drops the box OR query set above, so a box filter combined with attributes
            // keeps only the box type.
            dishCombineRequestBean.setOrQuery(null);
        }
        if (callback != null) {
            callback.onFilterSelected(dishCombineRequestBean, sb.toString());
        }
        // The page closes whether or not a callback was set.
        finishPage();
    }

    @NonNull
    protected void appendAttributes(
            List<FilterOption> selectedParameters, DishCombineRequestBean dishCombineRequestBean,
            StringBuilder sb) {
        DishAttributeRequest dishAttributeRequest = new DishAttributeRequest();
        // Each recognized option sets one Boolean flag on the attribute request and appends its
        // name and a semicolon to the summary. Codes that map to HAS_BOX hit the default branch
        // and are skipped. An unknown code maps to MULTI_SPEC through findByType.
        for (FilterOption dishFilterOption : selectedParameters) {
            switch (DishParametersType.findByType(dishFilterOption.getCode())) {
                case MULTI_SPEC:
                    dishAttributeRequest.setMultiSpec(Boolean.TRUE);
                    sb.append(dishFilterOption.getName());
                    sb.append("；");
                    break;
                case MULTI_METHOD:
                    dishAttributeRequest.setMultiMethod(Boolean.TRUE);
                    sb.append(dishFilterOption.getName());
                    sb.append("；");
                    break;
                case HAS_SIDE:
                    dishAttributeRequest.setHasSideSpu(Boolean.TRUE);
                    sb.append(dishFilterOption.getName());
                    sb.append("；");
                    break;
                case HAS_TAG:
                    dishAttributeRequest.setHasTag(Boolean.TRUE);
                    sb.append(dishFilterOption.getName());
                    sb.append("；");
                    break;
                default:
                    break;
            }
        }
        // Once attached, a non-null attribute makes submitFilter clear the OR query.
        dishCombineRequestBean.setAttribute(dishAttributeRequest);
    }

    private void attachYuanPrefix(EditText editText) {
        editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence text, int start, int before, int count) {
                        // Acts only when the field holds exactly one character. A lone ¥ left
                        // after deleting the digits clears the field. A first typed character such
                        // as 5 becomes ¥5, with the cursor moved to the end. The setText calls
                        // fire this listener again, but the new text is then empty or two
                        // characters long, so it returns at once.
                        if (TextUtils.isEmpty(text) || text.length() != 1) {
                            return;
                        }
                        if (text.toString().contains("¥")) {
                            editText.setText("");
                        } else {
                            editText.setText("¥" + editText.getText());
                            editText.setSelection(editText.getText().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
    }

    /**
     * Must be set before confirm for the result to be delivered.
     */
    public void setCallback(FilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public String getPageCid() {
        return "c_eco_ng010116";
    }

    @NonNull
    @Override
    protected StateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    public void onFragmentRemove() {
    }

    @NonNull
    protected DishCombineRequestBean createRequestBean() {
        return new DishCombineRequestBean();
    }

    public interface FilterCallback {
        /**
         * Receives the filled request and the semicolon-separated summary of the chosen options
         * and prices.
         */
        void onFilterSelected(DishCombineRequestBean dishCombineRequestBean, String filterText);
    }
}
