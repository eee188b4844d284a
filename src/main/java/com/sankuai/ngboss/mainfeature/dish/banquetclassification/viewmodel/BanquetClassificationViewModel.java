/*
 * Holds the state behind a screen that lists, adds, edits and deletes banquet classifications, and
 * exposes it through LiveData fields that the screen observes. The load methods read the current
 * merchant's poiId from RuntimeEnv and ask the repository for a page or for the full list, and the
 * results land in modelLiveData or listLiveData. Saving and deleting read the item held in
 * currentLiveData, so a caller must fill it, and set editMode, before calling them. Outcomes come
 * back as messages, as a save-result pair, or through the base class's post helpers.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel;

import kotlin.Unit;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationModel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationReqTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetLevel;
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.Page;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationRepository;
import unnamed.BaseCallback2;
import unnamed.CollectionUtils5;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.sankuai.ngboss.mainfeature.base.ActionCode;
import unnamed.FeatureSwitch;
import android.arch.lifecycle.MutableLiveData;
import unnamed.Pair5;
import unnamed.StringUtils6;

/**
 * Every network call goes through the repository with a BaseCallback2 built here, and every
 * callback writes its result into one of the LiveData fields below.
 */
public final class BanquetClassificationViewModel extends StateViewModel {
    @NotNull
    public static final Companion companion = new Companion(null);
    @NotNull
    private final BanquetClassificationRepository repository = new BanquetClassificationRepository();
    @NotNull
    private final MutableLiveData<BanquetClassificationModel> modelLiveData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<BanquetClassificationTO> currentLiveData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Pair5<Integer, String>> messageLiveData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Pair5<Boolean, Boolean>> saveResultLiveData = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<BanquetClassificationTO>> listLiveData = new MutableLiveData<>();
    /**
     * Chooses between the update and add requests in saveClassification, and which feature switch
     * code is checked.
     */
    private boolean editMode;
    
    /**
     * Has no members beyond its constructors.
     */
    public static final class Companion {
        
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    
    /**
     * Maps the operation type (0 edit, 1 add, 2 delete) to a success text; any other value falls
     * back to the edit text.
     */
    private final String successMessage(int type) {
        String str;
        switch (type) {
            case 0:
                str = "编辑成功";
                break;
            case 1:
                str = "添加成功";
                break;
            case 2:
                str = "删除成功";
                break;
            default:
                str = "编辑成功";
                break;
        };
        return str;
    }
    
    /**
     * Uses the same type mapping as successMessage; the save callback shows this text only when
     * the server sends no message.
     */
    private final String failureMessage(int type) {
        String str;
        switch (type) {
            case 0:
                str = "编辑失败，请重试";
                break;
            case 1:
                str = "添加失败，请重试";
                break;
            case 2:
                str = "删除失败，请重试";
                break;
            default:
                str = "编辑失败，请重试";
                break;
        };
        return str;
    }
    
    /**
     * Trims the name first, so a name of only spaces, such as "  ", trims to "" and is rejected. A
     * null current item also gets the name prompt. On failure a message is already posted, so
     * callers only need to return.
     */
    private final boolean validateInput() {
        final String name;
        String trim;
        BanquetClassificationTO value = getCurrentLiveData().getValue();
        if ((value != null) && (name = value.getBanquetName()) != null) {
            trim = StringUtils6.trim(name).toString();
        } else {
            trim = null;
        }
        // The name check runs before the parent check, so an item with neither gets only the name
        // prompt.
        if ((trim == null) || (trim.length() == 0)) {
            postMessage("请输入类型名称");
            return false;
        } else if (value != null && value.getLevel() == 2 && value.getParentId() == null) {
            // a second-level type needs a parent type
            postMessage("请选择所属一级类型");
            return false;
        }
        return true;
    }
    
