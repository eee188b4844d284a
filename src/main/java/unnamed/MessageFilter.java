/*
 * Tests a BaseMessage3 and applies an action to it.
 */
package unnamed;

public interface MessageFilter {

  boolean matches(BaseMessage3 message);

  void apply(BaseMessage3 message);
}
