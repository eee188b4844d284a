/*
 * Joins provider values with a separator, skipping null providers and values already present.
 */
package unnamed;

public final class JoinUtils {
    public static String joinUnique(String separator, ValueProvider... providers) {
        if (providers == null || providers.length <= 0) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < providers.length; i++) {
                if (providers[i] != null) {
                    // The presence test is a substring search over the whole text so far,
                    // separators included. Values "a" and "ab" joined by "," give "a,ab", since
                    // "ab" is not yet present.
                    if (sb.indexOf(providers[i].getValue()) == -1) {
                        sb.append(providers[i].getValue());
                        if (i < providers.length - 1) {
                            sb.append(separator);
                        }
                    }
                }
            }
            return sb.toString();
        }
    }

    public interface ValueProvider {
        String getValue();
    }
}
