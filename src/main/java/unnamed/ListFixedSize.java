/*
 * StatusCounter whose getCapacity always returns the fixed value 40.
 */
package unnamed;

public class ListFixedSize extends StatusCounter {

    @Override
    public int getCapacity() {
        return 40;
    }

}
