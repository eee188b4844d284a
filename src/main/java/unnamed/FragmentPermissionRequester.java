/*
 * Adapts a framework Fragment to the permission host contract and holds it weakly, so the
 * requester doesn't keep it alive. Each method first resolves the fragment. When it has been
 * collected, checks report -1, requests do nothing, the rationale check returns false, and
 * context, activity and dialog come back null. Dialogs are shown through the fragment's own
 * FragmentManager.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentPermissionRequester implements PermissionHost {
    WeakReference<Fragment> fragmentRef;

    public FragmentPermissionRequester(@NonNull Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    @RequiresApi(api = 23)
    public int checkPermission(String permission) {
        Context context = getContext();
        // -1 equals PackageManager.PERMISSION_DENIED, so a missing context counts as denied.
        return context != null ? context.checkSelfPermission(permission) : -1;
    }

    @Override
    @RequiresApi(api = 23)
    public void requestPermissions(String[] permissions, int requestCode) {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public PopupHandler createPermissionDialog(ArrayList<String> permissions) {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            return showPermissionDialog(fragment, permissions);
        }
        return null;
    }

    private static PopupHandler showPermissionDialog(@NonNull Fragment fragment, ArrayList<String> permissions) {
        // newInstance may return null; in that case no dialog is shown and null is returned.
        PermissionDialogHelper.PermissionDialogFragment dialog = PermissionDialogHelper.newInstance(permissions);
        if (dialog != null) {
            // The fixed tag identifies the dialog in the fragment manager.
            PopupHandler handler = new DialogShower(dialog, fragment.getFragmentManager(), "permissionner_dialog_for_fragment");
            handler.show();
            return handler;
        }
        return null;
    }

    @Override
    @RequiresApi(api = 23)
    public boolean shouldShowRationale(String permission) {
        Fragment fragment = this.fragmentRef.get();
        // Returns false both when the fragment is gone and when the platform says no rationale is
        // needed.
        if (fragment == null || !fragment.shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        return true;
    }

    @Override
    public Activity getActivity() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            return fragment.getActivity();
        }
        return null;
    }

    @Override
    @RequiresApi(api = 23)
    public Context getContext() {
        Fragment fragment = this.fragmentRef.get();
        if (fragment != null) {
            return fragment.getContext();
        }
        return null;
    }
}
