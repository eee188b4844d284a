/*
 * Edit page for an existing dish category. The arguments supply the category and whether deleting
 * is allowed, and the view model reloads the category's detail by id. Both the argument copy and
 * each loaded detail pass through refreshViews, which fills the form, sets which fields can be
 * edited and records whether a first-level category has children. Saving resolves pending images,
 * copies the form in and sends an update. Deleting asks for confirmation first, and the remove
 * result either asks again or closes the page.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;

import java.util.ArrayList;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class DishCategoryEditFragment extends DishCategoryEditorBaseFragment {
    /**
     * 如果是一级品类编辑页，这个值表示是否有二级品类
     * */
    private boolean hasFirstLevelChildren;

    private void onSaveClicked(View view) {
        Analytics3.logEvent("b_eco_ng010374_mc", getPageCid());
        // Analytics is logged before validation, so invalid taps are counted too. Images must be
        // resolved before the form is copied in and the update is sent; validateInput reads the
        // copied-in name, so the form is copied first (as the add page does).
        updateMultimediaUrls();
        fillCategoryFromForm();
        if (validateInput()) {
            // Only reached when validation passes; otherwise no update is sent.
            getViewModel().updateCategory(category);
        }

    }

    /**
     * Confirm handler for the second dialog that appears after a remove result; it repeats the
     * removal, passing 1 rather than 0 as the second argument.
     */
    private void onDeleteCategoryConfirmedCascade(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().removeCategory(category, 1);
    }

    /**
     * A non-null result is treated as needing a second confirmation, shown with the second-level
     * warning, and confirming it resends with 1. A null result counts as success, so the toast is
     * shown and the page is closed.
     */
    private void onRemoveResult(RemoveCategoryResultTO result) {
        if (result != null) {
            ConfirmDialog2.builder()
                    .setTitle(getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever))
                    .setCancelText(getString(R.string.ng_cancel))
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setConfirmListener(this::onDeleteCategoryConfirmedCascade)
                    .build(getActivity())
                    .show();
        } else {
            showToast(getString(R.string.ng_delete_success));
            postFinishPage();
        }
    }

    /**
     * A null detail keeps the category already held, but the views are still refreshed.
     */
    private void onCategoryLoaded(DishCategoryTO detail) {
        if (detail != null) {
            category = detail;
        }
        refreshViews();
    }

    /**
     * Used when a first-level category with sub-categories is deleted from the first dialog; it
     * passes 1, the same as the follow-up confirmation.
     */
    private void onDeleteCategoryConfirmedWithChildren(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().removeCategory(category, 1);
    }

    /**
     * Plain delete path, passing 0 as the second argument.
     */
    private void onDeleteCategoryConfirmed(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        getViewModel().removeCategory(category, 0);
    }

    /**
     * hasFirstLevelChildren is set in refreshViews, so the choice of dialog follows the most
     * recently shown category; before any refresh it is false.
     */
    private void showDeleteConfirmDialog() {
        if (hasFirstLevelChildren) {
            ConfirmDialog2.builder()
                    .setTitle(getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever))
                    .setCancelText(getString(R.string.ng_cancel))
                    .setConfirmText(getString(R.string.ng_confirm))
                    .setConfirmListener(this::onDeleteCategoryConfirmedWithChildren)
                    .build(getActivity())
                    .show();
        } else {
            ConfirmDialog2.builder()
                    .setTitle(getResources().getString(R.string.ng_dish_category_confirmed_delete))
                    .setCancelText(getResources().getString(R.string.ng_cancel))
                    .setConfirmText(getResources().getString(R.string.ng_confirm))
                    .setConfirmListener(this::onDeleteCategoryConfirmed)
                    .build(getContext())
                    .show();
        }

    }

    /**
     * Rebuilds the category's two image URLs from its audit list before saving. An entry is
     * skipped when its URL is empty, when its content type is neither the checked nor the
     * unchecked image, or when its audit status is neither auditing nor failed (&& binds tighter
     * than ||, which gives this grouping). Among the remaining entries, the last one of each type
     * wins. If a list holds only one checked image, and that image has some other audit status,
     * setMultimedias receives two empty strings.
     */
    private void updateMultimediaUrls() {
        if (category == null) {
            return;
        }
        String checkImgUrl = "";
        String uncheckImgUrl = "";
        if (CollectionUtils6.isCollectionNotEmpty(category.auditMultimedias)) {
            for (ImageVerifyData imageVerifyData : category.auditMultimedias) {
                // 只取审核中或审核失败的图片
                if (!StringUtils2.isNotEmpty(imageVerifyData.getFileUrl())
                        || imageVerifyData.getContentType() != CheckImageType.CHECKED_IMG.getCode()
                        && imageVerifyData.getContentType() != CheckImageType.UNCHECKED_IMG.getCode()
                        || imageVerifyData.getAuditStatus() != AuditStatus.AUDITING.getCode()
                        && imageVerifyData.getAuditStatus() != AuditStatus.FAIL.getCode()) {
                    continue;
                }
                if (imageVerifyData.getContentType() == CheckImageType.CHECKED_IMG.getCode()) {
                    checkImgUrl = imageVerifyData.getFileUrl();
                } else {
                    uncheckImgUrl = imageVerifyData.getFileUrl();
                }
            }
        }
        category.setMultimedias(checkImgUrl, uncheckImgUrl);
    }

    /**
     * Only second-level categories look up their parent in categories: the first entry whose id
     * matches is passed to setParentCategory, and the loop stops there. The text always comes from
     * parentName, whatever the level, and a null parentName is shown as an empty string.
     */
    private String getParentNameText() {
        // 二级品类时，从品类列表中找到父品类并设置
        if (category.isSecondLevel()) {
            for (DishCategoryTO firstLevelCategory : categories) {
                if (NgBoxUtils.isLongEqual(firstLevelCategory.getCategoryId(), category.getParentId())) {
                    setParentCategory(firstLevelCategory);
                    break;
                }
            }
        }
        return category.parentName == null ? "" : category.parentName;
    }

    /**
     * Called from initData with the argument category and again from onCategoryLoaded.
     * hasFirstLevelChildren is recomputed first so that the delete dialog sees the current
     * category.
     */
    private void refreshViews() {
        hasFirstLevelChildren = category != null && category.isFirstLevel() && category.hasSubCategory();
        binding.labelsView.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.VISIBLE);
        if (category != null) {
            // level is 1-based: level 1 reads levelLabels[0] and level 2 reads levelLabels[1]. A
            // level outside the array's range would throw.
            binding.titleText.setText(levelLabels[category.level - 1]);
            updateViewMode(category.isFirstLevel());
            // The fields map as they stand: sortLine shows name and nameLine shows aliasName.
            binding.descriptionLine.setText(getParentNameText());
            binding.sortLine.setText(category.name);
            binding.nameLine.setText(category.aliasName);
            binding.codeLine.setText(category.getNumMnemonicCode());
            // Each image line gets the current URL for its type twice, as the display URL and as
            // the original URL, plus the matching audit entry. imageLine uses the checked type and
            // coverImageLine uses the unchecked type.
            NgImageDisplayLineView.setImg(binding.imageLine, category.getImgUrl(CheckImageType.CHECKED_IMG.getCode()));
            NgImageDisplayLineView.setOriginalImgUrl(binding.imageLine, category.getImgUrl(CheckImageType.CHECKED_IMG.getCode()));
            NgImageDisplayLineView.setImageVerifyData(binding.imageLine, category.getAuditMultimedia(CheckImageType.CHECKED_IMG));
            NgImageDisplayLineView.setImg(binding.coverImageLine, category.getImgUrl(CheckImageType.UNCHECKED_IMG.getCode()));
            NgImageDisplayLineView.setOriginalImgUrl(binding.coverImageLine, category.getImgUrl(CheckImageType.UNCHECKED_IMG.getCode()));
            NgImageDisplayLineView.setImageVerifyData(binding.coverImageLine, category.getAuditMultimedia(CheckImageType.UNCHECKED_IMG));

            // Here each line is editable only when isControlField is true for its attribute key;
            // both image lines share the MULTI_MEDIAS key. For other categories these lines are
            // not touched.
            if (category.isFormOrg()) {
                binding.sortLine.setControlEditable(category.isControlField(ItemAttribute.NAME.getKey()));
                binding.descriptionLine.setEditAble(category.isControlField(ItemAttribute.PARENT_NAME.getKey()));
                binding.nameLine.setControlEditable(category.isControlField(ItemAttribute.ALIAS_NAME.getKey()));
                binding.codeLine.setControlEditable(category.isControlField(ItemAttribute.NUM_MNEMONIC_CODE.getKey()));
                binding.binding.departmentSection.settingLine.setEditAble(category.isControlField(ItemAttribute.DEPARTMENT_INHERIT.getKey()));
                binding.binding.departmentSection.departmentLine.setEditAble(category.isControlField(ItemAttribute.DEPARTMENT_NAME.getKey()));
                binding.binding.taxRateSection.nameView.setEditAble(category.isControlField(ItemAttribute.TAX_RATE_INHERIT.getKey()));
                binding.binding.taxRateSection.rateView.setEditAble(category.isControlField(ItemAttribute.TAX_RATE_VALUE.getKey()));
                binding.coverImageLine.setImgEditable(category.isControlField(ItemAttribute.MULTI_MEDIAS.getKey()));
                binding.imageLine.setImgEditable(category.isControlField(ItemAttribute.MULTI_MEDIAS.getKey()));
            }
            // Side and box categories hide the category, content, parent, alias and code sections
            // along with their dividers. The name line stays visible, but its text cannot be
            // edited.
            if (category.isSideCategory() || category.isBoxCategory()) {
                binding.categoryLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.descriptionLine.setVisibility(View.GONE);
                binding.divider4.setVisibility(View.GONE);
                binding.nameLine.setVisibility(View.GONE);
                binding.divider2.setVisibility(View.GONE);
                binding.codeLine.setVisibility(View.GONE);
                binding.divider3.setVisibility(View.GONE);
                binding.sortLine.editText.setEnabled(false);
            }
        }
    }

    @Override
    protected ArrayList<Integer> getCategoryTypes() {
        ArrayList<Integer> types = new ArrayList<>();
        if (category != null) {
            types.add(category.type);
        }
        return types;
    }

    @Override
    protected void initData() {
        this.binding.hintText.setVisibility(View.INVISIBLE);
        setTitle(getString(R.string.ng_dish_category_manage_edit));
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        boolean deletable = bundle.getBoolean("delete");
        category = bundle.getParcelable("category");
        // longOrDefault treats a null id as 0, so only a positive id triggers a reload; otherwise
        // the argument copy is shown as it is.
        if (category != null && NgBoxUtils.longOrDefault(category.categoryId, 0L) > 0) {
            getViewModel().loadCategory(category.categoryId);
        }

        // 是否有删除按钮，跟传入的参数有关系
        if (deletable) {
            setRightText(getString(R.string.ng_dish_category_delete));
            setRightClickListener(this::onDeleteClicked);
        }

        refreshViews();

        binding.leftButton.setVisibility(View.GONE);

        binding.rightButton.setText(getString(R.string.ng_save));
        binding.rightButton.setOnClickListener(this::onSaveClicked);

        ((DishCategoryEditorViewModel) getViewModel()).removeCategoryResult.observe(this, this::onRemoveResult);
        ((DishCategoryEditorViewModel) getViewModel()).categoryDetail.observe(this, this::onCategoryLoaded);

        //初始化菜品类型的属性信息
        ((DishCategoryEditorViewModel) getViewModel()).fieldReadOnly.observe(this, new DataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean readOnly) {
                // A null value is ignored. Otherwise the prompt's read-only state follows the
                // value, and its close action hides the field section.
                if (readOnly == null) {
                    return;
                }
                setDishFieldPromptText(ResourceUtils.getString(R.string.ng_dish_field_control_des),
                        readOnly, this::hideDishFieldPrompt
                );
            }

            private Unit hideDishFieldPrompt() {
                setDishFieldVisibility(false);
                return null;
            }
        });

    }

    @Override
    public void onFragmentAdd() {
        if (((DishCategoryEditorViewModel) getViewModel()).fieldReadOnly.getValue() == null) {
            return;
        }
        setDishFieldPromptText(getContext().getString(R.string.ng_dish_field_control_des),
                ((DishCategoryEditorViewModel) getViewModel()).fieldReadOnly.getValue(), this::hideDishFieldPrompt
        );

    }

    private void onDeleteClicked(View view) {
        showDeleteConfirmDialog();
    }

    /**
     * Returns null as the Unit value the callback expects.
     */
    private Unit hideDishFieldPrompt() {
        setDishFieldVisibility(false);
        return null;
    }

    @Override
    protected void saveCategory(DishCategoryErrorTO error) {
        getViewModel().updateCategory(error.getDishCategoryTO());
    }

    @Override
    protected String getPageCid() {
        return "c_eco_ng010121";
    }
}
