/*
 * Fragment that runs the base DefaultFragment setup, sets a fixed IM notice on the view model and
 * returns an empty placeholder View as its business view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.mainfeature.router.DefaultFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ImDefaultFragment extends DefaultFragment {

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup root) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The base setup runs first and its returned view is discarded.
        super.onInitBusinessView(inflater, root);

        getViewModel().setNotice(getString(StringRes3.ng_im_default_fragment_notice));

        // requireActivity throws if the fragment is not attached to an activity.
        return new View(requireActivity());
    }
}
