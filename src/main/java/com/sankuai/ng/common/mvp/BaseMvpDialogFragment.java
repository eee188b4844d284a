/*
 * Base dialog fragment that holds one presenter for its lifetime: onCreate asks the subclass for
 * it and attaches this view, and onDestroy detaches it.
 */
package com.sankuai.ng.common.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sankuai.ng.common.base.BaseDialogFragment;

import unnamed.BasePresenter;
import unnamed.MvpView;

public abstract class BaseMvpDialogFragment<P extends BasePresenter> extends BaseDialogFragment implements MvpView<P> {
    private P presenter;

    public BaseMvpDialogFragment() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed here, and both lifecycle hooks then skip it.
        this.presenter = this.createPresenter();
        if(this.presenter != null) {
            this.presenter.attachView(this);
        }

    }

    public void onDestroy() {
        super.onDestroy();
        if(this.presenter != null) {
            this.presenter.detach();
        }

    }

    public abstract P createPresenter();
}
