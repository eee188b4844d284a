package com.sankuai.ngboss.mainfeature.rate.viewmodel;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonUtils3;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.TaxRateRepository;

public class TaxRateEditViewModel extends TaxRateViewModel {

    @NotNull
    public static final Companion Companion7 = new Companion(null);

    /**
     * A null argument starts from a blank TaxRateTO. Otherwise the JSON string is parsed into the
     * rate to edit.
     */
    public final void loadTaxRate(@Nullable String str) {
        if (str != null) {
            getTaxRate().setValue(JsonUtils3.fromJson(str, TaxRateTO.class));
        } else {
            getTaxRate().setValue(new TaxRateTO(null, null, null, null, null, null, 0, null, null, null, 1022, null));
        }
    }

    public final void deleteTaxRate() {
        TaxRateRepository repository = getRepository();
        Long id = getCurrentTaxRate().getId();
        // Without an id, the delete request is sent with 0.
        repository.delete(id != null ? id.longValue() : 0, new BaseCallback<Boolean>(this) {
            // Success always shows the message and closes the page, whatever flag comes back.
            public void handleSuccess(boolean t) {
                TaxRateEditViewModel.this.showMessage(ResourceUtils.getString(StringRes3.ng_delete_success));
                TaxRateEditViewModel.this.finishPage();
            }

            @Override
            public void showError(int errCode, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                TaxRateEditViewModel.this.showMessage(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }
        });
    }

    /**
     * Uses the same repository save call as adding, then closes the page on success. Unlike
     * TaxRateAddViewModel, there is no option to stay open and set saveDone.
     */
    public final void updateTaxRate() {
        getRepository().saveTaxRate(getCurrentTaxRate(), new BaseCallback<Boolean>(this) {
            public void handleSuccess(boolean t) {
                TaxRateEditViewModel.this.showMessage(ResourceUtils.getString(StringRes3.ng_save_success));
                TaxRateEditViewModel.this.finishPage();
            }

            @Override
            public void showError(int errCode, String msg) {
                TaxRateEditViewModel.this.showMessage(msg);
            }

            @Override
            public void onSuccess(Boolean data) {
                handleSuccess(data);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
