/*
 * Screen for editing an existing display category, built on the shared create/edit base fragment
 * and its view model. initView reads the category id and the delete permission from the arguments,
 * wires the save, delete and notice buttons, and registers two row binders: one for the category
 * detail row and one for selectable SPU rows. initData observes view-model LiveData: save success
 * closes the page, the controlled flag shows the dish-field prompt, and a remove result either
 * opens a second confirmation or closes the page. Deletion runs showDeleteDialog, then
 * removeCategory with flag 0 or 1, then onRemoveResult. categoryId is the one piece of fragment
 * state and is kept across recreation through the saved-instance bundle.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryCreateOrEditViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategoryItemBinder;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.SelectableSpuViewBinder;

public final class DisplayCategoryEditFragment extends BaseDisplayCategoryEditFragment {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * -1 marks "no id supplied"; it is set from the "key_id" argument and restored from the "Id"
     * saved-state entry.
     */
    private long categoryId = -1;

    /**
     * Holds no members; the public constructor taking a DefaultConstructorMarker only delegates to
     * the private one, and the single instance is created with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The emitted value is ignored, so any emission, including false or null, closes the page.
     */
    private static final void finishOnSaved(DisplayCategoryEditFragment fragment, Boolean aBoolean) {
        fragment.postFinishPage();
    }

    /**
     * A null flag counts as false; confirming the prompt hides the dish field.
     */
    private static final void showDishFieldPrompt(DisplayCategoryEditFragment fragment, Boolean enable) {
        boolean enabled = enable != null ? enable.booleanValue() : false;
        fragment.setDishFieldPromptText(ResourceUtils.getString(StringRes3.ng_dish_field_control_des), enabled, () -> hideDishFieldOnConfirm(fragment));
    }

    private static final Unit hideDishFieldOnConfirm(DisplayCategoryEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    /**
     * A non-null result opens a second confirmation titled with the second-level delete string; a
     * null result is treated as done, so a success toast is shown and the page closes.
     */
    private static final void onRemoveResult(DisplayCategoryEditFragment fragment, RemoveCategoryResultTO resultTO) {
        if (resultTO != null) {
            ConfirmDialog2.builder().setTitle(fragment.getResources().getString(StringRes3.ng_dish_category_confirmed_delete_second_lever)).setCancelText(fragment.getString(StringRes3.ng_cancel)).setConfirmText(fragment.getString(StringRes3.ng_confirm)).setConfirmListener(dialog -> deleteAfterSecondConfirm(fragment, dialog)).build(fragment.getActivity()).show();
            return;
        }
        fragment.showToast(fragment.getString(StringRes3.ng_delete_success));
        fragment.postFinishPage();
    }

    /**
     * Takes the id from the view model's current category rather than a captured value, and does
     * nothing if the category or its id is null; the second removeCategory argument is 1 here, as
     * in confirmSecondLevelDelete.
     */
    private static final void deleteAfterSecondConfirm(DisplayCategoryEditFragment fragment, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        DisplayCategoryDetailTO.DisplayCategory category = (DisplayCategoryDetailTO.DisplayCategory) ((DisplayCategoryCreateOrEditViewModel) fragment.getViewModel()).getCategory().getValue();
        if (category != null) {
            Number categoryId = category.getCategoryId();
            if (categoryId != null) {
                long id = categoryId.longValue();
                fragment.getViewModel().removeCategory(id, 1);
            }
        }
    }

    /**
     * Sends the same deleteCategory call with categoryId that initData makes.
     */
    private static final void onNoticeButtonClick(DisplayCategoryEditFragment fragment, View v) {
        fragment.getViewModel().deleteCategory(fragment.categoryId);
    }

    /**
     * Wired only when the arguments allow deletion, through the right-hand title action.
     */
    private static final void onDeleteButtonClick(DisplayCategoryEditFragment fragment, View v) {
        fragment.showDeleteDialog();
    }

    private static final void onSaveButtonClick(DisplayCategoryEditFragment fragment, View v) {
        fragment.submitCategory();
    }

    /**
     * Bound to the category row's item click; opens the dish selection page.
     */
    private static final Unit onRefreshRequested(DisplayCategoryEditFragment fragment) {
        fragment.openDishSelectPage();
        return Unit.INSTANCE;
    }

    /**
     * Bound to the category row's parent click; opens the parent category page.
     */
    private static final Unit onSpuListChanged(DisplayCategoryEditFragment fragment) {
        fragment.openParentCategoryPage();
        return Unit.INSTANCE;
    }

    /**
     * Picture click on the category row; forwards both flags together with the CHECKED_IMG type
     * code.
     */
    private static final Unit onCheckedImageChanged(DisplayCategoryEditFragment fragment, boolean first, boolean second) {
        fragment.showImageActionDialog(CheckImageType.CHECKED_IMG.getCode(), first, second);
        return Unit.INSTANCE;
    }

    /**
     * Multimedia click on the category row; forwards both flags together with the UNCHECKED_IMG
     * type code.
     */
    private static final Unit onUncheckedImageChanged(DisplayCategoryEditFragment fragment, boolean first, boolean second) {
        fragment.showImageActionDialog(CheckImageType.UNCHECKED_IMG.getCode(), first, second);
        return Unit.INSTANCE;
    }

    /**
     * Click on an SPU row; records the clicked id through setCurrentCategoryId.
     */
    private static final Unit onSpuDeleteClick(DisplayCategoryEditFragment fragment, long id) {
        fragment.setCurrentCategoryId(id);
        return Unit.INSTANCE;
    }

    /**
     * Same action as hideDishFieldOnConfirm, used as the prompt callback from onFragmentAdd.
     */
    private static final Unit hideDishFieldOnAdd(DisplayCategoryEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    /**
     * Each observer is tied to this fragment's lifecycle, so callbacks stop once the fragment is
     * destroyed.
     */
    @Override
    public void initData() {
        ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getSaveSuccess().observe(this, saved -> finishOnSaved(this, saved));
        ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getControlled().observe(this, enabled -> showDishFieldPrompt(this, enabled));
        ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getRemoveResult().observe(this, result -> onRemoveResult(this, result));
        getViewModel().deleteCategory(this.categoryId);
    }

    @Override
    public void initView() {
        setTitle("编辑分类");
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing "key_id" leaves -1. When the arguments bundle is null, categoryId stays -1
            // and no delete action is added.
            this.categoryId = arguments.getLong("key_id", -1);
            if (arguments.getBoolean("key_can_delete", false)) {
                setRightText("删除");
                setRightClickListener(view -> onDeleteButtonClick(this, view));
            }
        }
        setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
        // The adapter chooses a binder by item class: DisplayCategory rows use itemBinder, and
        // SimpleSpuInfo rows use the SPU binder.
        DisplayCategoryItemBinder itemBinder = new DisplayCategoryItemBinder();
        itemBinder.setItemClickListener(() -> onRefreshRequested(this));
        itemBinder.setParentClickListener(() -> onSpuListChanged(this));
        itemBinder.setPictureClickListener((first, second) -> onCheckedImageChanged(this, (boolean) first, (boolean) second));
        itemBinder.setMultiMediaClickListener((first, second) -> onUncheckedImageChanged(this, (boolean) first, (boolean) second));
        getAdapter().register(DisplayCategoryDetailTO.DisplayCategory.class, itemBinder);
        SelectableSpuViewBinder spuAdapter = new SelectableSpuViewBinder();
        // The binder passes a boxed id, which is cast to long here.
        spuAdapter.setOnSpuClick(id -> onSpuDeleteClick(this, (long) id));
        getAdapter().register(SimpleSpuInfo.class, spuAdapter);
        getMBinding().recyclerView.setAdapter(getAdapter());
        getMBinding().firstButton.setText("保存");
        getMBinding().firstButton.setOnClickListener(view -> onSaveButtonClick(this, view));
        // Only the first button is used, as the save action; the second is hidden.
        Button button = getMBinding().secondButton;
        ViewExtensionsKt.setVisible(button, false);
    }

    /**
     * Stored under "Id", a different key from the "key_id" argument that initView reads.
     */
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("Id", this.categoryId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restored only when a bundle exists; Bundle.getLong returns 0, not -1, if the "Id" key is
        // absent.
        if (savedInstanceState != null) {
            this.categoryId = savedInstanceState.getLong("Id");
        }
    }

    /**
     * Shows no dialog if the current category or its id is null. When canRelDish is true, a
     * first-level dialog removes with flag 0; otherwise the second-level dialog removes with flag
     * 1.
     */
    private final void showDeleteDialog() {
        DisplayCategoryDetailTO.DisplayCategory value = (DisplayCategoryDetailTO.DisplayCategory) ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getCategory().getValue();
        if (value != null) {
            Number categoryId = value.getCategoryId();
            if (categoryId != null) {
                long id = categoryId.longValue();
                if (value.canRelDish()) {
                    ConfirmDialog2.builder().setTitle(getResources().getString(StringRes3.ng_dish_category_confirmed_delete)).setCancelText(getResources().getString(StringRes3.ng_cancel)).setConfirmText(getResources().getString(StringRes3.ng_confirm)).setConfirmListener(dialog -> confirmDelete(this, id, dialog)).build(getContext()).show();
                } else {
                    ConfirmDialog2.builder().setTitle(getResources().getString(StringRes3.ng_dish_category_confirmed_delete_second_lever)).setCancelText(getString(StringRes3.ng_cancel)).setConfirmText(getString(StringRes3.ng_confirm)).setConfirmListener(dialog -> confirmSecondLevelDelete(this, id, dialog)).build(getActivity()).show();
                }
            }
        }
    }

    /**
     * Dismisses the dialog before calling removeCategory with flag 0.
     */
    private static final void confirmDelete(DisplayCategoryEditFragment fragment, long id, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        fragment.getViewModel().removeCategory(id, 0);
    }

    /**
     * Same as confirmDelete, but passes flag 1.
     */
    private static final void confirmSecondLevelDelete(DisplayCategoryEditFragment fragment, long id, Dialog it) {
        if (it != null) {
            it.dismiss();
        }
        fragment.getViewModel().removeCategory(id, 1);
    }

    /**
     * Builds an edit request from the view model's current category and selected SPUs, and submits
     * it only when validateCategory passes and the category is non-null.
     */
    private final void submitCategory() {
        if (!validateCategory()) {
            return;
        }
        // The request starts mostly empty; the setters below fill in the category fields.
        EditDisplayCategoryRequestTO requestTO = new EditDisplayCategoryRequestTO(null, null, null, null, null, null, null, null, null, null, 0, 2047, null);
        ArrayList<Long> list;
        // Collects SPU ids and skips entries whose id is null, so selections A(5), B(null), C(9)
        // give [5, 9]; a null selection list leaves relSpuIds null rather than empty.
        List<SimpleSpuInfo> spus = (List<SimpleSpuInfo>) ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getSelectedSpus().getValue();
        if (spus != null) {
            list = new ArrayList<>();
            for (SimpleSpuInfo info : spus) {
                Long spuId = info.getSpuId();
                if (spuId != null) {
                    list.add(spuId);
                }
            }
        } else {
            list = null;
        }
        DisplayCategoryDetailTO.DisplayCategory category = (DisplayCategoryDetailTO.DisplayCategory) ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getCategory().getValue();
        // If the category is null, nothing is submitted even though validation passed.
        if (category != null) {
            requestTO.setCategoryId(category.getCategoryId());
            requestTO.setName(category.getName());
            requestTO.setParentId(category.getParentId());
            requestTO.setCategoryGroupCode(getCategoryGroupCode());
            requestTO.setBrandId(category.getBrandID());
            requestTO.setLevel(category.getLevel());
            // Sent as 1 when canRelDish is true, otherwise 0.
            requestTO.setModifyRelSpus(category.canRelDish() ? 1 : 0);
            requestTO.setRelSpuIds(list);
            // Runs before getMultimedias is read, so any change it makes to the category is
            // carried into the request.
            fillEditedImageUrls(category);
            requestTO.setMultimedias(category.getMultimedias());
            getViewModel().editCategory(requestTO);
        }
    }

    /**
     * Finds the edited audit images and hands the URL for each image type to the category through
     * hasTypeEditOrAddImgUrl.
     */
    private final void fillEditedImageUrls(DisplayCategoryDetailTO.DisplayCategory category) {
        // No audit entries means nothing to do.
        if (CollectionUtils2.isEmpty(category.getAuditMultimedias())) {
            return;
        }
        String checkImgUrl = "";
        String unCheckImgUrl = "";
        Iterable<ImageVerifyData> auditMultiMedias = category.getAuditMultimedias();
        if (auditMultiMedias != null) {
            for (ImageVerifyData imageVerifyData : auditMultiMedias) {
                boolean isEditAuditStatus = category.isEditAuditStatus(imageVerifyData.getContentType(), imageVerifyData.getAuditStatus(), imageVerifyData.getFileUrl());
                // Only entries that isEditAuditStatus accepts are used. A CHECKED_IMG entry sets
                // checkImgUrl, and every other content type sets unCheckImgUrl; a later match
                // replaces an earlier one, so edited checked URLs a then b leave b.
                if (isEditAuditStatus) {
                    if (imageVerifyData.getContentType() == CheckImageType.CHECKED_IMG.getCode()) {
                        String fileUrl = imageVerifyData.getFileUrl();
                        // A null URL becomes empty, and the empty checks below then skip it.
                        if (fileUrl == null) {
                            fileUrl = "";
                        }
                        checkImgUrl = fileUrl;
                    } else {
                        String fileUrl2 = imageVerifyData.getFileUrl();
                        if (fileUrl2 == null) {
                            fileUrl2 = "";
                        }
                        unCheckImgUrl = fileUrl2;
                    }
                }
            }
        }
        // Each type is applied only if a non-empty URL was found for it.
        if (StringUtils2.isNotEmpty(checkImgUrl)) {
            category.hasTypeEditOrAddImgUrl(CheckImageType.CHECKED_IMG.getCode(), checkImgUrl);
        }
        if (StringUtils2.isNotEmpty(unCheckImgUrl)) {
            category.hasTypeEditOrAddImgUrl(CheckImageType.UNCHECKED_IMG.getCode(), unCheckImgUrl);
        }
    }

    /**
     * Re-applies the dish-field prompt when the fragment is added, using the view model's current
     * controlled value, which counts as false when null. The prompt text is null if there is no
     * context.
     */
    @Override
    public void onFragmentAdd() {
        String string;
        Context context = getContext();
        if (context == null) {
            string = null;
        } else {
            string = context.getString(StringRes3.ng_dish_field_control_des);
        }
        Boolean specsEnabled = (Boolean) ((DisplayCategoryCreateOrEditViewModel) getViewModel()).getControlled().getValue();
        boolean z = specsEnabled != null ? specsEnabled.booleanValue() : false;
        setDishFieldPromptText(string, z, () -> hideDishFieldOnAdd(this));
    }
}
