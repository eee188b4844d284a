/*
 * Callback given a Context, a token, an int flag and a dismiss listener, set via
 * PickerController.setPermissionListener.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

import android.content.Context;
import android.content.DialogInterface;

public interface PermissionDeniedListener {
    void onPermissionDenied(Context context, String token, int FLAG, DialogInterface.OnDismissListener clickListener);
}
