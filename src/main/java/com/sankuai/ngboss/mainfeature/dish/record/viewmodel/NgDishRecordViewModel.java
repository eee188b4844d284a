/*
 * Fetches the takeaway sell-out binding info and routes the user from it. The request runs on the
 * default network scheduling and its results come back on the main thread. The response then
 * either opens a web binding page in the given activity or posts navigation to the import screen.
 */
package com.sankuai.ngboss.mainfeature.dish.record.viewmodel;

import android.app.Activity;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.bean.SelloutBindinfoTO;

import unnamed.ServiceRegistry;
import unnamed.BaseCallback2;
import unnamed.NetworkTransformers;
import unnamed.TakeOutImportFragment;
import unnamed.Schedulers3;
import unnamed.SellOutDishApi;
import unnamed.WebNavigator2;

public class NgDishRecordViewModel extends StateViewModel {

    /**
     * Looked up once from the service registry when the view model is created.
     */
    private SellOutDishApi recordApi = ServiceRegistry.getService(SellOutDishApi.class);

    private final String takeawayUrl = "/web/fe.rms-online/h5.html#/takeaway";

    public void checkSelloutBinding(Activity activity) {
        recordApi.fetchBindInfo(1)
                .compose(NetworkTransformers.scheduledDefaultTransformer())
                .observeOn(Schedulers3.mainThread())
                .subscribe(
                        new BaseCallback2<SelloutBindinfoTO>(this) {
                            @Override
                            public void onSuccess2(SelloutBindinfoTO data) {
                                // not bound yet: open the takeaway binding page
                                if (data.getEPoiId() == null) {
                                    // The response's query string is appended verbatim to the
                                    // path: params "?x=1" give
                                    // "/web/fe.rms-online/h5.html#/takeaway?x=1".
                                    WebNavigator2.openResolvedUrl(activity, (takeawayUrl + data.getQueryParams()));
                                } else {
                                    postNavigation(TakeOutImportFragment.class, null);
                                }
                            }

                            @Override
                            public void showError(int status, String msg) {
                                // On error only the server message is shown, and nothing
                                // navigates.
                                postMessage(msg);
                            }
                        }

                );
    }
}
