package com.meituan.epassport.base;

import android.support.v4.app.FragmentActivity;

/**
 * View that receives a result and can show and stop its loading indicator.
 */
public interface ResultView<T> {
    void onResult(T data);

    FragmentActivity getActivity();

    void showLoading();

    void hideLoading();
}
