/*
 * Base screen for editing the parameters of a dish or combo held in a form model, which it shows
 * as the first list row with the linked dishes below it. Clicks on the department and tax-rate
 * rows either open a picker page, whose selection is copied into the model, or open a wheel dialog
 * that sets an inherit code; each change then redraws the whole adapter. The view model's switch
 * state drives the tax-rate-open flag. initAdapterListener needs optionList and params already
 * assigned, because it registers listeners on optionList and those callbacks read and write
 * params.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

/**
 * 菜品/套餐操作 参数设置
 */
public abstract class DishParamsFragmentBase<T extends DepartmentTaxRateViewModel, K extends DishFormModel> extends BaseDishParamsFragment<T> {

    /**
     * Form model that every dialog, picker callback and refreshDishes writes into; subclasses must
     * assign it before any of these run, since none of them check it for null.
     */
    protected K params;
    /**
     * Adapter that receives the department and tax-rate click listeners in initAdapterListener, so
     * it must be non-null by then.
     */
    protected DishBinderAdapter optionList;

    protected boolean enabled = true;

    /**
     * When true, both inherit dialogs take their choices from InheritConfig and TaxRuleDefaults
     * instead of InheritTypes and TaxInheritRules.
     */
    protected boolean useAlternateList = false;

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @org.jetbrains.annotations.Nullable ViewGroup container) {
        return super.onInitBusinessView(inflater, container);
    }

    @Override
    public void initAdapterListener() {
        super.initAdapterListener();
        // A plain click opens the department picker page; the inherit click opens the wheel
        // dialog, preselected from the stored inherit code, or from 1 when that code is null.
        optionList.setDepartmentClickListener(new DishBinderAdapter.DepartmentClickListener() {
            @Override
            public void onClick() {
                openDepartmentPage();
            }

            @Override
            public void onInheritClick() {
                showDepartmentTypeDialog(NgBoxUtils.intOrDefault(params.departmentInherit, 1));
            }
        });

        optionList.setTaxRateClickListener(new DishBinderAdapter.TaxRateClickListener() {
            @Override
            public void onClick() {
                openTaxRatePage();
            }

            @Override
            public void onInheritClick() {
                showTaxRateTypeDialog(NgBoxUtils.intOrDefault(params.taxRateInherit, 1));
            }
        });

        // Each emitted switch state is copied into params.taxRateOpen and the list is redrawn.
        getViewModel().getSwitchState().observe(this, aBoolean -> onTaxRateOpenChanged(aBoolean));
    }

    private void onTaxRateOpenChanged(Boolean newValue){
        // A null state maps to false, so a missing value reads as closed.
        params.taxRateOpen = NgBoxUtils.booleanOrDefault(newValue, false);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds a single-choice wheel dialog of inherit modes and preselects the row index that
     * getInheritFlag derives from type. A valid pick stores the chosen mode's code in
     * params.departmentInherit.
     */
    protected void showDepartmentTypeDialog(int type) {
        List<InheritMode> items = useAlternateList ? InheritConfig.Companion.getTypes() : InheritTypes.Companion.getTypes();
        final WheelBottomDialog<InheritMode> dialog = new WheelBottomDialog<>(requireContext());
        final ItemTableModel itemTableModel = new ItemTableModel(items);
        dialog.setTitle(ResourceUtils.getString(StringRes3.ng_department_dialog_title));
        dialog.setDataSource(itemTableModel, false, 0);
        dialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(type));
        dialog.setListener(new ItemSelectListener<InheritMode>() {
            @Override
            public void onSelected(@NonNull ArrayList data, @NonNull Dialog dialog) {
                // An empty selection, or anything other than exactly one item, just closes the
                // dialog and leaves params unchanged.
                if (CollectionUtils.isEmpty(data) || data.size() != 1) {
                    dialog.dismiss();
                    return;
                }
                int result = ((InheritMode) data.get(0)).getCode();

                // 选择继承基础分类时，需要将分类的数据填入
                if (result == InheritMode.INHERIT_BASE.getCode()) {
                    DishCategoryTO categoryTO = findBaseCategory();
                    // If no base category is found (the default findBaseCategory returns null),
                    // the old department name and id stay, but the inherit code is still set
                    // below.
                    if (categoryTO != null) {
                        params.departmentName = categoryTO.departmentName;
                        params.departmentOrgId = categoryTO.departmentOrgId;
                    }
                }

                params.departmentInherit = result;
                // The whole list is redrawn because the params row displays these fields.
                getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.debug("DishParamsManagerFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Same flow as the department dialog, but only params.taxRateInherit changes; no base data is
     * copied in.
     */
    private void showTaxRateTypeDialog(int type) {
        List<InheritMode> items = useAlternateList ? TaxRuleDefaults.Companion.getDefaults() : TaxInheritRules.Companion.getRulesList();
        final WheelBottomDialog<InheritMode> dialog = new WheelBottomDialog<>(requireContext());
        final ItemTableModel itemTableModel = new ItemTableModel(items);
        dialog.setTitle(ResourceUtils.getString(StringRes3.ng_tax_rate_dialog_title));
        dialog.setDataSource(itemTableModel, false, 0);
        dialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(type));
        dialog.setListener(new ItemSelectListener<InheritMode>() {
            @Override
            public void onSelected(@NonNull ArrayList data, @NonNull Dialog dialog) {
                if (ListUtils.isEmpty(data) || data.size() != 1) {
                    dialog.dismiss();
                    return;
                }
                int result = ((InheritMode) data.get(0)).getCode();
                params.taxRateInherit = result;
                getAdapter().notifyDataSetChanged();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                ELog.debug("DishParamsManagerFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        dialog.show();
    }

    /**
     * Callback for the department picker: copies the chosen department's org id and name into
     * params and redraws. It returns null where the Kotlin callback expects Unit.
     */
    private Unit applyDepartment(DepartmentTO item){
        params.departmentOrgId = item.getOrgId();
        params.departmentName = item.getDepartName();
        getAdapter().notifyDataSetChanged();
        return null;
    }

    /**
     * Copies the chosen tax rate's latest rate, uuid, category name and tax-free flag into params,
     * then redraws.
     */
    private Unit applyTaxRate(TaxRateTO item){
        params.taxRateValue = item.getLatestTaxRate();
        params.taxRateUuid = item.getTaxRateUuid();
        params.taxCategoryName = item.getTaxCategoryName();
        params.taxFree = item.getTaxFree();
        getAdapter().notifyDataSetChanged();
        return null;
    }

    @Override
    public void refreshDishes(@NotNull List<ParamsLinkDishVO> dishes, boolean isRetry) {
        setLinkedDishes(dishes);
        hideListTitle();
        if (CollectionUtils6.isCollectionNotEmpty(getLinkedDishes())) {
            params.mLinkCount = getLinkedDishes().size();
        } else {
            params.mLinkCount = 0;
        }
        // Clearing first stops rows from an earlier refresh from piling up.
        getExtras().clear();
        getExtras().add(params);
        getExtras().addAll(getLinkedDishes());
        getAdapter().setItems(getExtras());
        getAdapter().notifyDataSetChanged();
        if (isRetry) {
            binding.recyclerView.scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    protected void openDepartmentPage() {
        Bundle data = new Bundle();
        // Passes the current department id to the picker, or -1 when params has none.
        data.putLong("department_id", NgBoxUtils.longOrDefault(params.departmentOrgId, -1L));
        startPage(DepartmentTaxRateFragment.class, data).setOnDepartmentSelectedListener(item -> applyDepartment(item));
    }

    protected void openTaxRatePage() {
        Bundle data = new Bundle();
        // The current tax-rate uuid is passed as it is and may be null.
        data.putString("tax_rate_uuid", params.taxRateUuid);
        startPage(TaxRateSelectFragment.class, data).setOnItemSelectedListener(item -> applyTaxRate(item));
    }

    @Nullable
    protected String getDishName() {
        // Never returns null: a null name gives an empty string, and any other name is trimmed.
        return params.getName() == null ? "" : params.getName().trim();
    }

    protected void hideListTitle() {
        params.mListTitleVisible = false;
    }

    /**
     * Shows the dialog only for a non-null message. Each of the three message lines stays empty
     * when its combo, banquet or goods text is empty, and otherwise gets its label as a prefix.
     * Confirm dismisses the dialog.
     */
    protected void showDishDetailDialog(DishDetailMsg detailMsg) {
        if (detailMsg != null) {
            DishDetailDialog.Builder builder = new DishDetailDialog.Builder()
                    .setTitle(detailMsg.getBriefMsg())
                    .setMessageOne(detailMsg.getCombo().isEmpty() ? "" : "涉及套餐：" + detailMsg.getCombo())
                    .setMessageTwo(detailMsg.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + detailMsg.getBanquet())
                    .setMessageThree(detailMsg.getGoods().isEmpty() ? "" : "当前菜品：" + detailMsg.getGoods())
                    .setConfirmText(ResourceUtils.getString(StringRes3.ng_i_know))
                    .withConfirmListener(dialog -> dismissDialog(dialog));
            builder.create(getContext()).show();
        }
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Hook for subclasses; this default returns null, so picking the inherit-base mode copies no
     * category data.
     */
    protected DishCategoryTO findBaseCategory() {
        return null;
    }
}
