/*
 * Base for presenters: subclasses add each request subscription to the shared CompositeDisposable,
 * and dispose() cancels them all.
 */
package com.meituan.ssologin.presenter;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter {
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void dispose() {
        if (disposables != null) {
            // clear() cancels every subscription but leaves the container usable, so requests made
            // afterwards can still be added.
            disposables.clear();
        }
    }
}
