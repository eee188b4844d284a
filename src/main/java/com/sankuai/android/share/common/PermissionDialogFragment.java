/*
 * Shows a dialog asking the user to enable storage permission from the app settings screen, then
 * reports the outcome to a PermissionCallback. Static helpers add and remove the dialog under the
 * fixed tag "sharePermission", so at most one is added per FragmentManager. The open button sends
 * the user to settings and sets waitingForSettings. When the fragment resumes, it checks the
 * permission once, calls onPermissionGranted or close, and dismisses itself. The other button only
 * dismisses and calls close, and both clicks are reported to statistics through StatClickListener.
 */
package com.sankuai.android.share.common;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.privacy.interfaces.Privacy;
import com.sankuai.android.share.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.SettingsUtils;
import unnamed.ShapeBuilder;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import unnamed.ColorParser2;
import unnamed.StatisticsHelper;

public class PermissionDialogFragment extends DialogFragment {
    private PermissionCallback listener;

    /**
     * Set when the user leaves for settings; it lets onResume tell a return from settings apart
     * from an ordinary resume.
     */
    private boolean waitingForSettings;

    public static void dismissPermissionDialog(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The tag lookup matches what showPermissionDialog adds, so this closes that same
        // instance.
        Fragment f = fragmentManager.findFragmentByTag("sharePermission");
        if (f instanceof DialogFragment && f.isAdded()) {
            ((DialogFragment) f).dismissAllowingStateLoss();
        }
    }

    public static void showPermissionDialog(FragmentManager fragmentManager, PermissionCallback listener) {
        if (fragmentManager == null) {
            return;
        }

        Fragment f = fragmentManager.findFragmentByTag("sharePermission");
        // A dialog already found under the tag is reused as it is, keeping the listener it was
        // created with; the listener passed here is used only for a new instance.
        if (!(f instanceof DialogFragment)) {
            f = new PermissionDialogFragment();
            ((PermissionDialogFragment) f).setListener(listener);
        }
        if (!f.isAdded()) {
            fragmentManager.beginTransaction().add(f, "sharePermission").commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background lets the rounded shape drawn in onViewCreated show
            // as the dialog's outline.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        return inflater.inflate(R.layout.share_permission_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only on the first resume after the open button, and the flag is cleared so later
        // resumes do nothing. A positive result from the permission guard counts as granted, and
        // anything else calls close.
        if (listener != null && waitingForSettings) {
            if (Privacy.createPermissionGuard().checkPermission(getActivity(), "Storage.write", "pt-7abfd4f3cb8dd167") > 0) {
                listener.onPermissionGranted();
            } else {
                listener.close();
            }
            waitingForSettings = false;
            dismissPermissionDialog(getActivity().getFragmentManager());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View notOpenView = view.findViewById(R.id.notOpenView);
        View openView = view.findViewById(R.id.openView);
        // The dialog body gets 12 dp corners and a white fill (-1 is 0xFFFFFFFF); both buttons get
        // 22.5 dp corners.
        int round = DensityUtils.dp2px(getActivity(), 12);
        ShapeBuilder.create().solidColor(-1).cornerRadius(round).applyTo(view);
        ShapeBuilder.create().solidColor(ColorParser2.parseColor("#0A000000", Color.WHITE)).cornerRadius(DensityUtils.dp2px(getActivity(), 22.5f)).applyTo(notOpenView);
        ShapeBuilder.create().gradientColors(ColorParser2.parseColor("#FFE74D", Color.YELLOW), ColorParser2.parseColor("#FFD70F", Color.YELLOW)).cornerRadius(DensityUtils.dp2px(getActivity(), 22.5f)).applyTo(openView);
        notOpenView.setOnClickListener(new StatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.close();
                }
            }
        }));
        openView.setOnClickListener(new StatClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while settings is in front, so onResume can finish the
                // flow when the user returns.
                SettingsUtils.openAppSettings(getActivity());
                waitingForSettings = true;
            }
        }));
        // Statistics calls are made only after the statistics SDK is initialized.
        if (Statistics.isInitialized()) {
            StatisticsHelper.view("b_group_qtfcjs75_mv", null).setCid("c_sxr976a").send();
        }
    }

    public void setListener(PermissionCallback listener) {
        this.listener = listener;
    }

    /**
     * Wraps a click listener so the real action runs first, then a click event is logged carrying
     * the button's text when the view is a TextView.
     */
    private static class StatClickListener implements View.OnClickListener {
        private final View.OnClickListener delegate;

        public StatClickListener(View.OnClickListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onClick(View v) {
            if (this.delegate != null) {
                this.delegate.onClick(v);
            }
            if (v instanceof TextView && Statistics.isInitialized()) {
                Map<String, Object> m = new HashMap<>();
                m.put("button_name", ((TextView) v).getText());
                StatisticsHelper.click("b_group_qtfcjs75_mc", m).setCid("c_sxr976a").send();
            }
        }
    }

    /**
     * close is the result both for declining and for returning from settings without the
     * permission.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void close();
    }
}
