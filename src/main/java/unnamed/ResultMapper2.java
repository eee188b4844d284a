/*
 * Applies a NamedMapper to a source and a fallback argument, wrapping a non-null output in
 * Result4.Value.
 */
package unnamed;

public final class ResultMapper2 {
    private static final <SRC, OUT> Result4 transformOrNull(NamedMapper<? super SRC, OUT> transform, SRC src, OUT act) {
        OUT out = transform.apply(src, act);

        // A null output returns null, not an empty Result4.
        if (out == null) {
            return null;
        } else {
            return new Result4.Value(out);
        }
    }

    public static final Result4 transform(NamedMapper transform, Object src, Object fallback) {
        return transformOrNull(transform, src, fallback);
    }
}
