/*
 * Shows a transparent, full-width panel anchored to the top of the screen, with one row per
 * requested permission group. newInstance stores the group names in the fragment's arguments, and
 * dialog creation reads them back and turns them into rows. Each row takes its icon, title and
 * body from the custom registry entry and falls back to the default entry. A static set of
 * Detachable objects, filled through register, is emptied and each one notified when the fragment
 * detaches.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PermissionDialogHelper {

    public static PermissionDialogFragment newInstance(@NonNull ArrayList<String> permissionGroups) {
        // An empty list gives no fragment at all, so callers must check for null before showing
        // it.
        if (permissionGroups.isEmpty()) {
            return null;
        }
        PermissionDialogFragment frag = new PermissionDialogFragment();
        Bundle args = new Bundle();
        // Read back under the same key in onCreateDialog.
        args.putStringArrayList("permission_groups", permissionGroups);
        frag.setArguments(args);
        return frag;
    }

    public static class PermissionDialogFragment extends DialogFragment {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // The flag is cleared before super.onActivityCreated because that call reads it to
            // decide whether to set up the dialog.
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * getContext on this platform Fragment class exists only from API 23 (M).
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            Bundle args = getArguments();
            ArrayList<String> permissionGroups = null;
            if (args != null) {
                permissionGroups = args.getStringArrayList("permission_groups");
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            View view = buildPermissionView(permissionGroups, getActivity().getLayoutInflater(), getContext());
            builder.setView(view);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            // The window is pinned to the top with no dimming behind it and a transparent
            // background, so only the inflated rows show.
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.setDimAmount(0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        @Override
        public void onDetach() {
            // Every registered Detachable is notified and the registry cleared before the fragment
            // itself detaches.
            PermissionDialogHelper.dismissAll();
            super.onDetach();
        }

        @Override
        public void onStart() {
            super.onStart();
            final Dialog dialog = getDialog();

            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams params =
                        dialog.getWindow().getAttributes();
                // Set after super.onStart so that it applies to the dialog's live window; the
                // panel then spans the full screen width.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
            }
        }

    }

    /**
     * Builds a vertical list with one inflated row per group, in list order.
     */
    private static View buildPermissionView(@NonNull ArrayList<String> permissionGroups,
                                            LayoutInflater inflater,
                                            Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        for (String permissionGroup : permissionGroups) {
            PermissionItemRegistry.ItemInfo customInfo = PermissionItemRegistry.getCustomItemInfo(permissionGroup);
            PermissionItemRegistry.ItemInfo systemInfo = PermissionItemRegistry.getDefaultItemInfo(permissionGroup);
            // The row is inflated with attachToRoot false and added explicitly at the end, so rows
            // for skipped groups are never attached.
            View rowView = inflater.inflate(PermissionItemRegistry.getItemLayoutId(), container, false);
            // A group with no custom entry is skipped even when a default entry exists, and so is
            // a row whose layout could not be inflated.
            if (customInfo == null || rowView == null) {
                continue;
            }
            ImageView icon = rowView.findViewById(ViewIds.permissionner_item_icon);
            if (icon != null) {
                // Each field prefers the custom value and falls back to the default. For example,
                // a custom entry with a title but a null body, plus a default entry with a body,
                // gives the custom title and the default body. If both values are null, the view
                // keeps what the layout set.
                Integer iconId = customInfo.iconRes != null ? customInfo.iconRes : (systemInfo != null ? systemInfo.iconRes : null);
                Drawable iconImage = getDrawableOrNull(iconId, context);
                if (iconImage != null) {
                    icon.setImageDrawable(iconImage);
                }
            }

            TextView title = rowView.findViewById((ViewIds.permissionner_item_title));
            if (title != null) {
                Integer titleId = customInfo.titleRes != null ? customInfo.titleRes : (systemInfo != null ? systemInfo.titleRes : null);
                String titleText = getStringOrNull(titleId, context);
                if (titleText != null) {
                    title.setText(titleText);
                }
            }

            TextView body = rowView.findViewById(ViewIds.permissionner_item_body);
            if (body != null) {
                Integer bodyId = customInfo.bodyRes != null ? customInfo.bodyRes : (systemInfo != null ? systemInfo.bodyRes : null);
                String bodyText = getStringOrNull(bodyId, context);
                if (bodyText != null) {
                    body.setText(bodyText);
                }
            }

            container.addView(rowView);
        }

        return container;
    }

    /**
     * Turns an optional string id into text: a null id or an id that is not found gives null, and
     * the caller then leaves the view unchanged.
     */
    private static String getStringOrNull(Integer resId, Context context) {
        if (resId == null) {
            return null;
        }
        String value = null;
        try {
            value = context.getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    private static Drawable getDrawableOrNull(Integer resId, Context context) {
        if (resId == null) {
            return null;
        }
        Drawable value = null;
        try {
            // Uses Resources.getDrawable without a theme; a missing id is printed and null is
            // returned.
            value = context.getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Created lazily on the first register. Entries are dropped once detachAll has notified them,
     * and registering the same object twice keeps one entry.
     */
    private static Set<Detachable> activeDialogs;


    private static void detachAll() {
        // The set is detached from the static field before the loop, so a Detachable that
        // registers again from inside onDetach goes into a new set instead of the one being
        // iterated.
        Set<Detachable> toDetach = activeDialogs;
        activeDialogs = null;
        if (toDetach != null) {
            for (Detachable detachable : toDetach) {
                // HashSet accepts null, so a null registration is stored and then skipped here.
                if (detachable != null) {
                    detachable.onDetach();
                }
            }
        }
    }

    public static void register(Detachable detachable) {
        if (activeDialogs == null) {
            activeDialogs = new HashSet<>();
        }
        activeDialogs.add(detachable);
    }

    static void dismissAll() {
        // Package-private entry point that the fragment's onDetach calls.
        detachAll();
    }

}
