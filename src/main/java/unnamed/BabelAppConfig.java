/*
 * Feeds the Babel reporting configuration with identity values read from the RuntimeEnv singleton.
 * The token depends on whether the build is a release build, and the query map carries a single
 * entry for the process bitness.
 */
package unnamed;

import com.meituan.android.common.babel.BabelConfig;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class BabelAppConfig extends BabelConfig {
   @Override
   @NotNull
   public String getToken() {
      // Release builds get the release token, and every other environment falls back to the debug
      // token.
      return RuntimeEnv.Companion.getInstance().isRelease() ? "YOUR_RELEASE_BABEL_TOKEN" : "YOUR_DEBUG_BABEL_TOKEN";
   }

   @Override
   @NotNull
   public String getAppVersion() {
      return RuntimeEnv.Companion.getInstance().getVersionName();
   }

   @Override
   @NotNull
   public String getChannel() {
      return RuntimeEnv.Companion.getInstance().getChannel();
   }

   @Override
   @NotNull
   public String getUuid() {
      return RuntimeEnv.Companion.getInstance().getDeviceUuid();
   }

   @Override
   @NotNull
   public String getApkHash() {
      return "";
   }

   @Override
   @NotNull
   public Map<String, Object> getAppQuery() {
      Map map = Collections.singletonMap("is64", ProcessUtils.is64Bit());
      // Kotlin's non-null check throws NullPointerException if the map were null, which upholds
      // the @NotNull contract of the override.
      Intrinsics.checkNotNullExpressionValue(map, "singletonMap(...)");
      return map;
   }
}
