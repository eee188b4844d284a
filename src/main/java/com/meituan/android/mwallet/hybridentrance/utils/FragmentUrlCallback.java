/*
 * Adapts EntranceHelper.UrlCallback to one HybridFragment and loads each updated entrance URL into
 * it. Instances are made only through create, because the constructor is private.
 */
package com.meituan.android.mwallet.hybridentrance.utils;

import com.meituan.android.mwallet.hybridentrance.fragment.HybridFragment;

final class FragmentUrlCallback implements EntranceHelper.UrlCallback {
  private final HybridFragment fragment;

  private FragmentUrlCallback(HybridFragment fragment) {
    this.fragment = fragment;
  }

  public static EntranceHelper.UrlCallback create(HybridFragment fragment) {
    return new FragmentUrlCallback(fragment);
  }

  @Override
  public void onUrlUpdated(String url) {
    fragment.loadUrl(url);
  }
}
