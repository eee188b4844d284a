/*
 * Plain holder for a crash's type, message and extra named values.
 */
package unnamed;

import java.util.Map;

public class CrashInfo {
    public String type;

    public String message;

    public Map<String, Object> extras;
}
