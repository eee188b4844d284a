/*
 * Edits an existing display category: its linked dishes, parent, and checked and unchecked images,
 * plus optional deletion. initView reads the id and delete permission from the arguments, wires
 * the row binders' callbacks to the base class's selection and image-pick helpers, and sets up the
 * save button. initData subscribes to the view model's C, y and B streams and then passes the id
 * to F. Saving builds an EditDisplayCategoryRequestTO from the category held in z() and the dish
 * list in D(). Deletion confirms through one of two dialogs and calls w with 0 or 1, and a
 * non-null removal result leads to a further second-level confirmation.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ContentTypeImg;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.DialogBuilder;
import unnamed.DisplayCategoryEditItemBinder;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.SpuSelectItemBinder;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import unnamed.ViewUtils;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DisplayCategoryEditFragment extends DisplayCategoryBaseEditFragment {
    @NotNull
    public static final DisplayCategoryEditFragment.Companion companion =
            new DisplayCategoryEditFragment.Companion(null);
    /**
     * -1 is the starting value and the fallback when "key_id" is missing. The value is kept across
     * recreation through onSaveInstanceState.
     */
    private long categoryId = -1L;

    @Override
    public void initData() {
        // Any save result, whatever its Boolean value, closes the page.
        this.getViewModel().C().observe(this, (saved) -> onSaveSuccess(this, saved));
        this.getViewModel().y().observe(this, (byDish) -> onDishControlChanged(this, byDish));
        this.getViewModel().B().observe(this, (to) -> onRemoveResult(this, to));
        // Passes whatever categoryId holds at this point: the argument value, or -1 when none was
        // read.
        this.getViewModel().F(this.categoryId);
    }

    @Override
    public void initView() {
        this.setTitle("编辑分类");
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Gives -1 when the key is absent. The delete action appears only when
            // "key_can_delete" is true.
            this.categoryId = arguments.getLong("key_id", -1L);
            if (arguments.getBoolean("key_can_delete", false)) {
                this.setRightText("删除");
                this.setRightClickListener((view) -> onDeleteClick(this, view));
            }
        }

        // The notice button passes the same id to F again.
        this.setNoticeButtonListener((view) -> onRetryClick(this, view));
        MultiTypeAdapter categoryAdapter = this.getAdapter();
        DisplayCategoryEditItemBinder categoryBinder = new DisplayCategoryEditItemBinder();
        // The category row's callbacks: primary opens dish selection and secondary opens parent
        // selection. The two image callbacks differ only in the content type they pass to
        // pickImage.
        categoryBinder.setOnPrimaryAction(() -> onSelectDishesRequest(this));
        categoryBinder.setOnSecondaryAction(() -> onParentCategoryRequest(this));
        categoryBinder.setOnCheckedChange((checked, dish) -> onCheckedImagePick(this, checked, dish));
        categoryBinder.setOnUncheckedChange((checked, dish) -> onUncheckedImagePick(this, checked, dish));
        // Both binders are registered on the same adapter, so rows are dispatched by class.
        categoryAdapter.h(DisplayCategoryDetailTO.DisplayCategory.class, categoryBinder);
        MultiTypeAdapter spuAdapter = this.getAdapter();
        SpuSelectItemBinder spuBinder = new SpuSelectItemBinder();
        // Picking a dish row passes its spu id to loadCategory.
        spuBinder.setOnSelect((spuId) -> onCategoryLoadRequest(this, spuId));
        spuAdapter.h(SimpleSpuInfo.class, spuBinder);
        this.getBinding().recyclerView.setAdapter(this.getAdapter());
        // The save handler is attached to saveButton; btnSave is a separate view and starts
        // disabled.
        this.getBinding().saveButton.setText("保存");
        this.getBinding().saveButton.setOnClickListener((view) -> onSaveClick(this, view));
        Button btnSave = this.getBinding().btnSave;
        ViewUtils.setEnabled(btnSave, false);
    }

    @Override
    public void onFragmentAdd() {
        Context context = this.getContext();
        String message = context != null ? context.getString(R.string.ng_dish_field_control_des) : null;
        // Reads the current flag from y() directly; before any value arrives it counts as false.
        Boolean value = (Boolean) this.getViewModel().y().getValue();
        boolean byDish = value != null ? value.booleanValue() : false;
        // The callback passed here hides the dish field when the prompt invokes it.
        this.setDishFieldPromptText(message, byDish, () -> hideDishFieldOnAdd(this));
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "Id" and read back in onViewStateRestored, so a recreated fragment keeps
        // its id instead of falling back to -1.
        outState.putLong("Id", this.categoryId);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle bundle) {
        super.onViewStateRestored(bundle);
        if (bundle != null) {
            // getLong returns 0 when "Id" is absent from a non-null bundle.
            this.categoryId = bundle.getLong("Id");
        }

    }

    private static final void onSaveSuccess(DisplayCategoryEditFragment fragment, Boolean saved) {
        fragment.postFinishPage();
    }

    private static final void onDishControlChanged(DisplayCategoryEditFragment fragment, Boolean byDish) {
        // The dish-field prompt is refreshed on every change of the flag, with null treated as
        // false.
        fragment.setDishFieldPromptText(ResourceUtils.getString(R.string.ng_dish_field_control_des), byDish != null ? byDish.booleanValue() : false, () -> hideDishFieldFromPrompt(fragment));
    }

    /**
     * A non-null result leads to a second-level confirmation. A null result is treated as a
     * completed deletion: the success toast is shown and the page closes.
     */
    private static final void onRemoveResult(DisplayCategoryEditFragment fragment, RemoveCategoryResultTO to) {
        if (to != null) {
            DialogBuilder.create().setTitle(fragment.getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever)).setNegativeText(fragment.getString(R.string.ng_cancel)).setPositiveText(fragment.getString(R.string.ng_confirm)).setOnConfirm((dialog) -> onSecondLevelDeleteConfirmed(fragment, dialog)).setContext(fragment.getActivity()).show();
        } else {
            fragment.showToast(fragment.getString(R.string.ng_delete_success));
            fragment.postFinishPage();
        }

    }

    private final void onDeleteClicked() {
        // Reads the category held in z(); if it or its id is missing, the click does nothing.
        DisplayCategoryDetailTO.DisplayCategory category = (DisplayCategoryDetailTO.DisplayCategory) this.getViewModel().z().getValue();
        if (category != null) {
            Number categoryIdValue = category.getCategoryId();
            if (categoryIdValue != null) {
                long categoryId = categoryIdValue.longValue();
                // canRelDish chooses the flow: true confirms and passes 0 to w, false shows the
                // second-level text and passes 1.
                if (category.canRelDish()) {
                    DisplayCategoryEditFragment fragment = this;
                    DialogBuilder.create().setTitle(this.getResources().getString(R.string.ng_dish_category_confirmed_delete)).setNegativeText(this.getResources().getString(R.string.ng_cancel)).setPositiveText(this.getResources().getString(R.string.ng_confirm)).setOnConfirm((dialog) -> onDeleteConfirmed(fragment, categoryId, dialog)).setContext(this.getContext()).show();
                } else {
                    DisplayCategoryEditFragment fragment = this;
                    DialogBuilder.create().setTitle(this.getResources().getString(R.string.ng_dish_category_confirmed_delete_second_lever)).setNegativeText(this.getString(R.string.ng_cancel)).setPositiveText(this.getString(R.string.ng_confirm)).setOnConfirm((dialog) -> onSecondDeleteConfirmed(fragment, categoryId, dialog)).setContext(this.getActivity()).show();
                }
            }
        }

    }

    private static final void onSecondLevelDeleteConfirmed(DisplayCategoryEditFragment fragment, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // The id is read again from z() when the user confirms, not captured when the dialog
        // opened.
        DisplayCategoryDetailTO.DisplayCategory category = (DisplayCategoryDetailTO.DisplayCategory) fragment.getViewModel().z().getValue();
        if (category != null) {
            Number categoryIdValue = category.getCategoryId();
            if (categoryIdValue != null) {
                long categoryId = categoryIdValue.longValue();
                fragment.getViewModel().w(categoryId, 1);
            }
        }

    }

    private static final void onDeleteClick(DisplayCategoryEditFragment fragment, View view) {
        fragment.onDeleteClicked();
    }

    private static final void onSaveClick(DisplayCategoryEditFragment fragment, View view) {
        fragment.submitSave();
    }

    private static final void onRetryClick(DisplayCategoryEditFragment fragment, View view) {
        fragment.getViewModel().F(fragment.categoryId);
    }

    /**
     * The binder callbacks take a Unit result, so each of these helpers forwards the call and
     * returns Unit.INSTANCE.
     */
    private static final Unit onSelectDishesRequest(DisplayCategoryEditFragment fragment) {
        fragment.selectDishes();
        return Unit.INSTANCE;
    }

    private static final Unit onParentCategoryRequest(DisplayCategoryEditFragment fragment) {
        fragment.selectParentCategory();
        return Unit.INSTANCE;
    }

    private static final Unit onCheckedImagePick(DisplayCategoryEditFragment fragment, boolean isEdit, boolean dish) {
        fragment.pickImage(ContentTypeImg.CHECKED_IMG.getType(), isEdit, dish);
        return Unit.INSTANCE;
    }

    private static final Unit onUncheckedImagePick(DisplayCategoryEditFragment fragment, boolean isEdit, boolean dish) {
        fragment.pickImage(ContentTypeImg.UNCHECKED_IMG.getType(), isEdit, dish);
        return Unit.INSTANCE;
    }

    private static final Unit onCategoryLoadRequest(DisplayCategoryEditFragment fragment, long spuId) {
        fragment.loadCategory(spuId);
        return Unit.INSTANCE;
    }

    private final void submitSave() {
        if (this.checkCategoryValid()) {
            EditDisplayCategoryRequestTO requestTO = new EditDisplayCategoryRequestTO(null, null, null, null, null, null, null, null, null, null, 0, 2047, null);
            // A null dish list from D() gives null relSpuIds, while an empty list gives an empty
            // one. Dishes without a spu id are skipped; for example, three dishes where one has no
            // id give two ids.
            Iterable spuInfos = (List) this.getViewModel().D().getValue();
            ArrayList<Long> spuIds;
            if (spuInfos != null) {
                spuIds = new ArrayList<>();
                Iterator iterator = spuInfos.iterator();

                while (iterator.hasNext()) {
                    SimpleSpuInfo info = (SimpleSpuInfo) iterator.next();
                    Long spuId = info.getSpuId();
                    if (spuId != null) {
                        spuIds.add(spuId);
                    }
                }
            } else {
                spuIds = null;
            }

            DisplayCategoryDetailTO.DisplayCategory displayCategory = (DisplayCategoryDetailTO.DisplayCategory) this.getViewModel().z().getValue();
            // Nothing is sent when validation fails or z() holds no category.
            if (displayCategory != null) {
                requestTO.setCategoryId(displayCategory.getCategoryId());
                requestTO.setName(displayCategory.getName());
                requestTO.setParentId(displayCategory.getParentId());
                // The group code comes from the fragment, not from the category.
                requestTO.setCategoryGroupCode(this.getCategoryGroupCode());
                requestTO.setBrandId(displayCategory.getBrandID());
                requestTO.setLevel(displayCategory.getLevel());
                // Set to 1 when the category can link dishes and 0 otherwise, whatever the dish
                // list holds.
                requestTO.setModifyRelSpus(displayCategory.canRelDish() ? 1 : 0);
                requestTO.setRelSpuIds(spuIds);
                // Must run before getMultimedias is read so that the edited image URLs go into the
                // request.
                this.fillImageUrls(displayCategory);
                requestTO.setMultimedias(displayCategory.getMultimedias());
                this.getViewModel().x(requestTO);
            }
        }

    }

    // Applies the last edited checked and unchecked image URLs from the audit list to the category.
    private final void fillImageUrls(DisplayCategoryDetailTO.DisplayCategory category) {
        if (!CollectionUtils2.isEmpty(category.getAuditMultimedias())) {
            String checkImgUrl = "";
            String uncheckImgUrl = "";
            Iterable auditMultimedias = category.getAuditMultimedias();
            if (auditMultimedias != null) {
                Iterator iterator = auditMultimedias.iterator();

                while (iterator.hasNext()) {
                    ImageVerifyData data = (ImageVerifyData) iterator.next();
                    // Only entries accepted by isEditAuditStatus count. When several match the
                    // same type, the last one in the list wins.
                    if (category.isEditAuditStatus(data.getContentType(), data.getAuditStatus(), data.getFileUrl())) {
                        String fileUrl = data.getFileUrl();
                        // A null URL becomes empty and is then ignored below, the same as if no
                        // image had been found.
                        if (fileUrl == null) {
                            fileUrl = "";
                        }

                        // Any content type other than CHECKED_IMG is treated as the unchecked
                        // image.
                        if (data.getContentType() == ContentTypeImg.CHECKED_IMG.getType()) {
                            checkImgUrl = fileUrl;
                        } else {
                            uncheckImgUrl = fileUrl;
                        }
                    }
                }
            }

            // Each image type is updated only when a non-empty URL was found for it.
            if (StringUtils.isNotEmpty(checkImgUrl)) {
                category.hasTypeEditOrAddImgUrl(ContentTypeImg.CHECKED_IMG.getType(), checkImgUrl);
            }

            if (StringUtils.isNotEmpty(uncheckImgUrl)) {
                category.hasTypeEditOrAddImgUrl(ContentTypeImg.UNCHECKED_IMG.getType(), uncheckImgUrl);
            }
        }

    }

    private static final void onDeleteConfirmed(DisplayCategoryEditFragment fragment, long categoryId, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        // Same dismiss-then-delete order as the detail page, passing 0 here and 1 in
        // onSecondDeleteConfirmed.
        fragment.getViewModel().w(categoryId, 0);
    }

    private static final void onSecondDeleteConfirmed(DisplayCategoryEditFragment fragment, long categoryId, Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }

        fragment.getViewModel().w(categoryId, 1);
    }

    /**
     * Both hide helpers do the same thing; one serves the prompt set in onFragmentAdd, the other
     * the prompt shown when the flag changes.
     */
    private static final Unit hideDishFieldOnAdd(DisplayCategoryEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    private static final Unit hideDishFieldFromPrompt(DisplayCategoryEditFragment fragment) {
        fragment.setDishFieldVisibility(false);
        return Unit.INSTANCE;
    }

    /**
     * Holds no state; it is reached through the static companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
