/*
 * Declares a contract that turns a named parser's arguments object into an array of strings.
 */
package unnamed;

public interface ArgParser {
    String[] parseArgs(String parserName, Object args);
}
