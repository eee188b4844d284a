/*
 * A fragment that overrides createLoadingView to return an empty FrameLayout with no children, so
 * its loading view is blank.
 */
package com.meituan.android.mrn.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mrn.container.MRNBaseFragment;

public class NoLoadingMRNFragment extends MRNBaseFragment {

  @Override
  protected View createLoadingView(Context context) {
    return new FrameLayout(context);
  }
}
