/*
 * Transition that never matches: every instance handed out, directly or through the factory, is
 * the one shared NEVER object, and matches always returns false. The unchecked casts to any R are
 * possible because the object keeps no R-typed state.
 */
package unnamed;

public class NeverMatch<R> implements GlideTransition<R> {
    private static final NeverMatch<?> NEVER = new NeverMatch<>();
    private static final RequestFactory3<?> FACTORY = new NeverMatchFactory<>();

    public static class NeverMatchFactory<R> implements RequestFactory3<R> {
        @Override // unnamed.RequestFactory3
        public GlideTransition<R> create(boolean z, boolean z2) {
            // Returns the shared instance whatever the two flags are.
            return (GlideTransition<R>) NeverMatch.NEVER;
        }
    }

    public static <R> GlideTransition<R> never() {
        return (NeverMatch<R>) NEVER;
    }

    @Override // unnamed.GlideTransition
    public boolean matches(Object obj, GlideTransition.Callback callback) {
        return false;
    }

    public static <R> RequestFactory3<R> factory() {
        return (RequestFactory3<R>) FACTORY;
    }
}
