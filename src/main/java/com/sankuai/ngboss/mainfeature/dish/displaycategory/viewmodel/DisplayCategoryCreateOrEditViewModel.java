/*
 * Keeps the working state for creating or editing one display category: the category, its detail
 * object, its linked dishes in `spus`, and holders for a specs switch, a save result and a remove
 * result. Either `initNew` builds a fresh category locally or `loadDetail` fetches one through the
 * repository and passes it to the same holders. After that, `prepareChild`, `reset`,
 * `updateSelectedSpus` and `removeSpu` change the category obtained from `category` in place and
 * keep its `relSpuCount` equal to the size of the dish list. Each of these local changes, and each
 * successful load, ends by passing true to `dataChanged`. Saving goes through `createCategory` or
 * `editCategory`, which report through `saveSuccess` and posted messages.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.CreateDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryRemoveRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EditDisplayCategoryRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.RemoveCategoryResultTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleSpuInfo;
import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback2;
import unnamed.DisplayCategoryRepository;
import unnamed.NgBoxUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.StringUtils2;
import kotlin.collections.CollectionsKt;
import android.arch.lifecycle.MutableLiveData;

public final class DisplayCategoryCreateOrEditViewModel extends StateViewModel {
    @NotNull
    private final MutableLiveData<DisplayCategoryDetailTO> detail = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<DisplayCategoryDetailTO.DisplayCategory> category = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<SimpleSpuInfo>> spus = new MutableLiveData<>();
    /**
     * Only ever given true in this class: after every local change that goes through, and after
     * every successful load.
     */
    @NotNull
    private final MutableLiveData<Boolean> dataChanged = new MutableLiveData<>();

    @NotNull
    private MutableLiveData<RemoveCategoryResultTO> removeResult = new MutableLiveData<>();

    /**
     * Gets the caller's flag from `createCategory` and a fixed false from `editCategory`, so the
     * meaning of the value depends on what create's caller passes.
     */
    @NotNull
    private final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();

    /**
     * Filled only by `loadDetail`, from whether the loaded category's field-control type equals 2;
     * `initNew` does not touch it.
     */
    @NotNull
    private final MutableLiveData<Boolean> specsEnabled = new MutableLiveData<>();

    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    /**
     * Clears the name, dish count and multimedia of the held category but keeps its ids, parent
     * and level, then hands a new empty list to `spus`; with no category present, only the list
     * and `dataChanged` are touched.
     */
    public final void reset() {
        DisplayCategoryDetailTO.DisplayCategory category = this.category.l();
        if (category != null) {
            category.setName("");
            category.setRelSpuCount(0);
            category.setMultimedias(null);
        }
        spus.v(new ArrayList<>());
        dataChanged.v(true);
    }

    /**
     * Makes the held category a child by giving it the parent id, the parent name and level 2. The
     * holder is read again before each setter, and null arguments are stored as they are. With no
     * category present, only `dataChanged` fires.
     */
    public final void prepareChild(@Nullable Long parentId, @Nullable String parentName) {
        DisplayCategoryDetailTO.DisplayCategory category = this.category.l();
        if (category != null) {
            category.setParentId(parentId);
        }
        DisplayCategoryDetailTO.DisplayCategory category2 = this.category.l();
        if (category2 != null) {
            category2.setParentName(parentName);
        }
        DisplayCategoryDetailTO.DisplayCategory category3 = this.category.l();
        if (category3 != null) {
            category3.setLevel(2);
        }
        dataChanged.v(true);
    }

    /**
     * Copies `selectedDish` into the existing list object instead of keeping the caller's list,
     * then sets `relSpuCount` to the new size; for example, 4 chosen dishes give a count of 4.
     * Because the list is cleared first, `selectedDish` must be a different object from the list
     * held in `spus`, or the result is empty.
     */
    public final void updateSelectedSpus(@NotNull List<SimpleSpuInfo> selectedDish) {
        List<SimpleSpuInfo> list = spus.l();
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        list.addAll(selectedDish);
        spus.v(list);
        DisplayCategoryDetailTO.DisplayCategory category = this.category.l();
        if (category != null) {
            category.setRelSpuCount(list.size());
        }
        dataChanged.v(true);
    }

    /**
     * Starts a new category locally, with no request. It carries only the given parent id and the
     * fixed values shown, and it is wrapped in a detail object whose empty dish list is a separate
     * object from the empty list handed to `spus`.
     */
    public final void initNew(long parentId) {
        DisplayCategoryDetailTO.DisplayCategory category = new DisplayCategoryDetailTO.DisplayCategory(null, null, null,
                null, Long.valueOf(parentId), null, null, null, null, null, 1, null, null, null, 15343, null);
        DisplayCategoryDetailTO detail = new DisplayCategoryDetailTO(category, new ArrayList<SimpleSpuInfo>());
        this.category.v(category);
        spus.v(new ArrayList<>());
        this.detail.v(detail);
        dataChanged.v(true);
    }

    /**
     * The steps after the removal run only if at least one dish matched. If the list is absent or
     * no id matches, nothing is handed back and `dataChanged` does not fire. With dishes whose ids
     * are 7, 7 and 9, removeSpu(7) leaves one dish and a count of 1.
     */
    public final void removeSpu(long spuId) {
        List<SimpleSpuInfo> list = spus.l();
        // removes every selected dish with the given spu id
        if (list != null ? CollectionsKt.removeAll(list, it -> {
            Long id = it.getSpuId();
            // Dishes with a null id never match, so they always stay in the list.
            return id != null && id.longValue() == spuId;
        }) : false) {
            // The list was changed in place, so it is read from `spus` again and handed back
            // through `v`; the new empty list is only a fallback for an absent value.
            List<SimpleSpuInfo> list2 = spus.l();
            if (list2 == null) {
                list2 = new ArrayList<>();
            }
            spus.v(list2);
            DisplayCategoryDetailTO.DisplayCategory category = this.category.l();
            if (category != null) {
                category.setRelSpuCount(list2.size());
            }
            dataChanged.v(true);
        }
    }

    @NotNull
    public final MutableLiveData<DisplayCategoryDetailTO> getDetail() {
        return detail;
    }

    @NotNull
    public final MutableLiveData<RemoveCategoryResultTO> getRemoveResult() {
        return removeResult;
    }

    @NotNull
    public final MutableLiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    @NotNull
    public final MutableLiveData<List<SimpleSpuInfo>> getSpus() {
        return spus;
    }

    @NotNull
    public final MutableLiveData<Boolean> getDataChanged() {
        return dataChanged;
    }

    /**
     * On success the order is: status code 1, then the category and `specsEnabled`, then the dish
     * list, then the whole detail, then `dataChanged`. A null part leaves its holder untouched,
     * and `dataChanged` fires even when `data` is null. On failure only the message and status
     * code 2 are posted.
     */
    public final void loadDetail(long categoryId) {
        repository.getCategoryDetail(categoryId, new BaseCallback2<DisplayCategoryDetailTO>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(message);
                DisplayCategoryCreateOrEditViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(DisplayCategoryDetailTO data) {
                DisplayCategoryCreateOrEditViewModel.this.postStatusCode(1);
                if (data != null) {
                    DisplayCategoryDetailTO.DisplayCategory category = data.getCategory();
                    if (category != null) {
                        DisplayCategoryCreateOrEditViewModel.this.getCategory().v(category);
                        FieldControlDetails fieldControl = category.getFieldControl();
                        // A missing field-control object passes null to the comparison instead of
                        // throwing.
                        DisplayCategoryCreateOrEditViewModel.this.getSpecsEnabled()
                                .v(NgBoxUtils.isIntEqual(fieldControl != null ? fieldControl.getControlType() : null, 2));
                    }
                }
                if (data != null) {
                    List<SimpleSpuInfo> spus = data.getSpus();
                    if (spus != null) {
                        DisplayCategoryCreateOrEditViewModel.this.getSpus().v(spus);
                    }
                }
                if (data != null) {
                    DisplayCategoryCreateOrEditViewModel.this.getDetail().v(data);
                }
                DisplayCategoryCreateOrEditViewModel.this.getDataChanged().v(true);
            }
        });
    }

    /**
     * `successValue` is not interpreted here; after the success message it goes to `saveSuccess`
     * unchanged. A failure only posts the server message and leaves `saveSuccess` alone.
     */
    public final void createCategory(@NotNull CreateDisplayCategoryRequestTO request, boolean successValue) {
        repository.createCategory(request, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                DisplayCategoryCreateOrEditViewModel.this.getSaveSuccess().v(successValue);
            }

            @Override
            public void showError(int code, String message) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(message);
            }
        });
    }

    /**
     * Code 28801 passes the whole result to `removeResult`. Code 28800, or any code with a
     * non-empty description, posts the description as a message instead. A null result passes
     * null.
     */
    public final void removeCategory(long categoryId, int force) {
        repository.removeCategory(new DisplayCategoryRemoveRequestTO(categoryId, force), new BaseCallback2<RemoveCategoryResultTO>(this) {
            @Override
            public void onSuccess2(RemoveCategoryResultTO data) {
                if (data != null) {
                    if (data.getCode() == 0) {
                        DisplayCategoryCreateOrEditViewModel.this.getRemoveResult().v(null);
                    }
                    if (data.getCode() == 28801) {
                        DisplayCategoryCreateOrEditViewModel.this.getRemoveResult().v(data);
                    } else if (data.getCode() == 28800 || StringUtils2.isNotEmpty(data.getDescription())) {
                        DisplayCategoryCreateOrEditViewModel.this.postMessage(data.getDescription());
                    } else {
                        DisplayCategoryCreateOrEditViewModel.this.getRemoveResult().v(null);
                    }
                } else {
                    DisplayCategoryCreateOrEditViewModel.this.getRemoveResult().v(null);
                }
            }

            @Override
            public void showError(int code, String message) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(message);
            }
        });
    }

    /**
     * Unlike `createCategory`, a successful edit always passes false to `saveSuccess`.
     */
    public final void editCategory(@NotNull EditDisplayCategoryRequestTO request) {
        repository.editCategory(request, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                DisplayCategoryCreateOrEditViewModel.this.getSaveSuccess().v(false);
            }

            @Override
            public void showError(int code, String message) {
                DisplayCategoryCreateOrEditViewModel.this.postMessage(message);
            }
        });
    }

    @NotNull
    public final MutableLiveData<Boolean> getSpecsEnabled() {
        return specsEnabled;
    }

    @NotNull
    public final MutableLiveData<DisplayCategoryDetailTO.DisplayCategory> getCategory() {
        return category;
    }
}