    // Marks the top-level items as first level and their children as second level.
    private final void assignLevels(final List<BanquetClassificationTO> list) {
        final Collection<Collection<Object>> results = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(list, 10));
        for (final BanquetClassificationTO it : list) {
            // Levels are set in place on the passed objects, so items already held in
            // modelLiveData are changed directly.
            it.setLevel(BanquetLevel.FIRST_LEVEL.getCode());
            final List<BanquetClassificationTO> children = it.getSubCategoryTo();
            Collection<Object> childResults;
            // Items without a child list are marked first level and nothing else is done for them.
            if (children != null) {
                childResults = new ArrayList<>(CollectionUtils5.collectionSizeOrDefault(children, 10));
                for (final BanquetClassificationTO child : children) {
                    child.setLevel(BanquetLevel.SECOND_LEVEL.getCode());
                    childResults.add(Unit.INSTANCE);
                }
            } else {
                childResults = null;
            }
            results.add(childResults);
        }
    }
    
    /**
     * type chooses the success or failure text, and dismissAfter is copied into every save result
     * this callback posts.
     */
    private final BaseCallback2<Integer> createSaveCallback(final int type, final boolean dismissAfter) {
        return new BaseCallback2<Integer>(this) {
            
            @Override
            public void onSuccess2(final Integer data) {
                BanquetClassificationViewModel.this.postMessage(successMessage(type));
                BanquetClassificationViewModel.this.getSaveResultLiveData().setValue(new Pair5<>(Boolean.TRUE, dismissAfter));
            }
            
            @Override
            public void showError(final int code, final String msg) {
                // this error code is still reported as a successful save
                if (code == 106009) {
                    BanquetClassificationViewModel.this.postMessage(msg);
                    BanquetClassificationViewModel.this.getSaveResultLiveData().setValue(new Pair5<>(Boolean.TRUE, dismissAfter));
                } else {
                    // A server message is preferred over the local failure text.
                    BanquetClassificationViewModel.this.postMessage(msg == null ? failureMessage(type) : msg);
                    BanquetClassificationViewModel.this.getSaveResultLiveData().setValue(new Pair5<>(Boolean.FALSE, dismissAfter));
                }
            }
        };
    }
    
    /**
     * The feature switch is checked before anything else; when the switch for the current mode is
     * off, the method returns silently, with no message or save result.
     */
    public final void saveClassification(final boolean dismissAfter) {
        if (this.editMode) {
            if (!FeatureSwitch.getInstance().isEnabled(ActionCode.BANQUET_CLASSIFICATION_EDIT.getCode())) {
                return;
            }
        } else if (!FeatureSwitch.getInstance().isEnabled(ActionCode.BANQUET_CLASSIFICATION_ADD.getCode())) {
            return;
        }
        BanquetClassificationTO value = this.getCurrentLiveData().getValue();
        if (value == null) {
            postDataError();
            return;
        }
        // Both branches validate first, so a missing banquetId is only reported after the name and
        // parent checks pass.
        if (this.editMode) {
            if (!this.validateInput()) {
                return;
            }
            // An edit sends the trimmed name in the modify field, plus the status and id; the
            // parent and level are not sent.
            final BanquetClassificationReqTO req = new BanquetClassificationReqTO();
            final String banquetName = value.getBanquetName();
            req.setModifyBanquetName((banquetName != null) ? StringUtils6.trim(banquetName).toString() : null);
            req.setStatus(value.getStatus());
            final Long banquetId = value.getBanquetId();
            if (banquetId == null) {
                postDataError();
                return;
            }
            req.setBanquetId(banquetId);
            this.repository.update(req, this.createSaveCallback(0, dismissAfter));
        } else {
            if (!this.validateInput()) {
                return;
            }
            // An add sends the trimmed name, status, parent id and level, and needs no banquetId.
            final BanquetClassificationReqTO req2 = new BanquetClassificationReqTO();
            final String banquetName2 = value.getBanquetName();
            req2.setBanquetName((banquetName2 != null) ? StringUtils6.trim(banquetName2).toString() : null);
            req2.setStatus(value.getStatus());
            req2.setParentBanquetId(value.getParentId());
            req2.setAddLevel(value.getLevel());
            this.repository.add(req2, this.createSaveCallback(1, dismissAfter));
        }
    }
    
