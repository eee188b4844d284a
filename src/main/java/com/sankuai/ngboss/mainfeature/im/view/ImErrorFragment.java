/*
 * Shows a notice-only IM page for the error case. After base setup, the error notice text goes to
 * the view model as an error message, and an empty view is returned instead of a layout.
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

public final class ImErrorFragment extends DefaultFragment {
    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The base setup still runs, but its returned view is ignored.
        super.onInitBusinessView(inflater, container);
        (getViewModel()).postErrorMessage(getString(R.string.ng_im_error_fragment_notice));
        return new View(this.requireActivity());
    }
}
