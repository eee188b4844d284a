/*
 * Contract for objects that dispatch tagged events carrying a sender and payload.
 */
package unnamed;

public interface EventDispatcher<S,P> {

  /** 分发具体事件 */
  void dispatch(String eventTag, S sender, P payload);

  String getTag();
}
