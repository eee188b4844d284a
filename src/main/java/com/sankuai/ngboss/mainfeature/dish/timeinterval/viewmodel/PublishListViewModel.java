/*
 * Loads publish records page by page and collects them into one LiveData list. Each successful
 * page is appended to the list already held. An error posts the server message and status code 2,
 * and a response with no items posts status code 2 only.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuDetailTO;
import com.sankuai.ngboss.mainfeature.dish.timeinterval.model.MenuPublishListRespTO;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.MenuPublishRepository;
import android.arch.lifecycle.MutableLiveData;
import unnamed.ResponseObserver;

public final class PublishListViewModel extends StateViewModel {

    @NotNull
    private MutableLiveData<List<MenuDetailTO>> publishListData = new MutableLiveData<>();

    @NotNull
    private MenuPublishRepository publishRepository = new MenuPublishRepository();

    /**
     * The page number and size are passed through unchanged. Results are appended in the order
     * responses arrive, so requesting a page twice adds its items twice.
     */
    public final void fetchPublishList(int pageNum, int pageSize) {
        this.publishRepository.getPublishMenuList(pageNum, pageSize, new ResponseObserver<MenuPublishListRespTO>(this) {
            @Override
            public void showError(int code, @Nullable String message) {
                postMessage(message);
                postStatusCode(2);
            }

            @Override
            public void onSuccess2(@Nullable MenuPublishListRespTO resp) {
                List<MenuDetailTO> publishList = resp != null ? resp.getItems() : null;
                if (publishList != null) {
                    MutableLiveData<List<MenuDetailTO>> publishListTemp = getPublishListData();
                    // 已有数据时追加，否则以本页数据新建列表
                    List<MenuDetailTO> list = getPublishListData().getValue();
                    if (list != null) {
                        // Appends to the existing list instance in place. setValue then
                        // republishes that same instance.
                        list.addAll(publishList);
                    } else {
                        // A copy is made so that later appends do not modify the response's own
                        // list.
                        list = new java.util.ArrayList<>(publishList);
                    }
                    publishListTemp.setValue(list);

                } else {
                    // The list collected so far is kept as it is.
                    postStatusCode(2);
                }
            }
        });
    }


    @NotNull
    public final MutableLiveData<List<MenuDetailTO>> getPublishListData() {
        return this.publishListData;
    }
}
