/*
 * Requests an icon preview for one image URL through the repository and publishes the response in
 * previewData. Failures are only logged, so observers receive nothing on error.
 */
package com.sankuai.ngboss.mainfeature.dish.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.dish.model.DishRepository;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewRequest;
import com.sankuai.ngboss.mainfeature.dish.model.bean.DishIconPreviewTO;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishIconPreviewVO;

import org.jetbrains.annotations.NotNull;

import unnamed.ResponseObserver;
import android.arch.lifecycle.MutableLiveData;

public class DishIconPreviewViewModel extends StateViewModel {

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private DishRepository dishRepository = new DishRepository();

    @NotNull
    private MutableLiveData<DishIconPreviewTO> previewData = new MutableLiveData<>();

    public final void loadIconPreview(@NotNull String url) {
        DishIconPreviewRequest request = new DishIconPreviewRequest();
        request.setImgUrl(url);
        dishRepository.previewIconLegacy(request, new ResponseObserver<DishIconPreviewTO>(this) {
            @Override
            public void onSuccess2(DishIconPreviewTO data) {
                new DishIconPreviewVO().setMultimedias(data.getMultimedias());
                getPreviewData().setValue(data);
            }

            @Override
            public void showError(int code, String msg) {
                // Errors are only logged. previewData keeps its previous value.
                ELog.error(code + "  " + msg);
            }
        }
        );
    }

    @NotNull
    public final MutableLiveData<DishIconPreviewTO> getPreviewData() {
        return previewData;
    }

    /**
     * Has no members beyond a private constructor.
     */
    public static final class Companion {
        private Companion() {
            // Empty constructor
        }
    }
}
