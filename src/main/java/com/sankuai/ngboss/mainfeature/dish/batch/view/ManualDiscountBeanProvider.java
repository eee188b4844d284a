package com.sankuai.ngboss.mainfeature.dish.batch.view;

import unnamed.BaseDishSource;

/**
 * Adds nothing to BaseDishSource, and its constructor is package-private.
 */
public final class ManualDiscountBeanProvider extends BaseDishSource {
    ManualDiscountBeanProvider() {
    }

}
