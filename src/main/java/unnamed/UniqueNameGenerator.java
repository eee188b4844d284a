/*
 * Makes names unique within one generator by appending :0, :1 and so on.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.Set;

public class UniqueNameGenerator {
    private final Set<String> usedNames = new HashSet<>();

    public static String baseName(String uniqueName) {
        Intrinsics.checkNotNull(uniqueName);
        // Keeps the text before the first colon, so a:1 gives a.
        String baseName = uniqueName.split(":")[0];
        return baseName;
    }

    public String uniqueName(String baseName) {
        String result = baseName;
        int count = 0;
        while (usedNames.contains(result)) {
            // The counter restarts at 0 on each call. If a and a:0 are already taken, a new
            // request for a tries a:0 and then returns a:1.
            result = baseName + ':' + count++;
        }
        usedNames.add(result);
        return result;
    }
}
