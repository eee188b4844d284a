/*
 * Base titlebar fragment that creates its presenter in onCreate through createPresenter, attaches
 * itself as the presenter's view, and detaches the presenter in onDestroy.
 */
package com.sankuai.ng.common.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.sankuai.ng.common.base.BaseTitlebarFragment;

import unnamed.BasePresenter;
import unnamed.MvpView;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseTitlebarFragment implements MvpView<P> {
    private P presenter;

    public BaseMvpFragment() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = this.createPresenter();
        // Unlike BaseMvpDialogFragment, a null presenter is rejected with a RuntimeException, so
        // every subclass must return one.
        if(this.presenter == null) {
            throw new RuntimeException("you need init presenter object by override createPresenter method");
        } else {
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
