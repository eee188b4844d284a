package unnamed;

import android.os.Bundle;

import org.jetbrains.anko.BundleKt;

import kotlin.Pair;

/**
 * Builds a Bundle from key/value pairs, each value put under its own type (Anko's bundleOf).
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    @SafeVarargs
    public static Bundle bundleOf(Pair5<String, ?>... pairs) {
        @SuppressWarnings("unchecked")
        Pair<String, Object>[] params = new Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) {
            params[i] = new Pair<String, Object>(pairs[i].getFirst(), pairs[i].getSecond());
        }
        return BundleKt.bundleOf(params);
    }
}
