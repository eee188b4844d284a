/*
 * Every subclass of this writer reports view type 9.
 */
package unnamed;

public abstract class NineViewType extends OneDimensionalWriter {


    @Override
    public int getViewType() {
        return 9;
    }
}
