/*
 * Sends one batch inventory-switch change for dishes. The result is reported through the inherited
 * batchSelected and the message channel. The nested Companion holds no state.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import org.jetbrains.annotations.NotNull;

import com.sankuai.ngboss.mainfeature.dish.batch.model.to.UpdateInventorySwitchTO;

import unnamed.BaseCallback2;
import unnamed.DishBatchRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class InventoryViewModel extends BaseDishBatchViewModel {

    /**
     * Shared instance of the field-less Companion, built through its marker constructor with null.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final DishBatchRepository repository = new DishBatchRepository();

    /**
     * Sends the batch change. Success sets batchSelected to true; failure shows the server
     * message.
     */
    public final void update(@NotNull UpdateInventorySwitchTO to) {
        repository.updateInventorySwitch(to, new BaseCallback2<Object>(this) {
            @Override
            public void onSuccess2(Object o) {
                // This is the only place batchSelected is set here; a failure leaves it as it was.
                batchSelected.setValue(true);
            }

            @Override
            public void showError(int code, String msg) {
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
