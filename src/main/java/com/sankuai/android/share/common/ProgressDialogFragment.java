/*
 * Shows and hides one shared loading dialog, kept under the tag "progress" in a support
 * FragmentManager. showProgress reuses any DialogFragment already under that tag and adds it only
 * when it is not yet added. It commits synchronously, so a dismissProgress call right after can
 * already find the dialog by tag. Both helpers do nothing when the manager is null.
 */
package com.sankuai.android.share.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.android.share.R;

public class ProgressDialogFragment extends DialogFragment {

  public static void dismissProgress(FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      return;
    }

    Fragment fragment = fragmentManager.findFragmentByTag("progress");
    // Dismissing when no dialog is showing is a no-op, so callers may call this unconditionally.
    if (fragment != null && fragment instanceof DialogFragment && fragment.isAdded()) {
      ((DialogFragment) fragment).dismissAllowingStateLoss();
    }
  }

  public static void showProgress(FragmentManager fragmentManager) {
    if (fragmentManager == null) {
      return;
    }

    Fragment fragment = fragmentManager.findFragmentByTag("progress");
    if (fragment == null || !(fragment instanceof DialogFragment)) {
      fragment = new ProgressDialogFragment();
    }
    if (!fragment.isAdded()) {
      // commitNow adds the fragment before the call returns, so a second showProgress sees it as
      // added and does not add a duplicate.
      fragmentManager.beginTransaction().add(fragment, "progress").commitNowAllowingStateLoss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dialog's appearance comes entirely from the share loading style, with the normal title
    // setting.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ShareLoadingDialogFragment);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.share_common_loading, container, false);
  }
}
