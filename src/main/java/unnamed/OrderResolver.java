/*
 * Interface that maps a BaseMessage3 to an int sort order.
 */
package unnamed;

public interface OrderResolver {
    int getSortOrder(BaseMessage3 messageV3);
}
