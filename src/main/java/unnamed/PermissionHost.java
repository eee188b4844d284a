/*
 * Abstracts permission work for a component: checking, rationale, requesting with a code, building
 * a dialog, and reaching its Context and Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public interface PermissionHost {

    int checkPermission(String permission);

    boolean shouldShowRationale(String permission);

    void requestPermissions(String[] permissions, int requestCode);

    PopupHandler createPermissionDialog(ArrayList<String> permissions);

    Context getContext();

    Activity getActivity();
}