    /**
     * Creates a blank item when none exists, so a level can be chosen before any other field is
     * set.
     */
    public final void setCurrentLevel(final int level) {
        BanquetClassificationTO it = this.getCurrentLiveData().getValue();
        if (it == null) {
            it = new BanquetClassificationTO();
        }
        it.setLevel(level);
        // setValue is called even when the same object was changed, so observers are told about
        // the new level.
        this.getCurrentLiveData().setValue(it);
    }
    
    /**
     * Unlike saving, deletion checks no feature switch; forceDelete is passed to the server as is.
     */
    public final void deleteClassification(final boolean forceDelete) {
        final BanquetClassificationTO value = this.currentLiveData.getValue();
        if (value == null) {
            postDataError();
            return;
        }
        final BanquetClassificationReqTO req = new BanquetClassificationReqTO();
        final Long banquetId = value.getBanquetId();
        if (banquetId == null) {
            postDataError();
            return;
        }
        req.setBanquetId(banquetId);
        req.setForceDelete(forceDelete);
        // On success the view model posts the deleted text and then finish, so the screen closes
        // rather than reloading.
        this.repository.delete(req, new BaseCallback2<Integer>(this) {
            
            @Override
            public void onSuccess2(final Integer data) {
                BanquetClassificationViewModel.this.postMessage("删除成功");
                BanquetClassificationViewModel.this.postFinish();
            }
            
            @Override
            public void showError(final int code, final String msg) {
                // The server's code is kept in the message pair so observers can react to specific
                // delete errors.
                BanquetClassificationViewModel.this.getMessageLiveData().setValue(new Pair5<>(code, msg == null ? "删除失败，请重试" : msg));
            }
        });
    }
    
    public final void loadPage(final boolean reset) {
        // A reset always asks for page 1; otherwise the stored pageNo plus one is used, for
        // example a stored page 3 requests page 4. With no stored page number the request falls
        // back to page 1.
        final int targetPage = (!reset && this.modelLiveData.getValue() != null && this.modelLiveData.getValue().getPage() != null && this.modelLiveData.getValue().getPage().getPageNo() != null) ? (this.modelLiveData.getValue().getPage().getPageNo() + 1) : 1;
        // The page size comes from the stored page when present, else 20, and is read even on a
        // reset.
        final int pageSize = (this.modelLiveData.getValue() != null && this.modelLiveData.getValue().getPage() != null && this.modelLiveData.getValue().getPage().getPageSize() != null) ? this.modelLiveData.getValue().getPage().getPageSize() : 20;
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (currentMerchant != null) {
            final Long poiId = currentMerchant.getPoiId();
            if (poiId != null) {
                final long poiIdValue = poiId;
                // The callback is built with this view model only for a reset load, and with null
                // for a load of a further page.
                final BanquetClassificationViewModel owner = reset ? this : null;
                final BanquetClassificationRepository repository = this.repository;
                repository.fetchPage(targetPage, pageSize, poiIdValue, new BaseCallback2<BanquetClassificationModel>(owner) {
                    
                    @Override
                    public void onSuccess2(final BanquetClassificationModel data) {
                        // A response without an item list is routed to showError, which shows the
                        // default request-failed text with code -1.
                        final List<BanquetClassificationTO> items = data.getItems();
                        if (items != null) {
                            final BanquetClassificationViewModel viewModel = BanquetClassificationViewModel.this;
                            final BanquetClassificationModel oldModel = viewModel.getModelLiveData().getValue();
                            if (oldModel != null) {
                                final Page newPage = data.getPage();
                                // The stored page is replaced only when the response carries a
                                // page number, so the next targetPage stays consistent.
                                if (newPage != null && newPage.getPageNo() != null) {
                                    oldModel.setPage(data.getPage());
                                }
                                boolean firstPage = false;
                                final Page it = data.getPage();
                                // A returned page 1 means the list starts over, so old items are
                                // cleared before appending; for example 20 stored items plus a
                                // page-2 response of 20 gives 40.
                                if (it != null && it.getPageNo() != null && it.getPageNo() == 1) {
                                    firstPage = true;
                                }
                                if (firstPage) {
                                    final List<BanquetClassificationTO> oldItems = oldModel.getItems();
                                    if (oldItems != null) {
                                        oldItems.clear();
                                    }
                                }
                                final List<BanquetClassificationTO> mergedItems = oldModel.getItems();
                                if (mergedItems != null) {
                                    mergedItems.addAll(items);
                                }
                                List<BanquetClassificationTO> items2 = oldModel.getItems();
                                if (items2 == null) {
                                    items2 = new ArrayList<BanquetClassificationTO>();
                                }
                                // Levels are reassigned over the whole merged list each time, not
                                // just the new items.
                                viewModel.assignLevels(items2);
                                viewModel.getModelLiveData().setValue(oldModel);
                            }
                            else {
                                // First load: the response model itself becomes the stored model,
                                // and later pages are merged into it.
                                List<BanquetClassificationTO> items3 = data.getItems();
                                if (items3 == null) {
                                    items3 = new ArrayList<BanquetClassificationTO>();
                                }
                                viewModel.assignLevels(items3);
                                viewModel.getModelLiveData().setValue(data);
                            }
                        }
                        else {
                            this.showError(0, null);
                        }
                    }
                    
                    @Override
                    public void showError(final int code, final String msg) {
                        // Page-load errors always use -1 as the code, whatever the server
                        // returned.
                        BanquetClassificationViewModel.this.getMessageLiveData().setValue(new Pair5<>(-1, msg == null ? "请求失败，请重试" : msg));
                    }
                });
            }
            else {
                this.postDataError();
            }
        }
        else {
            this.postDataError();
        }
    }
    
