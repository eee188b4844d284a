/*
 * Single-method callback that receives one ProfileRecord per call.
 */
package unnamed;

public interface DataListener {

    public void onData(ProfileRecord data);
}
