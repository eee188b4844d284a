/*
 * Takes one log call: a priority, a tag and message parts.
 */
package unnamed;

public interface LogPrinter {

    void print(int priority, String tag, Object... text);
}
