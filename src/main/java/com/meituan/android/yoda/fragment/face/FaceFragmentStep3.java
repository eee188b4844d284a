/*
 * Runnable that hides the owner's loading view and shows the image-upload-failure message in the
 * owner's confirm dialog, with retry and cancel buttons. The static helpers act on the same owner.
 * A retry dismisses the dialog, clears dialogShown and requests verify info again. A cancel
 * dismisses the dialog, clears the flag and calls onUploadFailCancel.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.YodaDialog;

import java.util.List;

class FaceFragmentStep3 implements Runnable {

    final FaceSubFragment owner;
    FaceFragmentStep3(FaceSubFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideLoading();
        // With no dialog nothing is shown. A dialog that is already visible is dismissed first, so
        // init rebuilds it with the new content.
        if (owner.dialog != null) {
            if (owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
            owner.dialog.init(owner.getContext(), YodaDialog.Style.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, FaceFragment3ClickListener.create(this)).setNegativeButton(owner.cancelLabel, 17, FaceFragment3SecondClickListener.create(this)).setIcons((List) null).show();
        }

    }

    /**
     * Posts the retry to the owner's handler, so it runs after this click callback returns instead
     * of inside it.
     */
    static void onRetryClick(FaceFragmentStep3 step, View view) {
        step.owner.handler.post(FaceFragment3Runnable.create(step));
    }

    static void retry(FaceFragmentStep3 step) {
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.requestVerifyInfo();
    }

    static void onCancelClick(FaceFragmentStep3 step, View view) {
        step.owner.dialog.dismiss();
        step.owner.dialogShown = false;
        step.owner.onUploadFailCancel();
    }
}
