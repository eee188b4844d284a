/*
 * Base activity that creates and attaches a presenter around the activity lifecycle and shows one
 * reusable loading dialog. Subclasses supply the presenter through createPresenter and may
 * override isLoadingCancelable.
 */
package com.sankuai.ng.common.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.ng.common.base.BaseTitlebarActivity;
import com.sankuai.ng.common.widget.loading.LoadingDialog;

import unnamed.Presenter;
import unnamed.Presenter2;

public abstract class BaseMvpActivity<P extends Presenter2> extends BaseTitlebarActivity implements Presenter<P> {

    private P presenter;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it already exists during
        // the base classes' onCreate; a null presenter is allowed and skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        super.onCreate(savedInstanceState);
    }

    public abstract P createPresenter();

    protected P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        // Detaches after super.onDestroy; getPresenter still returns the detached presenter
        // afterwards.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        // isAlive keeps the dialog from being attached to an activity that is finishing or already
        // destroyed.
        if (!isAlive()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance();
            // The message is applied only when the dialog is first created; a later showLoading
            // with another message reuses the dialog unchanged.
            if (!TextUtils.isEmpty(msg)){
                loadingDialog.setMessage(msg);
            }
        }
        loadingDialog.showLoading(getSupportFragmentManager(), isLoadingCancelable());
    }

    /**
     * Dismisses but keeps the dialog, so the next showLoading reuses it.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    //是否手动关闭loading弹框
    public boolean isLoadingCancelable(){
       return false;
    }

    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

}
