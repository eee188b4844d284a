/*
 * Base fragment for editing one dish parameter, held in dishParams, whose department and tax-rate
 * rows live in optionPanel. Tapping an inherit row opens a single-choice dialog that sets the
 * inherit type. Tapping a value row opens a selection page, and its callback copies the chosen
 * values into dishParams. The ViewModel's tax-rate-open LiveData writes the taxRateOpen flag.
 * After each of these changes the adapter is refreshed so the rows re-render from dishParams.
 * refreshLinkedDishes rebuilds the adapter list with dishParams first and the linked dishes after
 * it. optionPanel must be non-null when initAdapterListener runs, and dishParams must be set
 * before any of these callbacks fire.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.batch.view.DepartmentSelectFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.DepartmentTaxRateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishDetailMsg;
import com.sankuai.ngboss.mainfeature.dish.parameters.ui.vo.ParamsLinkDishVO;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.mainfeature.rate.view.TaxRateSelectFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBriefDialog;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import kotlin.Unit;
import unnamed.SingleChoiceDialog;
import com.sankuai.ngboss.mainfeature.dish.sort.DishSortAdapter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.ChoiceDialogListener;
import unnamed.AltTaxInheritSource;
import unnamed.TaxInheritSource;
import unnamed.ChoiceAdapter;
import unnamed.AltDepartmentInheritSource;
import unnamed.DepartmentInheritSource;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.TagItem;

public abstract class DishParamsManagerFragment<T extends DepartmentTaxRateViewModel, K extends TagItem> extends BaseDishParamsFragment<T> {
    /**
     * Adapter that gets the department and tax-rate listeners; initAdapterListener dereferences it
     * directly, so it must already be assigned when that method runs.
     */
    protected DishSortAdapter optionPanel;

    /**
     * The edited item: every dialog, selection and observer callback here mutates it and then
     * refreshes the adapter, and refreshLinkedDishes places it at index 0 of the extra items.
     */
    protected K dishParams;
    protected boolean isEditable = true;

    /**
     * Picks the Alt inherit sources for both dialogs when true; left at false, the standard
     * Tax/Department lists are used.
     */
    protected boolean useAltInheritList = false;

    /**
     * 获取当前分类信息，用于继承判断
     *
     * @return 当前分类信息
     */
    protected DishCategoryTO getBaseCategory() {
        // The default null means choosing base inheritance in the department dialog changes only
        // departmentInherit and keeps the current department name and id.
        return null;
    }

    @Nullable
    protected String getDishName() {
        // A null name yields "" and any other name is trimmed, so " Soup " becomes "Soup".
        return (dishParams.getName() == null ? "" : dishParams.getName().trim());
    }

    @Override
    public void initAdapterListener() {
        super.initAdapterListener();
        optionPanel.setDepartmentListener(new DishSortAdapter.DepartmentListener() {
            @Override
            public void onInheritClick() {
                // A null departmentInherit falls back to type 1, which the dialog turns into its
                // preselected entry via InheritEnum.Companion.fromType.
                showDepartmentTypeDialog(NumberUtils.intOrDefault(dishParams.departmentInherit, 1));
            }

            @Override
            public void onClick() {
                startDepartmentSelect();
            }
        });
        optionPanel.setTaxRateListener(new DishSortAdapter.TaxRateListener() {
            @Override
            public void onInheritClick() {
                showTaxRateTypeDialog(NumberUtils.intOrDefault(dishParams.taxRateInherit, 1));
            }

            @Override
            public void onClick() {
                startTaxRateSelect();
            }
        });

        // Lifecycle-bound to this fragment, so emissions arrive only while it is active, and each
        // one overwrites taxRateOpen.
        getViewModel().getTaxRateOpen().observe(this, b-> applyTaxRateOpen(b));
    }

    private void applyTaxRateOpen(Boolean open) {
         // A null value from the LiveData is treated as false.
         dishParams.taxRateOpen = NumberUtils.booleanOrDefault(open, false);
        getAdapter().notifyDataSetChanged();
    }

    protected void startTaxRateSelect() {
        Bundle bundle = new Bundle();
        bundle.putString("tax_rate_uuid", dishParams.taxRateUuid);
        // The result comes back asynchronously through applyTaxRate, which is what actually
        // changes dishParams.
        startPage(TaxRateSelectFragment.class, bundle).setOnTaxRateSelectedListener(this::applyTaxRate);
    }

    /**
     * Copies value, uuid, category name and tax-free flag from the one selected rate so the four
     * fields stay consistent. Returns null only to satisfy the Unit return type.
     */
    private Unit applyTaxRate(TaxRateTO taxRateTO) {
        dishParams.taxRateValue = taxRateTO.getLatestTaxRate();
        dishParams.taxRateUuid = taxRateTO.getTaxRateUuid();
        dishParams.taxCategoryName = taxRateTO.getTaxCategoryName();
        dishParams.taxFree = taxRateTO.getTaxFree();
        getAdapter().notifyDataSetChanged();
        return null;
    }

    protected void startDepartmentSelect() {
        Bundle bundle = new Bundle();
        // A null department id is sent as -1L instead of being left out of the bundle.
        bundle.putLong("department_id", NumberUtils.longOrDefault(dishParams.departmentOrgId, -1L));
        startPage(DepartmentSelectFragment.class, bundle).setOnDepartmentSelectedListener(this::applyDepartment);
    }

    /**
     * Updates only the org id and name; departmentInherit is left as it was, so picking a
     * department does not change the inherit mode.
     */
    private Unit applyDepartment(DepartmentTO departmentTO) {
        dishParams.departmentOrgId = departmentTO.getOrgId();
        dishParams.departmentName = departmentTO.getDepartName();
        getAdapter().notifyDataSetChanged();
        return null;
    }

    private void showTaxRateTypeDialog(int select) {
        // The list of inherit options depends on useAltInheritList; the preselected entry is
        // resolved from the current type by fromType.
        List<InheritEnum> inheritEnums = useAltInheritList ? AltTaxInheritSource.INSTANCE.getInheritList() : TaxInheritSource.INSTANCE.getInheritList();
        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog<InheritEnum>(requireContext());
        ChoiceAdapter adapter = new ChoiceAdapter(inheritEnums);
        singleChoiceDialog.setDialogTitle(ResourceUtils.getString(R.string.ng_tax_rate_dialog_title));
        singleChoiceDialog.setAdapter(adapter, false, 0);
        singleChoiceDialog.setSelected(InheritEnum.Companion.fromType(select));
        singleChoiceDialog.setOnChoiceListener(new ChoiceDialogListener() {
            @Override
            public void onConfirm(@NonNull ArrayList list, @NonNull Dialog dialog) {
                // Only exactly one checked entry is applied; an empty or multi-entry result closes
                // the dialog with dishParams unchanged.
                if (!ListUtils.isEmpty(list) && list.size() == 1) {
                    dishParams.taxRateInherit = ((InheritEnum) list.get(0)).getType();
                    getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                // Cancel only logs; no field is touched and nothing is refreshed.
                ELog.info("DishParamsManagerFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        singleChoiceDialog.show();
    }

    protected void showDepartmentTypeDialog(int select) {
        List<InheritEnum> inheritEnums = useAltInheritList ? AltDepartmentInheritSource.INSTANCE.getInheritList() : DepartmentInheritSource.INSTANCE.getInheritList();
        SingleChoiceDialog singleChoiceDialog = new SingleChoiceDialog<InheritEnum>(requireContext());
        singleChoiceDialog.setDialogTitle(ResourceUtils.getString(R.string.ng_department_dialog_title));
        singleChoiceDialog.setAdapter(new ChoiceAdapter(inheritEnums), false, 0);
        singleChoiceDialog.setSelected(InheritEnum.Companion.fromType(select));
        singleChoiceDialog.setOnChoiceListener(new ChoiceDialogListener() {
            @Override
            public void onConfirm(@NonNull ArrayList list, @NonNull Dialog dialog) {
                if (!CollectionUtils.isEmpty(list) && list.size() == 1) {
                    int select = ((InheritEnum) list.get(0)).getType();
                    // Choosing base inheritance copies the department from getBaseCategory so the
                    // row shows the inherited value; a null category leaves the old name and id in
                    // place.
                    if (select == InheritEnum.INHERIT_BASE.getType()) {
                        DishCategoryTO dishCategoryTO = getBaseCategory();
                        if (dishCategoryTO != null) {
                            dishParams.departmentName = dishCategoryTO.departmentName;
                            dishParams.departmentOrgId = dishCategoryTO.departmentOrgId;
                        }
                    }
                    // The inherit type is stored for every single choice, after any base-category
                    // copy, so a single refresh shows both changes.
                    dishParams.departmentInherit = select;
                    getAdapter().notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                ELog.info("DishParamsManagerFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        singleChoiceDialog.show();
    }

    @Override
    public void refreshLinkedDishes(@NotNull List<ParamsLinkDishVO> dishList, boolean firstSync) {
        setLinkedDishes(dishList);
        hideListTitle();
        // Reads back through getLinkedDishes after setLinkedDishes, so the count matches what the
        // adapter receives.
        if (CollectionUtils2.isNotEmpty(getLinkedDishes())) {
            dishParams.mLinkCount = getLinkedDishes().size();
        } else {
            dishParams.mLinkCount = 0;
        }
        // Cleared before refilling so repeated refreshes do not duplicate the parameter header or
        // the dishes.
        getExtraItems().clear();
        getExtraItems().add(dishParams);
        getExtraItems().addAll(getLinkedDishes());
        getAdapter().j(getExtraItems());
        getAdapter().notifyDataSetChanged();
        if (firstSync) {
            // Only on the first sync, s1 gets the last index; with the header plus 3 dishes,
            // getItemCount is 4 and the index passed is 3.
            binding.exposeContainer.s1(getAdapter().getItemCount() - 1);
        }
    }

    /**
     * A null desc shows nothing. An empty combo, banquet or goods text is passed as "", and a
     * non-empty one gets its label prefix.
     */
    protected void showBriefDialog(DishDetailMsg desc) {
        if (desc != null) {
            new DishBriefDialog.Builder()
                .setBrief(desc.getBriefMsg())
                .setCombo(desc.getCombo().isEmpty() ? "" : "涉及套餐：" + desc.getCombo())
                .setBanquet(desc.getBanquet().isEmpty() ? "" : "涉及宴会套餐：" + desc.getBanquet())
                .setGoods(desc.getGoods().isEmpty() ? "" : "当前菜品：" + desc.getGoods())
                .setButtonText(ResourceUtils.getString(R.string.ng_i_know))
                .setOnButtonClickListener(dialog -> dismissDialog(dialog))
                .build(getContext())
                .show();
        }
    }

    private static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    protected void hideListTitle() {
        // Called from every refreshLinkedDishes, so the title flag is cleared again after each
        // rebuild.
        dishParams.mListTitleVisible = false;
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return super.onInitBusinessView(inflater, container);
    }
}
