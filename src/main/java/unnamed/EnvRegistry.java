/*
 * Keeps one shared, insertion-ordered map from string keys to EnvironmentApi instances, and
 * remembers the first instance ever registered as a default. Both fields are static, so every
 * caller reaches the same map through the single instance. The nested builder gathers an env
 * value, params and a factory; build then calls the factory and init on the result before
 * returning it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings({"UNCHECKED_CAST", "unused"})
public final class EnvRegistry {

    public static final @NotNull EnvRegistry instance = new EnvRegistry();

    private static final @NotNull Map<String, EnvironmentApi> envs = new LinkedHashMap<>();

    private static @Nullable EnvironmentApi defaultEnv = null;

    private EnvRegistry() {

    }

    // Map.put replaces any earlier env under the same key, while defaultEnv is set only on the
    // first call and stays even if that key is later overwritten.
    public final void register(@NotNull String key, @NotNull EnvironmentApi env) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(env, "env");
        envs.put(key, env);
        if (defaultEnv == null) {
            defaultEnv = env;
        }
    }

    public final <T extends EnvironmentApi> @Nullable T get(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A missing key gives null and instanceof is false for null, so get returns null then; the
        // cast to T is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the result.
        Object o = envs.get(key);
        if (o instanceof EnvironmentApi) {
            return (T) o;
        } else {
            return null;
        }
    }

    public static final class EnvBuilder<T extends EnvironmentApi, E, P> {

        private @Nullable E env = null;

        private @Nullable P params = null;

        private @Nullable TriArgFunction<? super E, ? super P, ? super YodaVerifyHandler, ? extends T> factory = null;

        private @Nullable YodaVerifyHandler lifecycle = null;

        public final @NotNull EnvBuilder<T, E, P> params(@NotNull P param) {
            Intrinsics.checkNotNullParameter(param, "params");
            this.params = param;
            return this;
        }

        public final @NotNull EnvBuilder<T, E, P> env(@NotNull E env) {
            Intrinsics.checkNotNullParameter(env, "env");
            this.env = env;
            return this;
        }

        public final @NotNull EnvBuilder<T, E, P> factory(@NotNull TriArgFunction<? super E, ? super P, ? super YodaVerifyHandler, ? extends T> factory) {
            Intrinsics.checkNotNullParameter(factory, "factory");
            this.factory = factory;
            return this;
        }

        /**
         * Only a missing factory is rejected; unset fields are passed as they stand, so
         * builder.factory(f).build() calls f with null for env, params and lifecycle.
         */
        public final @NotNull T build() {
            P params = this.params;
            TriArgFunction<? super E, ? super P, ? super YodaVerifyHandler, ? extends T> factory = this.factory;
            if (factory == null) throw new IllegalArgumentException("factory must be set");
            T invoke = factory.apply(this.env, params, this.lifecycle);
            invoke.init();
            return invoke;
        }
    }


}
