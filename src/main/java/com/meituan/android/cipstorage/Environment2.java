package com.meituan.android.cipstorage;

/**
 * The environment the storage centers run in: built from the options the app passes.
 */
public final class Environment2 {

    private final EnvironmentOptions options;

    private Environment2(EnvironmentOptions options) {
        this.options = options;
    }

    /**
     * Whether the app runs as a debug build, by the current environment's options.
     */
    static boolean isDebug() {
        Environment2 env = CIPSMonitor.environment;
        return env != null && env.options != null && env.options.debug;
    }

    public static class EnvironmentBuilder {
        private EnvironmentOptions options;

        public EnvironmentBuilder setOptions(EnvironmentOptions options) {
            this.options = options;
            return this;
        }

        public Environment2 build() {
            return new Environment2(options);
        }
    }
}
