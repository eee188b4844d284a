/*
 * Single-method check of a method's argument strings against an argument name.
 */
package unnamed;

public interface ArgumentMatcher {

    boolean matches(String[] methodArgs, String argumentName, StringBuilder regionBuilder);
}
