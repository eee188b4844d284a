/*
 * Sends one batch manual-discount change. The result is reported through the inherited
 * batchSelected and the message channel. The nested Companion holds no state.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateManualDiscountTO;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdataDiscountViewModel extends BaseDishBatchViewModel {

    /**
     * Shared instance of the field-less Companion, built through its marker constructor with null.
     */
    @NotNull
    public static final UpdataDiscountViewModel.Companion Companion = new UpdataDiscountViewModel.Companion(null);
    @NotNull
    private DishBatchRepository repository = new DishBatchRepository();

    /**
     * Sends the batch change. Success sets batchSelected to true; failure shows the server
     * message.
     */
    public final void update(@NotNull UpdateManualDiscountTO to) {
        repository.updateManualDiscount(to, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                // batchSelected is only set to true on success; a failure posts the message and
                // leaves it as it was.
                batchSelected.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
                // The server message is shown exactly as received.
                postMessage(msg);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; it only selects this constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
