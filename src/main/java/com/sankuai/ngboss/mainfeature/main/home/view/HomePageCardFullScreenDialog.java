/*
 * Shows a full-screen dialog that hosts either a React Native page or a web page, chosen by a
 * container type string. The companion's show method packs the url and the container type into the
 * dialog's arguments. onCreate then sets the theme, onCreateView inflates a layout holding the
 * child container, and onStart stretches the window. Finally, onViewCreated reads the arguments
 * back, builds the matching child fragment and commits it at once into that container. If an
 * argument is missing, the dialog closes itself instead of staying open empty.
 */
package com.sankuai.ngboss.mainfeature.main.home.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meituan.android.mrn.container.MRNBaseFragment;
import com.sankuai.ngboss.R;
import unnamed.TitansWebFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.rec;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.y61;

public final class HomePageCardFullScreenDialog extends DialogFragment {

    @NotNull
    public static final Companion INSTANCE = new Companion(null);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 keeps the normal dialog style, and the look comes from the given theme. setStyle
        // has to run here, before the dialog itself is created.
        setStyle(0, R.style.Theme_FullScreenDialog);
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return LayoutInflater.from(getContext()).inflate(R.layout.ng_dialog_mrn_full_screen, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // -1 is MATCH_PARENT for both width and height. This has to wait until onStart,
            // because the window exists only once the dialog has been created.
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Fragment fragment;
        String containerType;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View parentView = view.getParent() instanceof View ? (View) view.getParent() : null;
        if (parentView != null) {
            // MEASURED_SIZE_MASK is 0x00FFFFFF, a color with zero alpha, so the parent behind the
            // layout is drawn fully transparent.
            parentView.setBackground(new ColorDrawable(ViewCompat.MEASURED_SIZE_MASK));
        }
        Bundle arguments = getArguments();
        // Both the container type and the url are required. If either is absent the dialog
        // dismisses itself, allowing state loss because this may run after state has been saved.
        if (arguments == null || (containerType = arguments.getString("container_type")) == null) {
            dismissAllowingStateLoss();
            return;
        }
        Bundle arguments2 = getArguments();
        String url = arguments2 != null ? arguments2.getString("url") : null;
        if (url == null) {
            dismissAllowingStateLoss();
            return;
        }
        boolean isMrn = Intrinsics.areEqual(containerType, "MRN");
        if (isMrn) {
            fragment = new MRNBaseFragment();
            // The MRN fragment gets a new arguments bundle, built by y61.a from the key "mrn_arg"
            // and the parsed Uri, instead of the dialog's own arguments.
            fragment.setArguments(y61.a(rec.a("mrn_arg", Uri.parse(url))));
        } else {
            if (!Intrinsics.areEqual(containerType, "H5")) {
                return;
            }
            fragment = new TitansWebFragment();
            // The web fragment is handed the dialog's own arguments bundle, so it sees the same
            // "url" and "container_type" entries.
            fragment.setArguments(getArguments());
        }
        // commitNowAllowingStateLoss runs the replacement at once, so the child is attached before
        // this method returns. It also does not throw if state was already saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitNowAllowingStateLoss();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(@NotNull FragmentManager fragmentManager, @NotNull String containerType, @NotNull String url, @NotNull String tag) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(containerType, "containerType");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(tag, "tag");
            HomePageCardFullScreenDialog dialog = new HomePageCardFullScreenDialog();
            // onViewCreated reads back these exact keys, "url" and "container_type", so renaming
            // one side breaks the other.
            dialog.setArguments(y61.a(rec.a("url", url), rec.a("container_type", containerType)));
            dialog.show(fragmentManager, tag);
        }
    }
}
