/*
 * Shares one SdkAwareFactory as the default SdkFactory.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public final class Defaults2 {

  @JvmField
  @NotNull
  public static final SdkFactory DEFAULT = new SdkAwareFactory();
}
