/*
 * Builds a top-of-screen dialog that lists one item for each permission-group key passed in its
 * arguments. Two fragment variants do this: one for support fragments and one for platform
 * fragments. Both read the "permission_groups" string list and build the same content through
 * createContentView, taking icon, title and body resources from PermissionnerRegistry. Both widen
 * the window to full width in onStart. When either fragment detaches, every listener registered in
 * the shared static set is notified.
 */
package com.sankuai.common.utils.permissionner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.DetachListener;

public class PermissionnerDialogFragmentBuilder {

    public static class PermissionnerSupportDialogFragment extends DialogFragment {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // showsDialog is cleared before the superclass runs, so the superclass's
            // onActivityCreated skips its own dialog setup step.
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            Bundle x = getArguments();
            //noinspection ConstantConditions
            ArrayList<String> groups = x != null ? x.getStringArrayList("permission_groups") : null;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setView(createContentView(groups, getActivity().getLayoutInflater(), getContext()));
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                // The window is pinned to the top of the screen, with no dimming behind it and a
                // fully transparent background. The content view therefore looks like a banner
                // rather than a boxed dialog.
                window.setGravity(Gravity.TOP);
                window.setDimAmount(0.0f);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            return dialog;
        }

        @Override
        public void onDetach() {
            // This notifies all registered listeners, not only those tied to this fragment, and
            // the set is never cleared.
            PermissionnerDialogFragmentBuilder.onFragmentDetached();
            super.onDetach();
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // The width is set after super.onStart because the dialog's window is only sized
                // at display time; earlier changes would be replaced.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    public static class PermissionnerDialogFragment extends android.app.DialogFragment {

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Same as the support variant: the superclass's own dialog setup in onActivityCreated
            // is skipped.
            setShowsDialog(false);
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Uses the activity as context because getContext on a platform Fragment exists only from API 23.
         */
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            super.onCreateDialog(savedInstanceState);
            Bundle x = getArguments();
            //noinspection ConstantConditions
            ArrayList<String> groups = x != null ? x.getStringArrayList("permission_groups") : null;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            builder.setView(createContentView(groups, getActivity().getLayoutInflater(), getActivity()));
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.TOP);
                window.setDimAmount(0.0f);
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
            return dialog;
        }

        @Override
        public void onDetach() {
            // As in the support variant, this triggers every registered listener.
            PermissionnerDialogFragmentBuilder.onFragmentDetached();
            super.onDetach();
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(params);
            }
        }
    }

    /**
     * Created lazily by register and shared by both fragment classes. A HashSet, so registering
     * the same listener twice keeps one entry.
     */
    private static Set<DetachListener> detachables;

    /**
     * Items are added in the order of groups. A key with no registry entry, or an item layout that
     * fails to inflate, produces no row at all.
     */
    private static View createContentView(@NonNull ArrayList<String> groups, LayoutInflater inflater, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String key : groups) {
            PermissionnerRegistry.PermissionEntry entry = PermissionnerRegistry.findEntry(key);
            PermissionnerRegistry.PermissionEntry group = PermissionnerRegistry.findGroupEntry(key);
            View item = inflater.inflate(PermissionnerRegistry.getItemLayout(), layout, false);
            if (entry == null || item == null) {
                continue;
            }
            // Each field falls back to the group entry when the entry itself has none
            ImageView iconView = (ImageView) item.findViewById(R.id.permissionner_item_icon);
            if (iconView != null) {
                Integer res = entry.icon;
                // For example, an entry with a null icon but a group entry that has one shows the
                // group's icon; if both are null, the view keeps whatever the layout set.
                if (res == null) {
                    if (group != null) {
                        res = group.icon;
                    }
                }
                Drawable icon = getDrawable2(res, context);
                if (icon != null) {
                    iconView.setImageDrawable(icon);
                }
            }
            TextView titleView = (TextView) item.findViewById(R.id.permissionner_item_title);
            if (titleView != null) {
                Integer res = entry.title;
                if (res == null) {
                    if (group != null) {
                        res = group.title;
                    }
                }
                String title = getString(res, context);
                if (title != null) {
                    titleView.setText(title);
                }
            }
            TextView bodyView = (TextView) item.findViewById(R.id.permissionner_item_body);
            if (bodyView != null) {
                Integer res = entry.body != null ? entry.body : (group != null ? group.body : null);
                String body = getString(res, context);
                if (body != null) {
                    bodyView.setText(body);
                }
            }
            layout.addView(item);
        }
        return layout;
    }

    /**
     * Returns null for a null id or a missing resource, so callers simply leave the view
     * unchanged.
     */
    private static Drawable getDrawable2(Integer resId, Context context) {
        if (resId == null) {
            return null;
        }
        try {
            return context.getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * An empty list returns null instead of a fragment, so callers must check before showing it.
     */
    public static PermissionnerDialogFragment newInstance(@NonNull ArrayList<String> permissionGroups) {
        if (permissionGroups.isEmpty()) {
            return null;
        }
        PermissionnerDialogFragment frag = new PermissionnerDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("permission_groups", permissionGroups);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Mirrors getDrawable2: a null id or a missing string resource gives null, and the title or
     * body text is left as is.
     */
    private static String getString(Integer resId, Context context) {
        if (resId == null) {
            return null;
        }
        try {
            return context.getString(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as newInstance, but for the support-library fragment.
     */
    public static PermissionnerSupportDialogFragment newSupportInstance(@NonNull ArrayList<String> permissionGroups) {
        if (permissionGroups.isEmpty()) {
            return null;
        }
        PermissionnerSupportDialogFragment frag = new PermissionnerSupportDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("permission_groups", permissionGroups);
        frag.setArguments(args);
        return frag;
    }

    private static void detachAll() {
        if (detachables != null) {
            for (DetachListener listener : detachables) {
                // Null listeners may be stored, because HashSet accepts null; they are skipped
                // here.
                if (listener != null) {
                    listener.onDetach();
                }
            }
        }
    }

    public static void register(DetachListener listener) {
        if (detachables == null) {
            detachables = new HashSet<>();
        }
        detachables.add(listener);
    }

    static void onFragmentDetached() {
        detachAll();
    }
}
