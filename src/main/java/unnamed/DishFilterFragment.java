/*
 * Shows a dish filter page and turns the user's choices into a DishCombineRequestBean plus a
 * readable summary for a FilterListener. On view creation it reads the screen keyword and the min
 * and max prices from the arguments. It then fills four label groups, preselects labels whose
 * names appear in that keyword, and prefills the two price fields. On submit it reads the selected
 * labels into the four list fields, builds the bean and summary, calls the listener and finishes
 * the page. The label lists are only valid after readSelectedLabels has run, and each selection
 * index depends on the order of the matching build method.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;
import com.sankuai.ngboss.mainfeature.dish.model.enums.WeightType;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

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

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishAttributeRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishCombineRequestBean;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishFilterQuery;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishPriceRequest;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;
import java.util.List;
import android.arch.lifecycle.ViewModelProviders;

public class DishFilterFragment extends BaseStateFragment<StateViewModel> {

    /**
     * Boss页面CID
     */
    public static final String BOSS_PAGE_CID = "c_eco_ng010116";

    /**
     * Group-to-widget mapping used throughout: labelsSecond holds publish types, labelsFourth dish
     * types, labelsFirst feature tags, labelsThird sale status; etSecond is the minimum price and
     * etFirst the maximum.
     */
    protected LayoutBindingBase binding;
    /**
     * These four lists stay null until readSelectedLabels fills them from the current label
     * selections.
     */
    protected List<FilterOption> publishTypes;
    protected List<FilterOption> dishTypes;
    protected List<FilterOption> specTags;
    protected List<FilterOption> sealStatuses;
    protected FilterListener listener;
    // 外部传入的筛选条件
    private String screenKeyword = "";
    private String minPrice = "";
    private String maxPrice = "";


    @NonNull
    @Override
    protected StateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // initArguments must run before initView, because initView prefills prices and preselects
        // labels from the values it reads.
        this.binding = LayoutBindingBase.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        setTitle(getString(StringRes3.ng_dish_filter));

        initArguments();
        initView();
        return binding.getRoot();
    }

    /**
     * 关键字选中
     */
    private void selectNamedLabels(List<FilterOption> list, LabelsView labelView) {
        // Each option whose name occurs anywhere in the keyword is selected, so several can be
        // selected at once. For example, a keyword holding two feature names selects both indexes.
        if (TextUtils.isEmpty(screenKeyword)) {
            return;
        }
        List<Integer> indexList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LabelItem item = list.get(i);
            if (screenKeyword.contains(item.getName())) {
                indexList.add(i);
            }
        }
        labelView.setSelects(indexList);
    }

    /**
     * 开始售卖特殊处理
     */
    private void selectSealLabels(List<FilterOption> list, LabelsView labelView) {
        if (TextUtils.isEmpty(screenKeyword)) {
            return;
        }
        // The indexes 2, 1 and 0 match the order of buildSealItems, so reordering that list
        // changes which label is selected. The scheduled-sale description is tested first, and the
        // first description found in the keyword decides the selection.
        if (screenKeyword.contains(SaleStatus.START_SEAL_ONTIME.getDescription())) {
            labelView.setSelects(2);
        } else if (screenKeyword.contains(SaleStatus.STOP_SEAL.getDescription())) {
            labelView.setSelects(1);
        } else if (screenKeyword.contains(SaleStatus.START_SEAL.getDescription())) {
            labelView.setSelects(0);
        }
    }

    /**
     * Unlike selectNamedLabels, setSelects is called once per matching option rather than once
     * with all indexes.
     */
    private void selectIndexedLabels(List<FilterOption> list, LabelsView labelView) {
        if (TextUtils.isEmpty(screenKeyword)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            LabelItem item = list.get(i);
            if (screenKeyword.contains(item.getName())) {
                labelView.setSelects(i);
            }
        }
    }

    /**
     * 处理外部传入的参数
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        // With no arguments the three filter fields keep their "" defaults.
        if (arguments == null) {
            return;
        }
        screenKeyword = arguments.getString("dish_screen");
        minPrice = arguments.getString("dish_min_price");
        maxPrice = arguments.getString("dish_max_price");
    }

    /**
     * 处理UI相关操作，区分item类型
     */
    private void initView() {
        LabelsView.LabelTextProvider textProvider = new LabelsView.LabelTextProvider<LabelItem>() {
            @Override
            public CharSequence getLabelText(TextView textView, int position, LabelItem data) {
                return data.getName();
            }
        };
        // The publish-type group and its title are shown only when a current merchant exists and
        // is not a single store; otherwise both are hidden. The group is still filled either way.
        MerchantTO merchantTO = RuntimeEnv.ins().getCurrentMerchant();
        if (merchantTO != null && !merchantTO.isSinglePoi()) {
            binding.labelsSecond.setVisibility(View.VISIBLE);
            binding.tvSecond.setVisibility(View.VISIBLE);
        } else {
            binding.labelsSecond.setVisibility(View.GONE);
            binding.tvSecond.setVisibility(View.GONE);
        }
        List<FilterOption> publishItems = buildPublishTypeItems();
        binding.labelsSecond.setLabels(publishItems, textProvider);
        selectIndexedLabels(publishItems, binding.labelsSecond);

        List<FilterOption> dishItems = buildDishTypeItems();
        binding.labelsFourth.setLabels(dishItems, textProvider);
        selectIndexedLabels(dishItems, binding.labelsFourth);

        List<FilterOption> featureItems = buildSpecItems();
        binding.labelsFirst.setLabels(featureItems, textProvider);
        selectNamedLabels(featureItems, binding.labelsFirst);

        List<FilterOption> statusItems = buildSealItems();
        binding.labelsThird.setLabels(statusItems, textProvider);
        selectSealLabels(statusItems, binding.labelsThird);

        // The button bound here runs onResetClicked, which clears every label group and both price
        // fields.
        binding.btnConfirm.setOnClickListener(v -> {
            onResetClicked(v);
        });
        // The button bound here runs onConfirmClicked, which validates the price range and then
        // submits.
        binding.btnCancel.setOnClickListener(v -> {
            onConfirmClicked(v);
        });

        // The prefill adds the same "¥" prefix the watcher would add. It runs before
        // bindPriceInput attaches that watcher, so the text is not changed a second time.
        if (!TextUtils.isEmpty(minPrice)) {
            binding.etSecond.setText("¥" + minPrice);
        }

        if (!TextUtils.isEmpty(maxPrice)) {
            binding.etFirst.setText("¥" + maxPrice);
        }
        EditTextInputUtils.setDecimalFilter(binding.etSecond, 8, 2);
        EditTextInputUtils.setDecimalFilter(binding.etFirst, 8, 2);
        bindPriceInput(binding.etSecond);
        bindPriceInput(binding.etFirst);
    }

    /**
     * 校验金额区间是否合法
     */
    private boolean validatePriceRange() {
        // The "¥" prefix is stripped before parsing. Only when both fields are filled are the
        // values compared in fen. For example, min "10" and max "5" shows the toast and returns
        // false, while an empty side always passes.
        String min = binding.etSecond.getText().toString().replace("¥", "");
        String max = binding.etFirst.getText().toString().replace("¥", "");

        if (!StringUtils.isBlank(min) && !StringUtils.isBlank(max)) {
            if (NgPriceUtils.parseToFen(max, 1) < NgPriceUtils.parseToFen(min, 1)) {

                showToast("最低价不能大于最高价");

                return false;
            }
        }
        return true;
    }

    /**
     * 外部构造
     */
    @NonNull
    protected DishCombineRequestBean createRequestBean() {
        return new DishCombineRequestBean();
    }

    /**
     * 发布类型（区分总部和单店）:直接设置id
     *
     * @return 发布类型
     */
    private List<FilterOption> buildPublishTypeItems() {
        List<FilterOption> list = new ArrayList<>();
        // A code from each option later becomes the bean's publish type in submitFilter.
        list.add(new FilterOption(DishType2.HQ_DISH.getCode(), getString(StringRes3.ng_boss_hq_type), 0, null));
        list.add(new FilterOption(DishType2.POI_DISH.getCode(), getString(StringRes3.ng_boss_poi_type), 0, null));
        return list;
    }

    /**
     * 设置特殊筛选项：multiSpec，multiMethod，hasSide，hasTag
     *
     * @return 特殊筛选项
     */
    protected List<FilterOption> buildSpecItems() {
        List<FilterOption> list = new ArrayList<>();
        list.add(new FilterOption(DishFeatureType.MULTI_SPEC.getCode(), getString(StringRes3.ng_dish_multi_specs_tag), 0, null));
        list.add(new FilterOption(DishFeatureType.MULTI_METHOD.getCode(), getString(StringRes3.ng_dish_multi_methods_tag), 0, null));
        list.add(new FilterOption(DishFeatureType.HAS_SIDE.getCode(), getString(StringRes3.ng_dish_have_side), 0, null));
        list.add(new FilterOption(DishFeatureType.HAS_TAG.getCode(), getString(StringRes3.ng_dish_have_tag), 0, null));
        return list;
    }

    /**
     * 设置售卖状态：sell，stop sell，scheduled sell
     *
     * @return 售卖状态
     */
    protected List<FilterOption> buildSealItems() {
        List<FilterOption> list = new ArrayList<>();
        // The order here is relied on by selectSealLabels: index 0 is on sale, 1 is stopped and 2
        // is the scheduled entry.
        list.add(new FilterOption(SaleStatus.START_SEAL.getCode(), SaleStatus.START_SEAL.getDescription(), 0, null));
        list.add(new FilterOption(SaleStatus.STOP_SEAL.getCode(), SaleStatus.STOP_SEAL.getDescription(), 0, null));
        list.add(new FilterOption(SaleStatus.START_SEAL_ONTIME.getCode(), SaleStatus.START_SEAL_ONTIME.getDescription(), 0, null));
        return list;
    }

    /**
     * 菜品类型选择：设置单菜品，称重菜品/套餐，菜品盒
     *
     * @return 菜品类型：单菜品，称重菜品/套餐，菜品盒
     */
    protected List<FilterOption> buildDishTypeItems() {
        List<FilterOption> list = new ArrayList<>();
        list.add(new FilterOption(DishType.SINGLE.getType(), getString(StringRes3.ng_dish_single_spec_tag), 0, null));
        // This entry uses the weight value rather than a dish type code, and submitFilter tells it
        // apart by comparing codes.
        list.add(new FilterOption(WeightType.WEIGHT.getValue(), getString(StringRes3.ng_dish_is_weight), 0, null));
        list.add(new FilterOption(DishType.COMBO.getType(), getString(StringRes3.ng_dish_combo_tag), 0, null));
        list.add(new FilterOption(DishType.DISH_BOX.getType(), getString(StringRes3.ng_dish_launch_box_tag), 0, null));
        return list;
    }

    /**
     * 提交
     */
    protected void submitFilter() {
        // The selections must be read first, because every check below uses the lists this call
        // fills.
        readSelectedLabels();
        DishCombineRequestBean bean = createRequestBean();
        StringBuilder sb = new StringBuilder();

        // A publish type is sent only when exactly one is chosen. Choosing both or none leaves the
        // bean unset and adds nothing to the summary.
        if (publishTypes.size() == 1) {
            bean.setPublishType(publishTypes.get(0).getCode());
            sb.append(publishTypes.get(0).getName()).append("；");
        }

        // Only the first selected dish type is used. Single and combo also force the not-weighed
        // value. Dish box sets an all-zero filter query with showBox set to 1. The weight option
        // sets only the weighed value.
        if (dishTypes.size() > 0) {
            int type = dishTypes.get(0).getCode();
            if (type == DishType.SINGLE.getType() || type == DishType.COMBO.getType()) {
                bean.setType(type);
                bean.setCanWeight(WeightType.NOT_WEIGHT.getValue());
            }
            if (type == DishType.DISH_BOX.getType()) {
                bean.setType(DishType.DISH_BOX.getType());
                DishFilterQuery dishFilterQuery = DishFilterQuery.createWithAllZero();
                dishFilterQuery.showBox = 1;
                bean.setOrQuery(dishFilterQuery);
            }
            if (type == WeightType.WEIGHT.getValue()) {
                bean.setCanWeight(WeightType.WEIGHT.getValue());
            }
            sb.append(dishTypes.get(0).getName()).append("；");
        } else {
            // With no dish type, a default DishFilterQuery is set as the or-query.
            bean.setOrQuery(new DishFilterQuery());
        }

        // Feature attributes are added only when the feature group has a selection, so the
        // attribute request stays unset otherwise.
        if (!binding.labelsFirst.isSelectionEmpty()) {
            appendAttributes(specTags, bean, sb);
        }

        // As with publish type, the status is sent only when exactly one sale status is chosen.
        if (sealStatuses.size() == 1) {
            bean.setStatus(sealStatuses.get(0).getCode());
            sb.append(sealStatuses.get(0).getName()).append("；");
        }

        String minPrice = binding.etSecond.getText().toString().replace("¥", "");
        String maxPrice = binding.etFirst.getText().toString().replace("¥", "");
        DishPriceRequest priceRequest = new DishPriceRequest();
        // Each price bound is set only when its field is non-empty, so the request can hold a min
        // only, a max only, both or neither.
        if (!TextUtils.isEmpty(minPrice)) {
            priceRequest.setMin(NgPriceUtils.parseToFen(minPrice, 1));
        }
        if (!TextUtils.isEmpty(maxPrice)) {
            priceRequest.setMax(NgPriceUtils.parseToFen(maxPrice, 1));
        }
        appendPriceSummary(sb, minPrice, maxPrice);
        bean.setPrice(priceRequest);

        // When an attribute request is present, the or-query built above is dropped, including the
        // dish-box query.
        if (bean.getAttribute() != null) {
            bean.setOrQuery(null);
        }

        // Without a listener the choices are lost, but the page still finishes.
        if (listener != null) {
            listener.onFilter(bean, sb.toString());
        }
        finishPage();
    }

    /**
     * 选择特殊筛选项属性设置
     */
    @NonNull
    protected void appendAttributes(List<FilterOption> specTags, DishCombineRequestBean bean, StringBuilder sb) {
        // One attribute request collects every chosen feature. Each known code sets its flag and
        // adds the option name followed by "；" to the summary. A code that maps to none of the
        // four cases is skipped.
        DishAttributeRequest attribute = new DishAttributeRequest();
        for (FilterOption item : specTags) {
            switch (DishFeatureType.fromCode(item.getCode())) {
                case MULTI_METHOD:
                    attribute.setMultiMethod(true);
                    sb.append(item.getName()).append("；");
                    break;
                case MULTI_SPEC:
                    attribute.setMultiSpec(true);
                    sb.append(item.getName()).append("；");
                    break;
                case HAS_TAG:
                    attribute.setHasTag(true);
                    sb.append(item.getName()).append("；");
                    break;
                case HAS_SIDE:
                    attribute.setHasSideSpu(true);
                    sb.append(item.getName()).append("；");
                    break;
                default:
                    break;
            }
        }
        // The attribute is set even when no listed feature matched, which is enough for
        // submitFilter to clear the or-query.
        bean.setAttribute(attribute);
    }

    /**
     * 选中项
     */
    protected void readSelectedLabels() {
        publishTypes = binding.labelsSecond.getSelectLabelDatas();
        dishTypes = binding.labelsFourth.getSelectLabelDatas();
        specTags = binding.labelsFirst.getSelectLabelDatas();
        sealStatuses = binding.labelsThird.getSelectLabelDatas();
    }

    /**
     * 将价格区间描述追加到筛选描述中
     */
    protected void appendPriceSummary(StringBuilder sb, String minPrice, String maxPrice) {
        // When both prices are empty nothing is added, not even the price heading.
        if (TextUtils.isEmpty(minPrice) && TextUtils.isEmpty(maxPrice)) {
            return;
        }
        sb.append(getString(StringRes3.ng_dish_screen_price));
        // Both bounds give a range such as "¥5-¥20；". A single bound is preceded by its
        // larger-than or smaller-than text, as in that text followed by "¥5；".
        if (!TextUtils.isEmpty(minPrice) && !TextUtils.isEmpty(maxPrice)) {
            sb.append("¥").append(minPrice).append("-").append("¥").append(maxPrice).append("；");
        } else if (!TextUtils.isEmpty(minPrice)) {
            sb.append(getString(StringRes3.ng_dish_screen_larger)).append("¥").append(minPrice).append("；");
        } else if (!TextUtils.isEmpty(maxPrice)) {
            sb.append(getString(StringRes3.ng_dish_screen_smaller)).append("¥").append(maxPrice).append("；");
        }
    }

    private void onConfirmClicked(View view) {
        if (!validatePriceRange()) {
            return;
        }

        submitFilter();
    }

    private void onResetClicked(View view) {
        binding.labelsSecond.clearAllSelect();
        binding.labelsFourth.clearAllSelect();
        binding.labelsFirst.clearAllSelect();
        binding.labelsThird.clearAllSelect();
        binding.etFirst.setText("");
        binding.etSecond.setText("");
    }

    /**
     * 绑定金额录入事件，以先输入￥为主
     */
    private void bindPriceInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This acts only when the text has just become one character long. A lone "¥"
                // means the user deleted back to the symbol, so the field is cleared. Any other
                // single character gets "¥" in front, so typing "5" gives "¥5" with the cursor
                // moved to the end. The setText calls run this method again, but the new lengths
                // of 0 and 2 stop any further change.
                if (!TextUtils.isEmpty(s) && s.length() == 1) {
                    if (s.toString().contains("¥")) {
                        editText.setText("");
                    } else {
                        editText.setText("¥" + editText.getText());
                        editText.setSelection(editText.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onFragmentAdd() {

    }

    @Override
    public void onFragmentRemove() {

    }

    @Override
    public String getPageCid() {
        // Returned as the page identifier for this fragment.
        return BOSS_PAGE_CID;
    }

    public interface FilterListener {
        /**
         * Receives the built request bean and the "；"-separated summary of the choices.
         */
        void onFilter(DishCombineRequestBean bean, String extra);
    }

    public void setFilterListener(FilterListener listener) {
        this.listener = listener;
    }
}
