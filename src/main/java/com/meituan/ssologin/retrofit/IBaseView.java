package com.meituan.ssologin.retrofit;

/**
 * A view that shows progress while a request runs; RxHelper shows it on subscribe and hides it
 * again on each result or error.
 */
public interface IBaseView {

    void showProgress();

    void hideProgress();
}
