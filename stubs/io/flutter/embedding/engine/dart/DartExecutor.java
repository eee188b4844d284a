// Stand-in for Flutter's DartExecutor (the Flutter engine is not in this build): runs Dart code
// in an engine and carries its platform messages; with no Dart VM it runs nothing.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.List;

public class DartExecutor implements BinaryMessenger {
    private DartEntrypoint mEntrypoint;
    private List<String> mEntrypointArgs;

    /** Records the entrypoint and its arguments; no Dart VM runs it. */
    public void executeDartEntrypoint(DartEntrypoint entrypoint, List<String> entrypointArgs) {
        mEntrypoint = entrypoint;
        mEntrypointArgs = entrypointArgs;
    }

    @Override
    public String toString() {
        return "DartExecutor{" + mEntrypoint + " " + mEntrypointArgs + "}";
    }

    /** The Dart function to run and the bundle it is in. */
    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        @Override
        public String toString() {
            return pathToBundle + ":" + dartEntrypointFunctionName;
        }
    }
}
