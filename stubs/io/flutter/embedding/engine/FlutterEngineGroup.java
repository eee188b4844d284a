// Stand-in for Flutter's FlutterEngineGroup (the Flutter engine is not in this build): makes
// engines that would share one Dart VM; here each is a FlutterEngine that runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.List;

public class FlutterEngineGroup {
    private final Context mContext;

    public FlutterEngineGroup(Context context) {
        mContext = context;
    }

    /** Makes an engine and hands it the options' entrypoint and arguments. */
    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine(options.mContext != null ? options.mContext : mContext);
        engine.getDartExecutor().executeDartEntrypoint(options.mDartEntrypoint, options.mDartEntrypointArgs);
        return engine;
    }

    /** What an engine is made with. */
    public static class Options {
        private final Context mContext;
        private DartExecutor.DartEntrypoint mDartEntrypoint;
        private List<String> mDartEntrypointArgs;

        public Options(Context context) {
            mContext = context;
        }

        public Options setDartEntrypoint(DartExecutor.DartEntrypoint dartEntrypoint) {
            mDartEntrypoint = dartEntrypoint;
            return this;
        }

        /** Sets the arguments handed to the Dart entrypoint. */
        public Options setDartEntrypointArgs(List<String> dartEntrypointArgs) {
            mDartEntrypointArgs = dartEntrypointArgs;
            return this;
        }
    }
}
