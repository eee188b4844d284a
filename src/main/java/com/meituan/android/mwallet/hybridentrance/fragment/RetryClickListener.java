/*
 * Forwards each click on its view to the given HybridFragment's onRetryClick, passing the clicked
 * view along.
 */
package com.meituan.android.mwallet.hybridentrance.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  private final HybridFragment hybridFragment;

  private RetryClickListener(HybridFragment hybridFragment) {
    this.hybridFragment = hybridFragment;
  }

  /**
   * This is the only way to build one, since the constructor is private.
   */
  public static View.OnClickListener create(HybridFragment fragment) {
    return new RetryClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    hybridFragment.onRetryClick(view);
  }
}
