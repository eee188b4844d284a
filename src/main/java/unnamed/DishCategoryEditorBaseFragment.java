/*
 * Base page for creating or editing a dish category. Subclasses supply initData, saveCategory and
 * getCategoryTypes, and this class wires the shared form around them. onInitBusinessView inflates
 * the binding and then runs initView, initData and bindClickListeners in that order. initView
 * registers the view model observers, reads the category list from the arguments and starts the
 * department and tax rate fetches. The category field is the shared model: picker results,
 * inheritance dialogs and image uploads write into it, and refreshDisplayedValues then redraws the
 * department and tax rows from it. validateInput checks category.name, which only
 * fillCategoryFromForm copies from the form here. A save conflict reported by the view model leads
 * back to saveCategory only after the user confirms.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import com.sankuai.ngboss.mainfeature.dish.batch.model.to.DepartmentTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DishCategoryEditorViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;

/**
 * 菜品类别 相关页面 基类
 * 抽象化基类，定义一些方法由子类具体实现，实现代码共用
 */
public abstract class DishCategoryEditorBaseFragment extends BaseStateFragment<DishCategoryEditorViewModel> {
    /**
     * Inflated in onInitBusinessView. binding.binding holds the nested tax rate and department
     * sections, and every view method here assumes the view has been created.
     */
    protected DishCategoryEditorBinding binding;
    /**
     * Parent candidates read from the "categories" argument in initView and handed to the parent
     * picker when the description row is tapped.
     */
    protected List<DishCategoryTO> categories;
    /**
     * Category being edited. Apart from the image paths, the methods here read it without a null
     * check, so it must be set before any click handler or refresh reaches them.
     */
    protected DishCategoryTO category;
    /**
     * Chosen parent for a second-level category. While it is unset, getParentId returns null,
     * which validateInput rejects.
     */
    private DishCategoryTO parentCategory;
    protected String[] levelLabels = {"一级分类", "二级分类"};

    /**
     * Exact match against four reserved names. validateInput trims the sort line text before
     * calling this, so surrounding spaces do not avoid the match.
     */
    private boolean isBanquetMenu(String sort) {
        return StringUtils2.equals(sort, "宴会套餐") || StringUtils2.equals(sort, "自定义宴会套餐") || StringUtils2.equals(sort, "通用宴会套餐") || StringUtils2.equals(sort, "通用自定义宴会套餐");
    }

    /**
     * First-level categories pick a concrete tax rate right away. Second-level ones first choose
     * an inheritance mode, and a null taxRateInherit preselects INHERIT_BASE in the wheel.
     */
    private void onTaxRateRowClick(View view) {
        if (this.category.isFirstLevel()) {
            this.openTaxRatePage();
        } else {
            this.showTaxRateTypeDialog(NgBoxUtils.intOrDefault(this.category.taxRateInherit, InheritMode.INHERIT_BASE.getCode()));
        }

    }

    /**
     * Same split as the tax row, using departmentInherit and the department page.
     */
    private void onDepartmentRowClick(View view) {
        if (this.category.isFirstLevel()) {
            this.openDepartmentPage();
        } else {
            this.showDepartmentTypeDialog(NgBoxUtils.intOrDefault(this.category.departmentInherit, InheritMode.INHERIT_BASE.getCode()));
        }

    }

    /**
     * The dialog is closed first. checkNumMnemonicCode is set back from 1, as fillCategoryFromForm
     * leaves it, to 0 on the conflicting category before saveCategory runs again with the same
     * error object.
     */
    private void onConfirmSave(DishCategoryErrorTO error, Dialog dialog) {
        dialog.dismiss();
        error.getDishCategoryTO().checkNumMnemonicCode = 0;
        this.saveCategory(error);
    }

    /**
     * Fed by the view model's conflictEvent. A null event shows nothing, and only the confirm
     * button leads to a second save.
     */
    private void showSaveConflictDialog(DishCategoryErrorTO error) {
        if (error != null) {
            ConfirmDialog2.builder().setParams(error.getErrorMsg()).setCancelText(ResourceUtils.getString(StringRes3.ng_dish_return_to_edit)).setConfirmText(ResourceUtils.getString(StringRes3.ng_dish_continue_to_save)).setConfirmListener((Dialog dialogx) -> {
                this.onConfirmSave(error, dialogx);
            }).build(this.getActivity()).show();
        }

    }

