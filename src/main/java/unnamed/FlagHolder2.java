/*
 * Serializable holder for one public boolean, whose text form is "true" or "false".
 */
package unnamed;

import java.io.Serializable;

public final class FlagHolder2 implements Serializable {
    public boolean enabled;

    @Override
    public String toString() {
        return String.valueOf(enabled);
    }
}
