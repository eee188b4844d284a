/*
 * Contract for an object that hosts one React Native instance: it loads a script, calls JS
 * functions and callbacks, pauses, reloads and tears down. Because it extends
 * NativeModuleCallExceptionHandler, implementers also receive exceptions thrown from native module
 * calls.
 */
package unnamed;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;

import java.util.List;

public interface ReactInstanceHost extends NativeModuleCallExceptionHandler {

  /**
   * 唯一标示
   */
  String getName();

  /**
   * 初始化
   */
  void initialize();

  /**
   * 销毁，慎重
   */
  void invalidate();

  /**
   * 是否仍有未响应的调用
   */
  boolean hasPendingCalls();

  /**
   * 销毁
   */
  void destroy();

  void loadScript(String script);

  void callJsFunction(String method, ReadableArray pram, int pollId);

  void callJsCallback(String methodId, ReadableArray pram, int pollId);

  void setPaused(boolean paused);

  String getJsBundleFile();

  List<ReactPackageProvider> getPackages();

  void attachContext(ReactContext reactContext);

  void createContext(ReactContext reactContext);

  void stop();

  void reload();

  String getDebugServerHost();

  /**
   * Takes a message alongside the throwable, unlike the inherited handleException.
   */
  void handleError(String errorMsg, Throwable exception);
}