    private void updateOptionVisibility(Boolean isSwitchOn) {
        // A null switch state counts as off, which hides the divider above the tax section.
        this.binding.binding.taxRateSection.topDivider.setVisibility(NgBoxUtils.booleanOrDefault(isSwitchOn, false) ? View.VISIBLE : View.GONE);
    }

    private Unit onTaxRateSelected(TaxRateTO taxRateTO) {
        // Uuid, latest rate, category name and tax-free flag are copied together because
        // TaxRateTO.formatLabel builds the displayed label from the last three.
        this.category.taxRateUuid = taxRateTO.getTaxRateUuid();
        this.category.taxRateValue = taxRateTO.getLatestTaxRate();
        this.category.taxCategoryName = taxRateTO.getTaxCategoryName();
        this.category.taxFree = taxRateTO.getTaxFree();
        this.refreshDisplayedValues();
        return null;
    }

    private void onParentCategorySelected(CommandCallback callback) {
        // Reached through notifyParentSelected. The callback's selection is cast to DishCategoryTO
        // and stored through setParentCategory, so the binding also sees it before descriptionLine
        // shows the name.
        this.setParentCategory((DishCategoryTO)callback.getSelected());
        this.binding.descriptionLine.setText(this.parentCategory.getItemName());
    }


    private Unit onDepartmentSelected(DepartmentTO to) {
        // validateInput later requires departmentOrgId to be above 0 when a second-level category
        // keeps its own department.
        this.category.departmentOrgId = to.getOrgId();
        this.category.departmentName = to.getDepartName();
        this.refreshDisplayedValues();
        return null;
    }

    private void clearImage(NgImageDisplayLineView imgView, int imgType) {
        // If the view still shows the saved image, the category's URL for this type is cleared;
        // otherwise the pending audit entry for the type is removed. Either way the view is
        // emptied.
        if (imgView.isOriginalImageShown()) {
            this.category.setImgUrl((String)null, imgType);
        } else {
            this.category.removeAuditMultimedia(imgType);
        }

        imgView.setImage((String)null);
    }

    private void onImageUploaded(ImageBean imageBean, int imgType, NgImageDisplayLineView imgView) {
        // A null bean is ignored without a message. An empty URL or a missing category shows the
        // upload-failed toast. On success the type's media are reset, the new URL is set and any
        // audit entry for the type is dropped, in that order, before the view shows the URL.
        if (imageBean != null) {
            if (!StringUtils2.isNotEmpty(imageBean.url) || this.category == null) {
                this.showToast(this.getString(StringRes3.ng_upload_fail));
                return;
            }

            this.category.resetMultimedias(imgType);
            this.category.setImgUrl(imageBean.url, imgType);
            this.category.removeAuditMultimedia(imgType);
            imgView.setImage(imageBean.url);
        }

    }

