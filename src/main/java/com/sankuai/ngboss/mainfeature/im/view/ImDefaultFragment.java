/*
 * Shows a notice-only IM page. The base fragment still sets up, the default notice text goes to
 * the view model as an error message, and an empty view stands in for any layout.
 */
package com.sankuai.ngboss.mainfeature.im.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ImDefaultFragment extends DefaultFragment {
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The base setup still runs, but the view it returns is discarded in favour of the blank
        // view below.
        super.onInitBusinessView(inflater, container);
        (getViewModel()).postErrorMessage(getString(R.string.ng_im_default_fragment_notice));
        // The blank view is built from the host activity; requireActivity throws if the fragment
        // is not attached.
        return new View(this.requireActivity());
    }
}
