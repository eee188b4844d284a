/*
 * Registers a Flutter engine's plugins by calling GeneratedPluginRegistrant.registerWith through
 * reflection, so a missing registrant or failed call is logged rather than thrown.
 */
package unnamed;

import android.support.annotation.NonNull;

import io.flutter.plugins.GeneratedPluginRegistrant;

import java.lang.reflect.Method;

public class FlutterPluginRegister {

  public static void registerPlugins(@NonNull io.flutter.embedding.engine.FlutterEngine flutterEngine) {
    try {
      Method constructor = GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith",
          io.flutter.embedding.engine.FlutterEngine.class);
      // registerWith is static, so the invocation target is null.
      constructor.invoke(null, flutterEngine);
    } catch (Exception e) {
      LogUtil2.logError("GeneratedPluginsRegister",
          "Tried to automatically register plugins with FlutterEngine ("
              + flutterEngine
              + ") but could not find or invoke the GeneratedPluginRegistrant.");
      LogUtil2.logErrorWithThrowable("GeneratedPluginsRegister", "Received exception while registering", e);
    }
  }
}
