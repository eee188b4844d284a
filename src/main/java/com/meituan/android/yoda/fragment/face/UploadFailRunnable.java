/*
 * Shows the image-upload failure dialog for FaceDetectionSubFragment2 once loading is hidden. It
 * offers a retry that restarts detection and a help button that opens the upload-failure help. It
 * uses the fragment's shared dialogBuilder, dialogShowing flag and handler.
 */
package com.meituan.android.yoda.fragment.face;

import android.view.View;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.widget.view.CommonDialog;

import unnamed.UiUtils;

class UploadFailRunnable implements Runnable {
    final FaceDetectionSubFragment2 outer;

    UploadFailRunnable(FaceDetectionSubFragment2 faceDetectionSubFragment2) {
        this.outer = faceDetectionSubFragment2;
    }

    @Override
    public void run() {
        this.outer.hideLoading();
        // No dialog appears when the fragment has no dialogBuilder. A dialog that is already open
        // is dismissed first so the builder can be reused.
        if (this.outer.dialogBuilder != null) {
            if (this.outer.dialogBuilder.isShowing()) {
                this.outer.dialogBuilder.dismiss();
            }
            this.outer.dialogBuilder.init(this.outer.getContext(), CommonDialog.MODE.CONFIRM).setMessage(UiUtils.getString(R.string.yoda_face_verify_image_upload_fail_message), 17.0f).setTitleVisibility(8).setPositiveButton(UiUtils.getString(R.string.yoda_face_verify_retry), 17, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry is posted to the handler. It clears dialogShowing before restarting
                    // detection.
                    outer.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            outer.dialogBuilder.dismiss();
                            outer.dialogShowing = false;
                            outer.restartDetection();
                        }
                    });
                }
            }).setNegativeButton(this.outer.helpText, 17, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    outer.dialogBuilder.dismiss();
                    outer.dialogShowing = false;
                    // The help button leads to upload-specific help rather than the general help
                    // used by other dialogs. This dialog passes no icons.
                    outer.showUploadFailHelp();
                }
            }).setIcons(null).show();
        }
    }
}
