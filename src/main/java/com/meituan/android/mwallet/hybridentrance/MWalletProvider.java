/*
 * Supplies the host app's name, loading resource id and environment number.
 */
package com.meituan.android.mwallet.hybridentrance;

public interface MWalletProvider {
  String getAppName();

  int getLoadingResId();

  int getEnvironment();
}
