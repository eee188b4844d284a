package com.meituan.sankuai.ImagePicker.interfaces;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the dialog that explains a denied permission while picking or taking pictures. The app
 * supplies it (MrnUploadInit); the listener fires when the dialog goes away.
 */
public interface PickerDialogProvider {

    /**
     * @param required the permissions that were asked for
     * @param scene    the request code of the picker step that needed them
     */
    void showPickerDialog(Context context, String[] required, int scene, DialogInterface.OnDismissListener onDismissListener);
}
