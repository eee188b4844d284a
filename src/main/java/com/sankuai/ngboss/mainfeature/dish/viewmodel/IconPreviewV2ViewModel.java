/*
 * Requests a preview for one image URL and publishes the server's DishIconPreviewTO through
 * previewLiveData, which views read via getPreviewLiveData. A failure logs the code and message
 * and sets the live data to null, so observers must treat null as the error case. Companion has no
 * members besides its constructors.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseCallback2;
import unnamed.ResponseObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.arch.lifecycle.MutableLiveData;

public class IconPreviewV2ViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Each view model creates its own DishRepository instance.
     */
    @NotNull
    private DishRepository repository = new DishRepository();
    @NotNull
    private MutableLiveData<DishIconPreviewTO> previewLiveData = new MutableLiveData<>();

    /**
     * A null url throws through checkNotNullParameter before any request is made. Each call sends
     * a new request, and every result overwrites the previous value in the same live data.
     */
    public final void requestIconPreview(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        DishIconPreviewRequest dishIconPreviewRequest = new DishIconPreviewRequest();
        dishIconPreviewRequest.setImgUrl(url);
        this.repository.previewIcon(dishIconPreviewRequest, new
                ResponseObserver<DishIconPreviewTO>(this) {
                    @Override
                    public void showError(int i, String msg) {
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        // The error is only logged here. The user sees no message from this
                        // observer.
                        ELog.error(i + "  " + msg);
                        getPreviewLiveData().setValue(null);
                    }

                    @Override
                    public void onSuccess2(DishIconPreviewTO data) {
                        // A null success body throws here before the live data is touched.
                        Intrinsics.checkNotNullParameter(data, "data");
                        DishIconPreviewVO dishIconPreviewVO = new DishIconPreviewVO();
                        dishIconPreviewVO.setMultimedias(data.getMultimedias());
                        getPreviewLiveData().setValue(data);
                    }
                });
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @NotNull
    public final MutableLiveData<DishIconPreviewTO> getPreviewLiveData() {
        return this.previewLiveData;
    }
}
