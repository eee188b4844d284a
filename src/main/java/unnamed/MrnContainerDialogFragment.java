/*
 * Shows an MRN or H5 page in a full-screen dialog above the current activity. The companion's show
 * stores the url and container type as arguments; when the view is created these are read back and
 * the matching child fragment is put into the fragment container. If either argument is missing
 * the dialog dismisses itself. The window is stretched to full size in onStart.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 实现统一全屏幕窗口，目前只显示MRN和H5页面
 */
public final class MrnContainerDialogFragment extends DialogFragment {
    /**
     * Static holder for show, the entry point that builds the dialog with its arguments.
     */
    @NotNull
    public static final Companion Companion = new Companion();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment's normal style, with the full-screen dialog theme applied.
        setStyle(0, Styles.Theme_FullScreenDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog adds the view itself.
        return LayoutInflater.from(getContext())
                .inflate(com.sankuai.ngboss.R.layout.ng_dialog_mrn_full_screen, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // -1 is MATCH_PARENT for both width and height, so the dialog covers the whole window.
            if (window != null) window.setLayout(-1, -1);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // 设置父视图背景色
        ViewParent parent = view.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        if (parentView != null) {
            // 0x00ffffff is white with zero alpha, making the parent fully transparent.
            parentView.setBackground(new ColorDrawable(0x00ffffff));
        }

        String containerType, url;
        final Bundle arguments1 = getArguments();
        // If there are no arguments or no container type, the dialog is dismissed and no child fragment is
        // added.
        if (arguments1 == null
                || (containerType = arguments1.getString("container_type")) == null) {
            dismiss();
            return;
        }
        // The url is read the same way; both keys must be present before any child fragment is
        // created.
        Bundle arguments2 = getArguments();
        if (arguments2 == null
                || (url = arguments2.getString("url")) == null) {
            dismiss();
            return;
        }

        // Only "MRN" and "H5" add a child; any other type leaves the dialog shown with an empty
        // container.
        if (Intrinsics.areEqual(containerType, "MRN")) {
            Fragment f = new com.meituan.android.mrn.container.MRNBaseFragment();
            // The MRN fragment gets a bundle with only the parsed url under mrn_arg.
            f.setArguments(BundleHelper.bundleOf(PairFactory.of("mrn_arg", Uri.parse(url))));
            // Commits at once and does not throw if the host's state has already been saved.
            getChildFragmentManager().beginTransaction().replace(ViewIds7.fragment_container, f).commitNowAllowingStateLoss();
        } else if (Intrinsics.areEqual(containerType, "H5")) {
            Fragment f = new TitansWebFragment();
            // The web fragment gets this dialog's own bundle, holding both url and container_type.
            f.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(ViewIds7.fragment_container, f).commitNowAllowingStateLoss();
        }
    }

    public static final class Companion {
        // 带Fragment参数，直接在现有Activity之上增加一个全屏Dialog
        public final void show(@NotNull FragmentManager fragmentManager, @NotNull String containerType,
                               @NotNull String url, @NotNull String tag) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            Intrinsics.checkNotNullParameter(containerType, "containerType");
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(tag, "tag");

            MrnContainerDialogFragment fragment = new MrnContainerDialogFragment();
            fragment.setArguments(BundleHelper.bundleOf(
                    PairFactory.of("url", url),
                    PairFactory.of("container_type", containerType)
            ));
            // Adds the dialog to the given fragment manager under the tag.
            fragment.show(fragmentManager, tag);
        }

        /**
         * Private so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
