/*
 * Callback that receives a single int through onInt.
 */
package unnamed;

public abstract interface IntCallback{
    void onInt(int i);
}
