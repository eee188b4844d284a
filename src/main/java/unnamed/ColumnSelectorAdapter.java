package unnamed;

import java.util.ArrayList;

public class ColumnSelectorAdapter extends ColumnTypeBase<PriceFormatter> {
    private int columnCount;

    public ColumnSelectorAdapter( int columnCount ) {
        this.columnCount = columnCount;
    }

    /**
     * Always three options in the order 0, 10, 30; columnCount does not depend on this list.
     */
    @Override
    public ArrayList<PriceFormatter> buildOptions() {
        ArrayList<PriceFormatter> options = new ArrayList<>();
        options.add( new PriceFormatter( 0 ) );
        options.add( new PriceFormatter( 10 ) );
        options.add( new PriceFormatter( 30 ) );
        return options;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
