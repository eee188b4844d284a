/*
 * Gives dialog fragments a LoadingDialogHelper, built from the context once the view exists, and
 * turns its loading state off when the fragment is destroyed.
 */
package com.meituan.epassport.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.View;

import unnamed.LoadingDialogHelper;

/**
 * 封装DialogFragment基本操作
 *
 */
public class BaseDialogFragment extends DialogFragment {
    protected LoadingDialogHelper loadingHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loadingHelper is still null if onViewCreated never ran, for example for a fragment that
        // created no view.
        if (loadingHelper != null) {
            loadingHelper.setLoading(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingHelper = new LoadingDialogHelper(getContext());
    }


}