    private void showTaxRateTypeDialog(int taxRateType) {
        // Wheel over the InheritTypes2 modes, preselected by mapping the current code to a wheel
        // index with getInheritFlag.
        WheelBottomDialog<InheritMode> ttDialog = new WheelBottomDialog<InheritMode>(this.requireContext());
        ItemTableModel model = new ItemTableModel(InheritTypes2.Companion.getAllTypes());
        ttDialog.setTitle(ResourceUtils.getString(StringRes3.ng_tax_rate_dialog_title));
        ttDialog.setDataSource(model, false, 0);
        ttDialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(taxRateType));
        ttDialog.setListener(new ItemSelectListener() {
            @Override
            public void onSelected(@NonNull ArrayList items, @NonNull Dialog dialog) {
                // Only a selection of exactly one item updates taxRateInherit and redraws. An
                // empty or multi-item selection just closes the dialog.
                if (CollectionUtils6.isCollectionEmpty(items) || items.size() != 1) {
                    dialog.dismiss();
                } else {
                    DishCategoryEditorBaseFragment.this.category.taxRateInherit = ((InheritMode)items.get(0)).getCode();
                    DishCategoryEditorBaseFragment.this.refreshDisplayedValues();
                    dialog.dismiss();
                }

            }

            @Override
            public void onCancel() {
                // Cancelling only logs and leaves the category unchanged.
                ELog.debug("BaseDishCategoryEditorFragment", "method = 【showTaxRateTypeDialog】，onCancel clicked");
            }
        });
        ttDialog.show();
    }

    // 初始化页面，包括选择上级分类事件、初始化改变其他页面事件、监听异常事件
    private void initView() {
        this.binding.descriptionLine.setOnClickListener((view) -> {
            this.onParentCategoryClick(view);
        });
        // Read before initData and the click bindings run, so the parent picker has its list by
        // the time the row can be tapped.
        this.categories = this.getArguments().getParcelableArrayList("categories");
        this.binding.codeLine.setInputType(2);
        this.binding.toggleLine.setOnCheckChangedListener((toggleLine, isChecked) -> {
            this.onShowInMenuChanged(toggleLine, isChecked);
        });
        // The whole form is enabled or disabled according to the OtherPriceManager flag.
        this.binding.setEnabled(OtherPriceManager.INSTANCE.isDistinctCategoryEnabled());
        ((DishCategoryEditorViewModel)this.getViewModel()).conflictEvent.observe(this, (event) -> {
            this.showSaveConflictDialog(event);
        });
        ((DishCategoryEditorViewModel)this.getViewModel()).getSwitchState().observe(this, (isSwitchOn) -> {
            this.updateOptionVisibility(isSwitchOn);
        });
        ((DishCategoryEditorViewModel)this.getViewModel()).fetchDepartments();
        ((DishCategoryEditorViewModel)this.getViewModel()).fetchTaxRates();
    }

    private void showImageActions(int imgType, NgImageDisplayLineView imgView) {
        // Does nothing while the image is under audit. A delete button is offered only when the
        // category already holds a URL for this image type. Uploads go to the fixed image endpoint
        // and come back through onImageUploadResult.
        if (!imgView.isAuditing()) {
            String customBtnText = "";
            PickImageHelper.ClickListener customBtnClick = null;
            if (this.category != null && !StringUtils2.isEmpty(this.category.getImgUrl(imgType))) {
                customBtnText = "删除";
                customBtnClick = () -> {
                    this.clearImage(imgView, imgType);
                };
            }

            PickImageHelper.startUpload(PickImageHelper.ImageSelector.builder().context(this.getContext()).params(PickImageHelper.defaultImageParams()).destUrl("/api/v1/cashier/images/ba-token").customBtnText((String)customBtnText).onCustomBtnClickListener((PickImageHelper.ClickListener)customBtnClick).onUploadImageListener((imageBean) -> {
                this.onImageUploadResult(imgType, imgView, imageBean);
            }).build());
        }

    }

    /**
     * Each section has two rows. The name or setting row goes through the level-dependent handler,
     * while the value row below always opens the selection page. imageLine edits the checked image
     * type and coverImageLine the unchecked one.
     */
    protected void bindClickListeners() {
        this.binding.binding.taxRateSection.nameView.setOnClickListener((view) -> {
            this.onTaxRateRowClick(view);
        });
        this.binding.binding.taxRateSection.rateView.setOnClickListener((view) -> {
            this.onOpenTaxRatePage(view);
        });
        this.binding.binding.departmentSection.settingLine.setOnClickListener((view) -> {
            this.onDepartmentRowClick(view);
        });
        this.binding.binding.departmentSection.departmentLine.setOnClickListener((view) -> {
            this.onOpenDepartmentPage(view);
        });
        this.binding.imageLine.setOnClickListener((view) -> {
            this.onCheckedImageClick(view);
        });
        this.binding.coverImageLine.setOnClickListener((view) -> {
            this.onUncheckedImageClick(view);
        });
    }

    /*
     * 表单有效性校验，校验失败会弹出提示
     * */
    protected boolean validateInput() {
        // 根据分类名称是否为空，进行提示
        if (TextUtils.isEmpty(this.category.name)) {
            this.showToast(ResourceUtils.getString(StringRes3.ng_dish_category_name_note));
            return false;
        }
        // 是否是 宴会菜单 ，如果是，进行提示
        if (this.isBanquetMenu(StringUtils2.trimToEmpty(this.binding.sortLine.getText()))) {
            this.showToast(ResourceUtils.getFormattedString(StringRes3.ng_dish_category_name_is_duplicate, StringUtils2.trimToEmpty(this.binding.sortLine.getText())));
            return false;
        } else if (this.getParentId() == null) { // 根据上级分类Id是否存在，如果不存在，进行提示
            this.showToast(ResourceUtils.getString(StringRes3.ng_dish_category_parent_note));
            return false;
        } else { // 根据继承模式校验部门、税率配置项
            // First-level categories always keep their own department and tax rate, so both modes
            // are forced to NO_INHERIT_BASE. A tax rate is required only while the view model's
            // switch is on, with a null switch counting as off.
            if (this.category.isFirstLevel()) {
                this.category.departmentInherit = InheritMode.NO_INHERIT_BASE.getCode();
                this.category.taxRateInherit = InheritMode.NO_INHERIT_BASE.getCode();
                if (NgBoxUtils.booleanOrDefault((Boolean)((DishCategoryEditorViewModel)this.getViewModel()).getSwitchState().getValue(), false) && TextUtils.isEmpty(this.category.taxRateUuid)) {
                    this.showToast(ResourceUtils.getString(StringRes3.ng_input_tax_rate_tip));
                    return false;
                }
            } else {
                // For second-level categories a null mode counts as INHERIT_BASE. Keeping its own
                // department requires an org id above 0, with null read as -1. Inheriting clears
                // the stored department name and id.
                if (NgBoxUtils.intOrDefault(this.category.departmentInherit, InheritMode.INHERIT_BASE.getCode()) == InheritMode.NO_INHERIT_BASE.getCode()) {
                    if (NgBoxUtils.longOrDefault(this.category.departmentOrgId, -1L) <= 0L) {
                        this.showToast(ResourceUtils.getString(StringRes3.ng_input_department_tip));
                        return false;
                    }
                } else {
                    this.category.departmentName = null;
                    this.category.departmentOrgId = null;
                }

                // Same rule for the tax rate. Example: a null taxRateInherit is read as
                // INHERIT_BASE, so uuid and value are cleared and validation passes; with
                // NO_INHERIT_BASE and no uuid the tax tip toast is shown and false is returned.
                if (NgBoxUtils.intOrDefault(this.category.taxRateInherit, InheritMode.INHERIT_BASE.getCode()) == InheritMode.NO_INHERIT_BASE.getCode()) {
                    if (TextUtils.isEmpty(this.category.taxRateUuid)) {
                        this.showToast(ResourceUtils.getString(StringRes3.ng_input_tax_rate_tip));
                        return false;
                    }
                } else {
                    this.category.taxRateUuid = null;
                    this.category.taxRateValue = null;
                }
            }

            return true;
        }
    }

    /*
     * 根据表单内容，初始化分类实体对象
     * */
    protected void fillCategoryFromForm() {
        // The name is trimmed, and categoryName and name receive the same value. The alias goes
        // through both the setter and the public field.
        String name = this.binding.sortLine.getText() == null ? null : this.binding.sortLine.getText().trim();
        this.category.categoryName = name;
        this.category.name = name;
        this.category.parentId = this.getParentId();
        this.category.setCategoryAliasName(this.binding.nameLine.getText());
        this.category.aliasName = this.binding.nameLine.getText();
        this.category.setNumMnemonicCode(this.binding.codeLine.getText());
        // Set to 1 for every save built from the form. onConfirmSave turns it to 0 for the save
        // that follows a confirmed conflict.
        this.category.checkNumMnemonicCode = 1;
    }

    // 读取上级分类Id：一级分类为 0，未选择上级分类时为 null
    protected Long getParentId() {
        // The (Long) cast keeps the whole conditional boxed, so a missing parent yields null
        // instead of failing while unboxing.
        return this.category.isFirstLevel() ? (Long) 0L : (this.parentCategory == null ? null : this.parentCategory.getCategoryId());
    }

    // 更新部门、税率的显示
    protected void refreshDisplayedValues() {
        // 仅二级分类且不继承上级时，展示部门、税率
        boolean departmentVisible = !InheritMode.Companion.isInherited(this.category.departmentInherit) && this.category.isSecondLevel();
        // isInherited receives the raw code, which may be null. Because of the level check,
        // first-level categories never show the value rows, whatever their mode.
        boolean taxVisible = !InheritMode.Companion.isInherited(this.category.taxRateInherit) && this.category.isSecondLevel();
        // 设置部门、税率的显示/隐藏
        this.binding.binding.departmentSection.departmentLine.setVisibility(departmentVisible ? View.VISIBLE : View.GONE);
        this.binding.binding.departmentSection.divider.setVisibility(departmentVisible ? View.VISIBLE : View.GONE);
        this.binding.binding.taxRateSection.rateView.setVisibility(taxVisible ? View.VISIBLE : View.GONE);
        this.binding.binding.taxRateSection.bottomDivider.setVisibility(taxVisible ? View.VISIBLE : View.GONE);
        // First level shows the chosen department and rate directly in the setting and name rows.
        // Second level shows the mode name there, with a null mode read as code 0, and the value
        // in the row below.
        if (this.category.isFirstLevel()) {
            this.binding.binding.departmentSection.settingLine.setText(this.category.departmentName);
            this.binding.binding.taxRateSection.nameView.setText(TaxRateTO.Companion.formatLabel(this.category.taxFree, this.category.taxRateValue, this.category.taxCategoryName));
        } else {
            // 根据配置项是否继承，设置展示文案
            this.binding.binding.departmentSection.settingLine.setText(InheritanceTypes.Companion.nameForCode(NgBoxUtils.intOrDefault(this.category.departmentInherit, 0)));
            this.binding.binding.departmentSection.departmentLine.setText(this.category.departmentName);
            this.binding.binding.taxRateSection.nameView.setText(InheritTypes2.Companion.findNameByCode(NgBoxUtils.intOrDefault(this.category.taxRateInherit, 0)));
            this.binding.binding.taxRateSection.rateView.setText(TaxRateTO.Companion.formatLabel(this.category.taxFree, this.category.taxRateValue, this.category.taxCategoryName));
        }

    }

    protected abstract void saveCategory(DishCategoryErrorTO error);

    protected abstract ArrayList<Integer> getCategoryTypes();

    protected void updateViewMode(boolean ifLevelOne) {
        // Level one hides the parent row and its divider and shows categoryLayout.
        // executePendingBindings then applies the new category to the views at once rather than on
        // the next frame.
        this.binding.descriptionLine.setVisibility(ifLevelOne ? View.GONE : View.VISIBLE);
        this.binding.divider4.setVisibility(ifLevelOne ? View.GONE : View.VISIBLE);
        this.binding.categoryLayout.setVisibility(ifLevelOne ? View.VISIBLE : View.GONE);
        this.refreshDisplayedValues();
        this.binding.setCategory(this.category);
        this.binding.executePendingBindings();
    }

    protected void showDepartmentTypeDialog(int departmentType) {
        // Same flow as the tax dialog, but it lists the InheritanceTypes modes and writes
        // departmentInherit.
        WheelBottomDialog<InheritMode> dtDialog = new WheelBottomDialog<InheritMode>(this.requireContext());
        dtDialog.setTitle(ResourceUtils.getString(StringRes3.ng_department_dialog_title));
        dtDialog.setDataSource(new ItemTableModel(InheritanceTypes.Companion.getAllTypes()), false, 0);
        dtDialog.setSelectedIndex(InheritMode.Companion.getInheritFlag(departmentType));
        dtDialog.setListener(new ItemSelectListener() {
            @Override
            public void onSelected(@NonNull ArrayList items, @NonNull Dialog dialog) {
                if (CollectionUtils6.isCollectionEmpty(items) || items.size() != 1) {
                    dialog.dismiss();
                } else {
                    DishCategoryEditorBaseFragment.this.category.departmentInherit = ((InheritMode)items.get(0)).getCode();
                    DishCategoryEditorBaseFragment.this.refreshDisplayedValues();
                    dialog.dismiss();
                }

            }

            @Override
            public void onCancel() {
                ELog.debug("BaseDishCategoryEditorFragment", "method = 【showDepartmentTypeDialog】，onCancel clicked");
            }
        });
        dtDialog.show();
    }

    // 打开上级分类选择页面
    public void showCategoryPicker(List<DishCategoryTO> categories) {
        if (CollectionUtils6.isCollectionEmpty(categories)) {
            this.showToast("暂无一级分类");
        } else {
            // The picker receives the subclass's category types, the callback and the current
            // parent as preselection. HostCallbackTask carries the result back to this fragment.
            CommandCallback<DishCategoryTO> callback = new CommandCallback();
            Bundle bd = new Bundle();
            bd.putSerializable("categoryType", getCategoryTypes());

            CategoryParentSelectFragment selector = (CategoryParentSelectFragment)this.startPage(CategoryParentSelectFragment.class, bd);
            selector.setSelection(callback, this.parentCategory);
            // 选中结果经 callback 回传到当前页面
            selector.setSelectListener(new HostCallbackTask(this, callback));
        }
    }

    protected abstract void initData();

    protected void openDepartmentPage() {
        Bundle param = new Bundle();
        // The current org id is passed as the preselection, or -1 when unset. The chosen
        // department returns through onDepartmentSelected.
        param.putLong("department_id", NgBoxUtils.longOrDefault(this.category.departmentOrgId, -1L));
        ((DepartmentTaxRateFragment)this.startPage(DepartmentTaxRateFragment.class, param)).setOnDepartmentSelectedListener((depart) -> this.onDepartmentSelected(depart));
    }

    // 打开税率选择 Fragment
    protected void openTaxRatePage() {
        Bundle params = new Bundle();
        // The current uuid, possibly null, is passed as the preselection. The choice returns
        // through onTaxRateSelected.
        params.putString("tax_rate_uuid", this.category.taxRateUuid);
        ((TaxRateSelectFragment)this.startPage(TaxRateSelectFragment.class, params)).setOnItemSelectedListener((taxRate) -> this.onTaxRateSelected(taxRate));
    }

    // 更新父分类信息
    protected void setParentCategory(DishCategoryTO category) {
        // The field and the binding variable are updated together. getParentId reads the field.
        this.parentCategory = category;
        this.binding.setSelectedCategory(this.parentCategory);
    }

    // 构造返回视图，对 Fragment 进行初始化
    @Override
    @NonNull
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.binding = DishCategoryEditorBinding.inflate(inflater, container, false);
        // With a lifecycle owner set, LiveData used in the layout updates the views while this
        // fragment is active.
        this.binding.setLifecycleOwner(this);
        this.initView(); // 首先初始化子View
        // Runs after initView, so the observers, the categories list and the fetches already
        // exist. Click listeners are bound last.
        this.initData();
        this.bindClickListeners();
        return this.binding.getRoot();
    }

    @Override
    @NonNull
    protected DishCategoryEditorViewModel obtainViewModel() {
        // Scoped to this fragment, so each editor page gets its own view model instance.
        return ViewModelProviders.of(this).get(DishCategoryEditorViewModel.class);
    }

    private void onUncheckedImageClick(View view) {
        // coverImageLine edits the unchecked image type.
        this.showImageActions(CheckImageType.UNCHECKED_IMG.getCode(), this.binding.coverImageLine);
    }

    private void onOpenTaxRatePage(View view) {
        this.openTaxRatePage();
    }

    private void onOpenDepartmentPage(View view) {
        this.openDepartmentPage();
    }

    private void onCheckedImageClick(View view) {
        // imageLine edits the checked image type.
        this.showImageActions(CheckImageType.CHECKED_IMG.getCode(), this.binding.imageLine);
    }

    private void onParentCategoryClick(View view) {
        this.showCategoryPicker(this.categories);
    }

    private void onShowInMenuChanged(CompoundButton button, boolean isChecked) {
        // Only turning the toggle off shows the warning. The toggle state itself is not written to
        // the category here.
        if (!isChecked) {
            this.showToast("隐藏该分类会导致分类下的全部菜品被隐藏，可能会导致相关套餐被隐藏");
        }

    }

    private void onImageUploadResult(int imgType, NgImageDisplayLineView imgView, ImageBean bean) {
        this.onImageUploaded(bean, imgType, imgView);
    }

    public static void notifyParentSelected(DishCategoryEditorBaseFragment fragment, CommandCallback callback) {
        // Static entry point that lets other classes in the package hand the parent picker's
        // callback to the private handler.
        fragment.onParentCategorySelected(callback); // 通知回调
    }
}
