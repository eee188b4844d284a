/*
 * Dialog fragment base that creates a LoadingDialog once its view exists and hides that dialog on
 * destroy.
 */
package com.meituan.epassport.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

public class LoadingFragment extends DialogFragment {

    protected LoadingDialog loadingDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the view was never created.
        if (loadingDialog != null) {
            loadingDialog.setLoadingVisible(false);
        }
    }
}
