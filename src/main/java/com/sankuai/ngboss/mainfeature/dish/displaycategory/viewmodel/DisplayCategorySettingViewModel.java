/*
 * Backs a display-category settings flow: it loads the category groups and the endpoint settings
 * into two separate holders and saves a settings request. The two loads are independent and can be
 * called in any order. Each load posts status code 1 on success, or the message and status code 2
 * on failure, and delivers results with postValue, which LiveData allows from any thread. A
 * successful save posts the saved message and then calls `postFinish`; a failed save only posts
 * the message and sets no status code.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.table.tables.model.response.BooleanApiResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.DisplayCategoryRepository;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import android.arch.lifecycle.MutableLiveData;

public final class DisplayCategorySettingViewModel extends StateViewModel {
    @NotNull
    private final MutableLiveData<List<DisplayCategoryGroupItem>> groups = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<List<EndPointSetting>> endPoints = new MutableLiveData<>();

    @NotNull
    private DisplayCategoryRepository repository = new DisplayCategoryRepository();

    public final void loadGroups() {
        // The request's single constructor argument is null on every load.
        DisplayCategoryGroupRequestTO request = new DisplayCategoryGroupRequestTO(null);
        repository.getCategoryGroups(request, new BaseCallback2<List<DisplayCategoryGroupItem>>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategorySettingViewModel.this.postMessage(message);
                DisplayCategorySettingViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(List<DisplayCategoryGroupItem> data) {
                DisplayCategorySettingViewModel.this.postStatusCode(1);
                // The list is passed on even when null, replacing any earlier groups.
                DisplayCategorySettingViewModel.this.getGroups().postValue(data);
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<DisplayCategoryGroupItem>> getGroups() {
        return groups;
    }

    @NotNull
    public final MutableLiveData<List<EndPointSetting>> getEndPoints() {
        return endPoints;
    }

    public final void saveSetting(@NotNull DisplayCategorySettingRequestTO request) {
        repository.setCategorySetting(request, new BaseCallback2<BooleanApiResponse>(this) {
            @Override
            public void onSuccess2(BooleanApiResponse data) {
                DisplayCategorySettingViewModel.this.postMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                DisplayCategorySettingViewModel.this.postFinish();
            }

            @Override
            public void showError(int code, String message) {
                DisplayCategorySettingViewModel.this.postMessage(message);
            }
        });
    }

    /**
     * This is the same repository call as in the entrance model, but here failures also post
     * status code 2 and results go through postValue.
     */
    public final void loadEndPoints() {
        repository.getEndPointSettings(new BaseCallback2<List<EndPointSetting>>(this) {
            @Override
            public void showError(int code, String message) {
                DisplayCategorySettingViewModel.this.postMessage(message);
                DisplayCategorySettingViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(List<EndPointSetting> data) {
                DisplayCategorySettingViewModel.this.postStatusCode(1);
                DisplayCategorySettingViewModel.this.getEndPoints().postValue(data);
            }
        });
    }
}
