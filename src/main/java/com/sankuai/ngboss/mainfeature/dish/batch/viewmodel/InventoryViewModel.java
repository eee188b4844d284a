package com.sankuai.ngboss.mainfeature.dish.batch.viewmodel;

import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.DishBatchRepository;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Adds only a DishBatchRepository instance and a stateless Companion to BaseDishBatchViewModel.
 */
public class InventoryViewModel extends BaseDishBatchViewModel {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private final DishBatchRepository repository = new DishBatchRepository();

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
