package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishListRespTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MenuPublishRepository;
import unnamed.MutableListUtils;
import unnamed.ObservableData;
import unnamed.ViewModelCallback;

public final class PublishListViewModel extends StateViewModel {

    @NotNull
    private ObservableData<List<MenuDetailTO>> publishListData = new ObservableData<>();

    @NotNull
    private MenuPublishRepository publishRepository = new MenuPublishRepository();

    /**
     * Each page is appended to the current list. Reloading from the first page without first
     * clearing publishListData repeats rows.
     */
    public final void fetchPublishList(int pageNum, int pageSize) {
        this.publishRepository.getPublishList(pageNum, pageSize, new ViewModelCallback<MenuPublishListRespTO>(this) {
            @Override
            public void showError(int code, @Nullable String message) {
                postMessage(message);
                postStatusCode(2);
            }

            @Override
            public void onResponse(@Nullable MenuPublishListRespTO resp) {
                List<MenuDetailTO> publishList = resp != null ? resp.getItems() : null;
                if (publishList != null) {
                    ObservableData<List<MenuDetailTO>> publishListTemp = getPublishListData();
                    // 已有数据时追加，否则以本页数据新建列表
                    List<MenuDetailTO> list = getPublishListData().getValue();
                    if (list != null) {
                        // Appending changes the list the observable already holds. The setValue
                        // below republishes it.
                        list.addAll(publishList);
                    } else {
                        list = MutableListUtils.toMutableList(publishList);
                    }
                    publishListTemp.setValue(list);

                } else {
                    // A response without items posts status 2 and keeps the rows already loaded.
                    postStatusCode(2);
                }
            }
        });
    }


    @NotNull
    public final ObservableData<List<MenuDetailTO>> getPublishListData() {
        return this.publishListData;
    }
}
