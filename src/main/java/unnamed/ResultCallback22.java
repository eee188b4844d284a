/*
 * A callback that receives a string and a ResultPayload together in one onResult call.
 */
package unnamed;

public interface ResultCallback22 {
    void onResult(String str, ResultPayload resultPayload);
}
