/*
 * Supplies a wheel with three fixed PriceFormatter options built from 0, 10 and 30, creating them
 * fresh on each getAll() call. size() reports the count passed to the constructor, not the list's
 * length.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.adapter.EmptyWheelSource;
import java.util.ArrayList;

public class ColumnSelectorAdapter extends EmptyWheelSource<PriceFormatter> {
    private int columnCount;

    public ColumnSelectorAdapter( int columnCount ) {
        this.columnCount = columnCount;
    }

    @Override
    public ArrayList<PriceFormatter> getAll() {
        ArrayList<PriceFormatter> options = new ArrayList<>();
        options.add( new PriceFormatter( 0 ) );
        options.add( new PriceFormatter( 10 ) );
        options.add( new PriceFormatter( 30 ) );
        return options;
    }

    @Override
    public int size() {
        return columnCount;
    }
}
