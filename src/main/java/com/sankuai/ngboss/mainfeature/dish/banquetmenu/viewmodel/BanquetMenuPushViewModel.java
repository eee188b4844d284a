/*
 * Loads one page of pushed banquet menus through BanquetMenuApi and publishes it in listState as a
 * mixed list: the page's items followed by the ng_no_more string resource. Each call replaces
 * listState's value with that page alone, and pages are not accumulated here.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PushBanquetMenuList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.BanquetMenuApi;
import unnamed.BaseCallback2;
import unnamed.CollectionUtils5;
import android.arch.lifecycle.MutableLiveData;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;

public final class BanquetMenuPushViewModel extends StateViewModel {

    @NotNull
    private BanquetMenuApi repository = new BanquetMenuApi();
    @NotNull
    private MutableLiveData<List<Object>> listState = new MutableLiveData();

    /**
     * pageIndex and pageSize go straight to the request. On failure the message and status code 2
     * are posted, but no status code is posted on success.
     */
    public final void loadPushList(int pageIndex, int pageSize) {
        repository.pushBanquetMenuList(pageIndex, pageSize, new BaseCallback2<PushBanquetMenuList>(this) {
            @Override
            public void showError(int code, String msg) {
                BanquetMenuPushViewModel.this.postMessage(msg);
                BanquetMenuPushViewModel.this.postStatusCode(2);
            }

            @Override
            public void onSuccess2(PushBanquetMenuList pushBanquetMenuList) {
                if (pushBanquetMenuList != null) {
                    List result = new ArrayList();
                    Collection list = pushBanquetMenuList.getItems();
                    Collection collection;
                    // A null or empty item list yields an empty result with no trailing string,
                    // which is still posted; a null response posts nothing. Example: items [a, b]
                    // give [a, b, no-more text].
                    if (!(list == null || list.isEmpty())) {
                        collection = list;
                    } else {
                        collection = null;
                    }
                    if (collection != null) {
                        result.addAll(CollectionUtils5.toList(collection));
                        String string = ResourceUtils.getString(StringRes3.ng_no_more);
                        result.add(string);
                    }
                    BanquetMenuPushViewModel.this.getListState().setValue(result);
                }
            }
        });
    }

    @NotNull
    public final MutableLiveData<List<Object>> getListState() {
        return this.listState;
    }
}
