/*
 * Stateless exception used as one shared object; the private constructor leaves INSTANCE as the
 * only instance.
 */
package com.sankuai.ngboss.mainfeature.main.home.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class NoManagedPoiError extends Exception {
    @NotNull
    public static final NoManagedPoiError INSTANCE = new NoManagedPoiError();

    private NoManagedPoiError() {
    }
}