    /**
     * Fetches the whole classification list for the merchant without paging; a missing merchant or
     * poiId posts a data error instead.
     */
    public final void loadClassifications() {
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (currentMerchant == null) {
            this.postDataError();
            return;
        }
        final Long poiId = currentMerchant.getPoiId();
        if (poiId == null) {
            this.postDataError();
            return;
        }
        final long n = poiId;
        this.repository.fetchClassifications(n, new BaseCallback2<List<BanquetClassificationTO>>(this) {
            
            @Override
            public void onSuccess2(final List<BanquetClassificationTO> list) {
                BanquetClassificationViewModel.this.getListLiveData().setValue(list == null ? new ArrayList<BanquetClassificationTO>() : list);
            }
            
            @Override
            public void showError(final int code, final String msg) {
                // Failures here post status code 2 through the base class, not a message.
                BanquetClassificationViewModel.this.postStatusCode(2);
            }
        });
    }
    
    @NotNull
    public final MutableLiveData<List<BanquetClassificationTO>> getListLiveData() {
        return this.listLiveData;
    }
    
    @NotNull
    public final MutableLiveData<Pair5<Boolean, Boolean>> getSaveResultLiveData() {
        return this.saveResultLiveData;
    }
    
    public final boolean getEditMode() {
        return this.editMode;
    }
    
    public final void setEditMode(final boolean editMode) {
        this.editMode = editMode;
    }
    
    /**
     * Callers put the item to add, edit or delete here before calling the save or delete method.
     */
    @NotNull
    public final MutableLiveData<BanquetClassificationTO> getCurrentLiveData() {
        return this.currentLiveData;
    }
    
    @NotNull
    public final MutableLiveData<BanquetClassificationModel> getModelLiveData() {
        return this.modelLiveData;
    }
    
    @NotNull
    public final MutableLiveData<Pair5<Integer, String>> getMessageLiveData() {
        return this.messageLiveData;
    }
}
