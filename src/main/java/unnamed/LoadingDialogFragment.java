/*
 * Shows and hides a shared loading dialog keyed by the fragment tag "progress". showLoading reuses
 * a tagged DialogFragment if one exists and adds it only when it is not already added.
 * dismissLoading dismisses it only when it is present and added. Both do nothing for a null
 * FragmentManager.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LoadingDialogFragment extends DialogFragment {

    public static void showLoading(FragmentManager fm) {
        if (fm == null) {
            return;
        }
        String tag = "progress";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null || !(fragment instanceof DialogFragment)) {
            fragment = new LoadingDialogFragment();
        }

        if (!fragment.isAdded()) {
            // commitAllowingStateLoss lets this run after state is saved without throwing, at the
            // cost that the transaction may not be restored.
            fm.beginTransaction().add(fragment, tag).commitAllowingStateLoss();
        }
    }

    public static void dismissLoading(FragmentManager fm) {
        if (fm == null) {
            return;
        }

        String tag = "progress";
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && (fragment instanceof DialogFragment) && fragment.isAdded()) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, and the theme comes from the given style
        // resource.
        setStyle(0, StyleIds.ShareLoadingDialogFragment);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.share_common_loading, container, false);
        return view;
    }
}
