package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adds only a DishBatchRepository and a stateless Companion to BaseDishBatchViewModel.
 */
public final class UpdataDiscountViewModel extends BaseDishBatchViewModel {

    @NotNull
    public static final UpdataDiscountViewModel.Companion Companion = new UpdataDiscountViewModel.Companion(null);
    @NotNull
    private DishBatchRepository repository = new DishBatchRepository();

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
