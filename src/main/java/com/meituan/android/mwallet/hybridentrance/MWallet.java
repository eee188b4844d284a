/*
 * Holds the process-wide MWalletProvider. setProvider must run before any getProvider call, or
 * getProvider throws.
 */
package com.meituan.android.mwallet.hybridentrance;

public class MWallet {
  private static MWalletProvider provider;

  public static MWalletProvider getProvider() {
    if (provider == null) {
      throw new RuntimeException("must config mwalletProvider by MWallet.setProvider");
    }
    return provider;
  }

  public static void setProvider(MWalletProvider p) {
    provider = p;
  }
}
