// Stand-in for Flutter's MethodChannel (the Flutter engine is not in this build): a named channel
// for method calls between Dart and Java. It keeps its handler; with no Dart VM no calls arrive
// from Dart and calls to Dart go nowhere.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger mMessenger;
    private final String mName;
    private MethodCallHandler mHandler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        mMessenger = messenger;
        mName = name;
    }

    /** Sets the handler of calls from Dart, or removes it with null. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        mHandler = handler;
    }

    /** Calls the Dart method; with no Dart VM the call is dropped. */
    public void invokeMethod(String method, Object arguments) {
    }

    @Override
    public String toString() {
        return "MethodChannel{" + mName + ", handler=" + mHandler + ", messenger=" + mMessenger + "}";
    }

    /** Handles the calls Dart makes on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** Answers one call: with a value, an error, or as not implemented. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
