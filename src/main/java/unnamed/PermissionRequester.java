/*
 * A contract for requesting runtime permissions from an activity, from a fragment, or with no host
 * given. Results arrive through callbacks and request codes. Fragment requests get their results
 * back through onRequestPermissionsResult. showRationaleDialog takes a callback, an activity and
 * the request info.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.UiThread;

public interface PermissionRequester {

    /**
     * Must be called on the UI thread; the activity may be null.
     */
    @UiThread
    void requestPermissionsFromActivity(
            @Nullable final Activity activity, final String permission, final String hint,
            @NonNull final PermissionCallback permissionCallback, final int requestCode, final int type
    );

    /**
     * Needs API 23, the level where runtime permissions began.
     */
    @RequiresApi(api = 23)
    void requestPermissionsFromFragment(
            final Fragment fragment, final String[] permissions, final int requestCode
    );

    void requestPermissions(
            final String permission, final String hint,
            @NonNull final PermissionCallback permissionCallback, final int requestCode, final int type
    );


    void onRequestPermissionsResult(
            final Fragment fragment, final int requestCode,
            @NonNull final String[] permissions, @NonNull final int[] grantResults
    );


    void showRationaleDialog(
            @NonNull final ResultReporter2 callback, @NonNull final Activity activity,
            @NonNull final ItemInfo2 requestInfo
    );
}
