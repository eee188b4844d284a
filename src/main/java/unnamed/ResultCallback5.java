/*
 * Callback whose single method hands over a ParcelSerializer result.
 */
package unnamed;

public interface ResultCallback5 {

    void onResult(ParcelSerializer result);
}
